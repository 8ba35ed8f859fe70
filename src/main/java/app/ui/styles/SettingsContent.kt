/*
 * Lays out the settings screen in one of two ways, chosen by orientation. SettingsScreenContent
 * picks either SettingsSectionList, which stacks every SettingsPanel entry in one scrolling
 * column, or SettingsSectionSelector, which shows a column of sectionItem rows beside the single
 * chosen panel. Both layouts hand each panel to renderEntry. renderEntry maps the panel's position
 * to a panel composable and passes it the fields of FocusState and the SettingsCallbacks that
 * panel needs. In landscape, the selected panel is remembered local state that follows focus. Two
 * FocusRequesters link the row list and the content column for left and right navigation.
 */
package app.ui.styles

import android.content.res.Configuration
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.leanback.transition.ScreenScaffold
import app.connection.ConnectionPanel
import app.fonts.AppColors
import app.fonts.AppShapes
import app.fonts.Dimens
import app.channels.FocusState
import app.health.ScanProgress
import app.ui.compose.AboutPanel
import app.ui.compose.StorageContent
import app.ui.motion.StandardEasing
import app.ui.motion.staggeredEntrance
import app.util.DisplayPanel

/** Width of the section list in the landscape layout. */
val PanelWidth = 280.dp

/** Renders the content of one settings panel, chosen by the panel's position. */
@Composable
fun renderEntry(
    panel: SettingsPanel,
    uiState: FocusState,
    scanProgress: ScanProgress,
    actions: SettingsCallbacks,
    modifier: Modifier = Modifier,
) {
    // Dispatch is by ordinal, so each number here depends on the declaration order of
    // SettingsPanel entries; an ordinal with no branch renders nothing.
    when (panel.ordinal) {
        // Every branch forwards modifier, so in portrait the panel receives its staggered entrance
        // modifier, while in landscape it receives the default empty Modifier.
        0 -> ConnectionPanel(
            uiState,
            actions.onSignInCloud,
            actions.onRescanCloud,
            actions.onSignOutCloud,
            modifier,
        )
        1 -> DisplayPanel(
            scanProgress,
            actions.onThemeModeChange,
            uiState.effectsEnabled,
            uiState.backgroundEffect,
            actions.onBackgroundEffectChange,
            uiState.albumListStyle,
            uiState.trackListLayout,
            actions.onAlbumListStyleChange,
            actions.onTrackListLayoutChange,
            modifier,
        )
        // Each setting is passed as its current state value, followed by the matching change
        // callbacks in the same order.
        2 -> InfoPanel(
            uiState.gaplessPlayback,
            uiState.crossfade,
            uiState.replayGain,
            uiState.skipSilence,
            uiState.resumeOnStart,
            uiState.headsetControls,
            uiState.keepScreenOn,
            actions.onGaplessPlaybackChange,
            actions.onCrossfadeChange,
            actions.onReplayGainChange,
            actions.onSkipSilenceChange,
            actions.onResumeOnStartChange,
            actions.onHeadsetControlsChange,
            actions.onKeepScreenOnChange,
            modifier,
        )
        3 -> StorageContent(uiState.storage, actions.onClearStorage, modifier)
        4 -> AboutPanel(
            uiState.appVersion,
            uiState.updateCheckChecking,
            uiState.isDownloadingUpdate,
            uiState.updateAvailable,
            uiState.updateVersion,
            uiState.updateProgress,
            actions.onCheckForUpdates,
            actions.onInstallUpdate,
            modifier,
        )
        else -> {}
    }
}

