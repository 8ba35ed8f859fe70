/*
 * Shows a modal picker over the player for audio and subtitle tracks, built from the player's
 * current Tracks filtered to supported audio and text groups. Track lists are read again whenever
 * an integer tick changes: each choice bumps it at once, and a player listener bumps it again when
 * the new tracks arrive. Choosing a track goes through selectTrack, which writes an override into
 * the player's track selection parameters, while the Off row disables the text track type.
 */
package app.gesture

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import components.SelectableLabel
import theme.AppColors
import theme.AppShapes
import app.fonts.Dimens
import java.util.Locale

/** Placeholder shown when there are no audio tracks to pick from. */
@Composable
fun NoAlternateAudioTracks() {
    val textStyles = MaterialTheme.typography
    Text(
        text = "No alternate audio tracks",
        modifier = Modifier.padding(vertical = Dimens.itemSpacing),
        color = AppColors.textPrimary.copy(alpha = 0.5f),
        style = textStyles.bodyMedium,
    )
}

/** Audio and subtitle track picker. */
@Composable
fun TrackSelectionDialog(
    player: ExoPlayer,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Bumped after each selection so the current tracks are read again
    val trackRefreshTick = remember { mutableIntStateOf(0) }
    // Keying remember on the tick re-reads player.currentTracks on each bump; reading intValue
    // here also subscribes this composition to the tick, so a bump forces the recomposition that
    // does the re-read.
    val currentTracks = remember(trackRefreshTick.intValue) { player.currentTracks }
    // A selection changes the tracks later, on the playback thread: their change reads them again.
    DisposableEffect(player) {
        // Tracks change after the parameters are set, so the immediate bump can still read the old
        // selection; this bump catches the real change, and the listener is removed when the
        // dialog leaves composition or the player changes.
        val listener = object : Player.Listener { override fun onTracksChanged(tracks: Tracks) { trackRefreshTick.intValue++ } }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }

    // Unsupported groups are dropped, so they neither get rows nor count towards an active
    // subtitle.
    val textGroups = currentTracks.groups.filter { it.type == C.TRACK_TYPE_TEXT && it.isSupported }
    val audioGroups = currentTracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO && it.isSupported }

    BackHandler { onDismiss() }

    val focusRequester = remember { FocusRequester() }
    // Runs once on entry; the requester is always attached, to the first audio row or, with no
    // audio rows, to Off.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    // The dimmed backdrop fills the screen and dismisses on a tap, the same as the back press
    // handled above.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(0.92f)
                .heightIn(max = Dimens.panelMaxHeight)
                .clip(AppShapes.panel)
                .background(AppColors.surface)
                .padding(Dimens.panelPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        ) {
            SectionHeader("Audio")
            if (audioGroups.isEmpty()) {
                NoAlternateAudioTracks()
            } else {
                // Only the first audio option receives the initial focus
                var isFirst = true
                for (groupIdx in audioGroups.indices) {
                    val group = audioGroups[groupIdx]
                    // Each track in each group becomes a row numbered within its group, so two
                    // unlabelled groups of two tracks give Audio 1, Audio 2, Audio 1, Audio 2.
                    for (trackIdx in 0 until group.length) {
                        val isSelected = group.isTrackSelected(trackIdx)
                        val label = trackLabel(group, trackIdx, "Audio")
                        TrackOption(
                            label = label,
                            selected = isSelected,
                            onClick = { selectTrack(trackIdx, trackRefreshTick, group, player) },
                            focusRequester = if (isFirst) focusRequester else null,
                        )
                        isFirst = false
                    }
                }
            }

            SectionHeader("Subtitles")
            // Off is shown selected when no track in any supported text group is selected.
            val isTextTrackActive = textGroups.any { g ->
                (0 until g.length).any { t -> g.isTrackSelected(t) }
            }
            // Off only marks the text type disabled; selectTrack re-enables the type, so picking a
            // subtitle afterwards brings text back.
            TrackOption(
                label = "Off",
                selected = !isTextTrackActive,
                onClick = {
                    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                        .build()
                    trackRefreshTick.intValue = trackRefreshTick.intValue + 1
                },
                focusRequester = if (audioGroups.isEmpty()) focusRequester else null,
            )
            for (groupIdx in textGroups.indices) {
                val group = textGroups[groupIdx]
                for (trackIdx in 0 until group.length) {
                    val isSelected = group.isTrackSelected(trackIdx)
                    val label = trackLabel(group, trackIdx, "Subtitle")
                    TrackOption(
                        label = label,
                        selected = isSelected,
                        onClick = { selectTrack(trackIdx, trackRefreshTick, group, player) },
                    )
                }
            }
        }
    }
}

/** Selection list section heading. */
@Composable
fun SectionHeader(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(top = Dimens.sectionTopPadding),
        color = AppColors.textPrimary.copy(alpha = 0.7f),
        style = MaterialTheme.typography.titleSmall,
    )
}

/** Single track row in selection dialog */
@Composable
fun TrackOption(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    focusRequester: FocusRequester? = null,
) {
    SelectableLabel(
        text = label,
        selected = selected,
        onClick = onClick,
        focusRequester = focusRequester,
        color = AppColors.textPrimary,
    )
}

/** Applies a track override and forces the state-based recomposition trigger. */
fun selectTrack(trackIdx: Int, trackRefreshTick: MutableIntState, group: Tracks.Group, player: ExoPlayer) {
    // The override names one track index within the group's media track group; setOverrideForType
    // replaces any override already held for that track type, so only the latest choice of each
    // type stays.
    val override = TrackSelectionOverride(group.mediaTrackGroup, trackIdx)
    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
        .setOverrideForType(override)
        .setTrackTypeDisabled(group.type, false)
        .build()
    trackRefreshTick.intValue = trackRefreshTick.intValue + 1
}

/** Human-readable track label from format metadata. */
fun trackLabel(group: Tracks.Group, index: Int, prefix: String): String {
    val format = group.getTrackFormat(index)
    // Falls back from the format label to its language in upper case, then to the prefix and
    // 1-based index: with no label and language "en" the result is EN, and with neither, index 2
    // and prefix Subtitle it is Subtitle 3.
    return format.label
        ?: format.language?.uppercase(Locale.ROOT)
        ?: "$prefix ${index + 1}"
}
