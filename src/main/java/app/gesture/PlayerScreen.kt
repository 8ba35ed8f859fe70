package app.gesture

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.window.Dialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.drop
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.channels.ChannelNotificationUpdater
import app.channels.PlayerViewModel
import app.channels.PlaybackPositionSaver
import app.channels.load.PlaylistRepository
import kotlinx.coroutines.launch
import androidx.media3.common.Player
import kotlinx.coroutines.flow.update
import app.hero.ChannelPanel
import app.hero.RemoteKeyHandler
import androidx.compose.foundation.layout.fillMaxHeight
import java.util.Locale
import app.hero.drawProgram
import app.hero.ProgramLabelContent
import app.hero.summary
import app.iptv.ui2.BackPressAction
import app.iptv.ui2.PictureInPictureAction
import com.galvatix.iptv.ComposeMainActivity
import app.iptv.ui2.SettingsActionHandler
import app.iptv.ui2.PlayerActionHandler
import app.stream.StreamController
import app.stream.StreamSlot
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.nav.NavActionLambda
import app.nav.NavHostLambda
import app.fonts.AppColors
import androidx.compose.foundation.clickable
import androidx.compose.ui.focus.onFocusChanged
import androidx.navigation.NavHostController
import com.galvatix.iptv.R
import com.galvatix.iptv.data.source.remote.playlist.StreamUrlTemplate
import kotlinx.coroutines.delay

/** The player's resize modes in the order the menu cycles them, with their names. */
private val ASPECT_MODES = listOf(AspectRatioFrameLayout.RESIZE_MODE_FIT to "Fit", AspectRatioFrameLayout.RESIZE_MODE_FILL to "Fill",
    AspectRatioFrameLayout.RESIZE_MODE_ZOOM to "Zoom")

/** The sleep timer's times in minutes, in the order the menu sets them. */
private val SLEEP_MINUTES = listOf(15, 30, 60, 90)

/** The sleep timer's next time after [minutes]; after the last one, off (null). */
internal fun nextSleepMinutes(minutes: Int?): Int? = SLEEP_MINUTES.getOrNull(SLEEP_MINUTES.indexOf(minutes) + 1)

/** The player's surface: a PlayerView on [player] with the [aspectMode] resize mode, no controls and a TextureView, whose
 *  frame PlayerDisposable grabs; [view] holds it. */
@Composable
fun PlayerContent(player: ExoPlayer, listenerFactory: (DisposableEffectScope) -> DisposableEffectResult, modifier: Modifier, aspectMode: Int,
    view: MutableState<PlayerView?>? = null) {
    DisposableEffect(player) { listenerFactory(this) }
    AndroidView({ context ->
        (View.inflate(context, R.layout.player_view, null) as PlayerView).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view?.value = this
        }
    }, modifier, update = {
        it.player = player
        it.resizeMode = aspectMode
    })
}

/**
 * The player route: the channel plays through the DI's PlayerFactory; the remote's keys go through
 * RemoteKeyHandler (up/down zap in the group, digits tune the channel of that number in the group,
 * the last-channel key, OK and INFO show the info banner, back leaves). The banner shows the
 * channel's number in its group (ProgramLabelContent) over PanelLayouts' summary (logo, name, group,
 * now/next with the programme's progress), and hides after the settings' info-banner timeout. The
 * menu (the settings' "menu" key, LEFT/RIGHT by default, or MENU) holds the audio and subtitle tracks (TrackSelectionDialog) and the aspect ratio, which
 * cycles fit, fill and zoom, the sleep timer (15, 30, 60, 90 minutes, off; playback stops when it
 * runs out), and the channel panel (ChannelPanel: the group's channels after the
 * recent ones, the category chips; OK tunes a channel, BACK closes it); UP, MENU or BACK close it. A failing stream is
 * tried again (StreamController), then shows its error and tunes again after a countdown; a channel opened again
 * resumes where it was left. The player pauses while the activity is stopped (observeLifecycleEffect).
 */