/** One row of the section list; background and text colour follow focus and selection. */
@Composable
fun sectionItem(
    panel: SettingsPanel,
    selected: Boolean,
    onFocus: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Set only by onFocusChanged below; it drives both animated colours and the font weight.
    var focused by remember { mutableStateOf(false) }
    // Focus outranks selection: a row that is focused and selected gets the focus highlight, not
    // the 12% primary tint. Both colours animate over 150 ms.
    val backgroundColor by animateColorAsState(
        targetValue = when {
            focused -> AppColors.focusHighlight
            selected -> MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
            else -> Color.Transparent
        },
        animationSpec = tween(durationMillis = 150, easing = StandardEasing),
        label = "sectionItemBg",
    )
    // Follows the same focus-then-selection priority as the background, so the text and its
    // backdrop always change state together.
    val contentColor by animateColorAsState(
        targetValue = when {
            focused -> MaterialTheme.colorScheme.onSurface
            selected -> MaterialTheme.colorScheme.primary
            else -> MaterialTheme.colorScheme.onSurfaceVariant
        },
        animationSpec = tween(durationMillis = 150, easing = StandardEasing),
        label = "sectionItemContent",
    )
    // Paired with indication = null, this gives clicks no ripple or press indication; the row
    // shows its state only through the animated colours.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppShapes.item)
            .background(backgroundColor)
            .onFocusChanged { state ->
                focused = state.isFocused
                // onFocus runs only on gaining focus, not on losing it. In the landscape list this
                // selects the panel, so moving through the rows switches the right-hand content
                // without a click.
                if (state.isFocused) onFocus()
            }
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // SemiBold when the row is selected or focused, Normal only when it is neither.
        Text(
            text = panel.label,
            color = contentColor,
            fontWeight = if (!selected && !focused) FontWeight.Normal else FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Settings screen: portrait stacks every panel in one scrolling column, landscape shows
 * the section list beside the selected panel.
 */
@Composable
fun SettingsScreenContent(
    uiState: FocusState,
    scanProgress: ScanProgress,
    actions: SettingsCallbacks,
    modifier: Modifier,
) {
    val config = LocalConfiguration.current
    // Any orientation value other than portrait falls through to the side-by-side layout.
    val isPortrait = config.orientation == Configuration.ORIENTATION_PORTRAIT
    // Both layouts receive a fresh Modifier, so the caller's modifier reaches only the scaffold.
    ScreenScaffold(stringResource(2131886343), modifier) {
        if (isPortrait) {
            SettingsSectionList(
                uiState = uiState,
                scanProgress = scanProgress,
                actions = actions,
                modifier = Modifier,
            )
        } else {
            SettingsSectionSelector(
                uiState = uiState,
                scanProgress = scanProgress,
                actions = actions,
                modifier = Modifier,
            )
        }
    }
}

/** Portrait layout: all panels stacked in one vertically scrolling column. */
@Composable
fun SettingsSectionList(
    uiState: FocusState,
    scanProgress: ScanProgress,
    actions: SettingsCallbacks,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(start = Dimens.horizontalPadding, end = Dimens.horizontalPadding, bottom = Dimens.bottomPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
    ) {
        // index passes each panel's position in declaration order to staggeredEntrance; the first
        // panel gets 0.
        SettingsPanel.entries.forEachIndexed { index, panel ->
            renderEntry(panel, uiState, scanProgress, actions, Modifier.staggeredEntrance(index))
        }
        // Adds extra space after the last panel, on top of the column's bottom padding.
        Spacer(Modifier.height(Dimens.itemSpacing))
    }
}

/**
 * Landscape layout: section list on the left, selected panel on the right.
 * Focusing a section selects it; clicking it moves focus into the panel.
 */
@Composable
fun SettingsSectionSelector(
    uiState: FocusState,
    scanProgress: ScanProgress,
    actions: SettingsCallbacks,
    modifier: Modifier,
) {
    // Selection starts on Connection and lives only while this composable is in composition, so it
    // resets when the layout switches to portrait and back.
    var panel by remember { mutableStateOf(SettingsPanel.Connection) }
    val contentFocusRequester = remember { FocusRequester() }
    // Only the row for the current panel carries this requester, so moving left from the content
    // returns focus to that row, whichever one it is.
    val selectedSectionFocusRequester = remember { FocusRequester() }
    Row(
        modifier = modifier.padding(horizontal = Dimens.screenPadding),
    ) {
        Column(
            modifier = Modifier.width(PanelWidth).fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            for (p in SettingsPanel.entries) {
                val isSelected = p == panel
                // Attaching the requester to exactly one row keeps it bound to a single node; it
                // moves to the new row whenever panel changes.
                val itemModifier = if (isSelected) Modifier.focusRequester(selectedSectionFocusRequester) else Modifier
                // A click only moves focus into the content, because the row was already selected
                // when it gained focus. Moving right from any row also goes to the content.
                sectionItem(
                    panel = p,
                    selected = isSelected,
                    onFocus = { panel = p },
                    onClick = { contentFocusRequester.requestFocus() },
                    modifier = itemModifier.focusProperties { right = contentFocusRequester },
                )
            }
        }
        Spacer(Modifier.width(24.dp))
        // Requesting focus on this column, through a row click or a right move, moves focus into
        // the group. A left move is redirected to the selected section row.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
                .focusRequester(contentFocusRequester)
                .focusProperties { left = selectedSectionFocusRequester }
                .focusGroup(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Only the selected panel is composed here. It gets the default Modifier, so it has no
            // entrance modifier, unlike in portrait.
            renderEntry(panel, uiState, scanProgress, actions)
            Spacer(Modifier.height(12.dp))
        }
    }
}