@Composable
fun PlayerScreen(viewModel: PlayerViewModel, channelId: String, navController: NavHostController) {
    val context = LocalContext.current
    val state = viewModel.uiState.collectAsState()
    val uiState = remember { mutableStateOf(state.value) }
    uiState.value = state.value
    val player = remember { viewModel.playerFactory.createPlayer() }
    observeLifecycleEffect(player)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val gestureState = remember { GestureState() }
    val overlayVisible = remember { mutableStateOf(false) }
    val focus = remember { FocusRequester() }
    val channel = state.value.currentChannel
    val aspect = remember { mutableIntStateOf(0) }
    val showTracks = remember { mutableStateOf(false) }
    val menuFocus = remember { FocusRequester() }
    val playerView = remember { mutableStateOf<PlayerView?>(null) }
    // The focus goes to the menu while it shows, back to the player once it and the channel panel close.
    LaunchedEffect(gestureState.isMenuOpen(), overlayVisible.value) {
        if (gestureState.isMenuOpen()) menuFocus.requestFocus() else if (!overlayVisible.value) focus.requestFocus()
    }
    LaunchedEffect(channelId) { viewModel.loadChannel(channelId) }
    // A failing stream is tried again through the controller; once its tries run out the error shows and, after
    // the countdown, the channel loads again and playback restarts here.
    val controller = remember { StreamController(player, viewModel.viewModelScope, { s -> viewModel.state.update { it.copy(isBuffering = s == Player.STATE_BUFFERING) } },
        {}, PlayerActionHandler(0, viewModel), SettingsActionHandler(7, viewModel), PlayerActionHandler(4, viewModel), {}, {}) }
    // The channel's saved position, read after it is opened, tunes it again from there. A zap changes the channel and
    // the position together.
    LaunchedEffect(channel?.id, state.value.playerError, state.value.resumePosition) {
        if (state.value.playerError) return@LaunchedEffect
        val url = StreamUrlTemplate.resolve(context, channel?.streamUrl ?: return@LaunchedEffect)
        // A try of the stream tuned before, still waiting, ends with it.
        controller.advanceJob?.cancel()
        // A paired channel's alternate streams follow, each tried once the tries of the one before have run out.
        val alternates = (viewModel.channelRepository.repository as PlaylistRepository).alternateStreams[channel.id].orEmpty()
        controller.slots = listOf(StreamSlot(url, null, true)) + alternates.map { StreamSlot(StreamUrlTemplate.resolve(context, it), null, false) }
        controller.currentIndex = 0
        controller.attempt = 0
        // A channel opened again resumes where it was left.
        player.setMediaItem(MediaItem.fromUri(url), state.value.resumePosition ?: 0L)
        viewModel.state.update { it.copy(wasResumed = it.resumePosition != null) }
        player.prepare()
        // A tuned channel plays, though the one before was paused; a retry while the app is stopped waits for its return.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) player.playWhenReady = true
        viewModel.refreshCurrentChannel()
        // A channel still playing after its delay is reported as played.
        ChannelNotificationUpdater(viewModel, channel.id)()
    }
    LaunchedEffect(state.value.showChannelInfo, channel?.id, state.value.infoShows) {
        if (state.value.showChannelInfo) {
            delay(viewModel.userPreferencesRepository.infoBarTimeoutSeconds.value * 1000L)
            viewModel.dismissStatus()
        }
    }
    LaunchedEffect(gestureState.inputState.value) { SubmitIntegerInputTask.run(gestureState, SettingsActionHandler(0, viewModel)) }
    // INFO (RemoteKeyHandler's infoTrigger) shows the banner as OK does.
    LaunchedEffect(gestureState.infoTrigger.intValue) { if (gestureState.infoTrigger.intValue > 0) viewModel.onSelect() }
    // The sleep timer and a failed channel's retry end with the player they were set in. The view model outlives the
    // route, so it forgets the channel (after PlayerDisposable, disposed first, has read it): the next route opened
    // does not start on it, and the position saved for it stays.
    DisposableEffect(player) { onDispose { PlayerActionHandler(7, viewModel)()
        PlayerActionHandler(0, viewModel)(); viewModel.state.update { it.copy(currentChannel = null) } } }
    // The position in a channel is saved when the player leaves it.
    DisposableEffect(channel?.id) {
        val id = channel?.id
        onDispose { if (id != null) viewModel.viewModelScope.launch { PlaybackPositionSaver(viewModel, id, player).run() } }
    }
    // The channel panel is the player's guide sheet: shown, it loads the guide and the channel's health and starts
    // the settings' default sleep timer unless one was set; MENU hides it (hideEpg).
    // Only a change of the panel counts: the player's start, with the panel closed, hides no sheet.
    LaunchedEffect(Unit) {
        snapshotFlow { overlayVisible.value }.drop(1).collect { visible ->
            val now = System.currentTimeMillis()
            viewModel.onVisibilityChanged(now, now + 3 * 3_600_000L, visible)
        }
    }
    LaunchedEffect(state.value.epgSheetVisible) { if (!state.value.epgSheetVisible) overlayVisible.value = false }
    // Playback stops when the sleep timer runs out; the next key starts it again (RemoteKeyHandler).
    LaunchedEffect(state.value.sleepTimerExpired) { if (state.value.sleepTimerExpired) player.pause() }
    val back = BackPressAction(gestureState, viewModel, false, false, ActivityHolder(context as? Activity), NavActionLambda(navController, 1), uiState)
    val keys = RemoteKeyHandler(back, player, viewModel, gestureState, null, null, overlayVisible, uiState)
    // A long OK that opened the menu keeps its repeats and its release from the menu's focused button.
    Box(Modifier.fillMaxSize().background(Color.Black).focusRequester(focus).onKeyEvent { keys(it) as Boolean }.onPreviewKeyEvent {
        val held = gestureState.longPressHandled && gestureState.isMenuOpen() && it.key in setOf(Key.DirectionCenter, Key.Enter)
        if (held && it.type == KeyEventType.KeyUp) gestureState.longPressHandled = false
        held
    }.focusable()) {
        // Leaving, PlayerDisposable grabs the last frame as the channel's thumbnail and releases the controller and player.
        PlayerContent(player, PlayerEffectFactory(player, viewModel, false, (context as ComposeMainActivity).intentCoordinator.value, { true },
            { playerView.value }, controller), Modifier.fillMaxSize(), ASPECT_MODES[aspect.intValue].first, playerView)
        if (gestureState.isMenuOpen()) {
            Row(Modifier.align(Alignment.TopCenter).padding(24.dp), Arrangement.spacedBy(12.dp)) {
                Button({ gestureState.closeMenu(); showTracks.value = true }, Modifier.focusRequester(menuFocus)) { Text("Audio & subtitles") }
                Button({ aspect.intValue = (aspect.intValue + 1) % ASPECT_MODES.size }) { Text("Aspect: ${ASPECT_MODES[aspect.intValue].second}") }
                Button({ gestureState.closeMenu(); viewModel.fetchEpgFor(channel?.group); overlayVisible.value = true }) { Text("Channels") }
                Button({ gestureState.closeMenu(); PictureInPictureAction(context as? ComposeMainActivity, 0)() }) { Text("Picture in picture") }
                // Each press sets the next time from now, after the last one turns the timer off.
                val minutes = state.value.sleepTimerMinutes
                Button({ viewModel.setSleepTimer(nextSleepMinutes(minutes)) }) {
                    Text(if (minutes == null) "Sleep timer: off" else "Sleep timer: ${((state.value.sleepTimerRemainingSeconds ?: 0) + 59) / 60} min")
                }
            }
        }
        if (overlayVisible.value && channel != null) {
            val s = state.value
            // The recent and the group's rows as enrichChannels last left them, so their programmes move on too.
            val enriched = s.channels.associateBy { it.id }
            ChannelPanel(channel, s.recentChannels.map { enriched[it.id] ?: it }, s.channels.associate { it.name.trim().lowercase(Locale.ROOT) to ((it.epgNow ?: "") to (it.epgNext ?: "")) },
                s.groupChannels.map { enriched[it.id] ?: it }, s.channels.map { it.group }.distinct(), s.groupChannels.firstOrNull()?.group ?: channel.group, true, false,
                SettingsActionHandler(1, viewModel), SettingsActionHandler(3, viewModel), SettingsActionHandler(4, viewModel), { overlayVisible.value = false },
                Modifier.align(Alignment.CenterStart).width(360.dp).fillMaxHeight())
        }
        if (showTracks.value) {
            Dialog({ showTracks.value = false }) { TrackSelectionDialog(player, { showTracks.value = false }) }
        }
        if (state.value.playerError) {
            Column(Modifier.align(Alignment.Center).background(Color.Black.copy(alpha = 0.8f)).padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(state.value.errorTitle ?: "", color = Color.White, style = MaterialTheme.typography.titleLarge)
                Text(state.value.errorDetail ?: "", color = Color.White.copy(alpha = 0.7f))
                if (state.value.playerErrorCountdown > 0) Text("Retrying in ${state.value.playerErrorCountdown} s", color = Color.White)
            }
        }
        if (gestureState.currentInput().isNotEmpty()) {
            Text(gestureState.currentInput(), Modifier.align(Alignment.TopEnd).padding(24.dp), Color.White,
                style = MaterialTheme.typography.displaySmall)
        }
        // Now/next come from the stored guide's lookup, which enrichChannels keeps in step.
        val (now, next) = channel?.let { state.value.epgLookup[it.epgChannelId?.trim()?.lowercase()] } ?: (null to null)
        // The banner stays hidden while the stream has failed and while a channel number is typed.
        if (state.value.showChannelInfo && channel != null && !state.value.playerError && gestureState.currentInput().isEmpty()) {
            val number = viewModel.getSiblingChannels().indexOfFirst { it.id == channel.id } + 1
            Column(Modifier.align(Alignment.BottomStart)) {
                Box(Modifier.padding(start = 24.dp)) { ProgramLabelContent("$number", 1)() }
                summary(channel, now, next)
            }
        } else if (state.value.alwaysShowProgramBar && now != null) {
            // The settings' "always show the programme bar": the programme's progress stays while the banner is hidden.
            drawProgram(now, Modifier.align(Alignment.BottomStart).padding(24.dp).width(320.dp))
        }
    }
}

/**
 * The multiview route: the channel it names and the next ones of the player's list (four at most)
 * play at once in a grid, each through its own PlayerFactory player; the focused cell is heard, the
 * others are muted. The D-pad moves between the cells; OK opens the focused channel in the player.
 */
@Composable
fun MultiviewScreen(viewModel: PlayerViewModel, channelId: String, navController: NavHostController) {
    val context = LocalContext.current
    val all = viewModel.uiState.collectAsState().value.channels
    val start = all.indexOfFirst { it.id == channelId }.coerceAtLeast(0)
    val channels = List(minOf(4, all.size)) { all[(start + it) % all.size] }
    val players = remember { List(4) { viewModel.playerFactory.createPlayer() } }
    val focusedCell = remember { mutableIntStateOf(0) }
    val firstCell = remember { FocusRequester() }
    DisposableEffect(players) { onDispose { players.forEach { it.release() } } }
    players.forEach { observeLifecycleEffect(it) }
    channels.forEachIndexed { i, channel ->
        LaunchedEffect(channel.id) {
            players[i].setMediaItem(MediaItem.fromUri(StreamUrlTemplate.resolve(context, channel.streamUrl ?: return@LaunchedEffect)))
            players[i].prepare()
        }
    }
    LaunchedEffect(focusedCell.intValue) { players.forEachIndexed { i, player -> player.volume = if (i == focusedCell.intValue) 1f else 0f } }
    LaunchedEffect(channels.isNotEmpty()) { if (channels.isNotEmpty()) firstCell.requestFocus() }
    Column(Modifier.fillMaxSize().background(Color.Black)) {
        channels.chunked(2).forEachIndexed { row, pair ->
            Row(Modifier.weight(1f)) {
                pair.forEachIndexed { column, channel ->
                    val index = row * 2 + column
                    val focused = focusedCell.intValue == index
                    Box(Modifier.weight(1f).fillMaxHeight().padding(4.dp)
                        .then(if (index == 0) Modifier.focusRequester(firstCell) else Modifier)
                        .onFocusChanged { if (it.isFocused) focusedCell.intValue = index }
                        .clickable { NavHostLambda(navController, 2)(channel.id) }
                        .background(if (focused) AppColors.Accent else Color.Transparent).padding(4.dp)) {
                        PlayerContent(players[index], { object : DisposableEffectResult { override fun dispose() {} } }, Modifier.fillMaxSize(),
                            AspectRatioFrameLayout.RESIZE_MODE_FIT)
                        Text(channel.name, Modifier.align(Alignment.BottomStart).background(Color.Black.copy(alpha = 0.6f)).padding(8.dp), Color.White)
                    }
                }
            }
        }
    }
}
