/*
 * Serves either as a voice-search permission callback or as a TV remote key handler, chosen by
 * mode at construction. Both modes share the same untyped slots, whose meaning depends on the
 * constructor, so each cast in invoke must match the order in which its constructor wrote them. In
 * key mode the checks run in a fixed priority: BACK, overlay, sleep timer, open menu,
 * select/enter, then single down-press keys. A true result means the key was handled, and false
 * leaves it for other handlers. Settings are read from uiState on each event, so a changed setting
 * applies from the next key.
 */
package app.hero

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import androidx.media3.exoplayer.ExoPlayer
import app.channels.PlayerViewModel
import app.search.startListening
import app.gesture.GestureState
import app.iptv.ui2.BackPressAction
import app.state.SettingsState
import kotlinx.coroutines.CoroutineScope

/**
 * Mode 0 handles the result of a permission request, mode 1 handles remote control key events.
 */
internal class RemoteKeyHandler : (Any?) -> Any? {

    /**
     * Set to 0 or 1 by the constructors and not reassigned anywhere else.
     */
    private var mode: Int = 0

    /**
     * Holds the Context in mode 0. In mode 1 it holds the BackPressAction that runs on BACK when
     * the overlay is hidden.
     */
    private var context: Any? = null

    /**
     * Both constructors set this to a non-null state, so the !! in key mode does not throw on a
     * constructed handler.
     */
    private var overlayVisible: MutableState<Boolean>? = null

    /**
     * Holds the SettingsState state in mode 1 and the speech recognizer state in mode 0.
     */
    private var uiState: Any? = null

    /**
     * Holds the ExoPlayer in mode 1. In mode 0 it holds the voiceState argument, which
     * startListening receives as a Boolean state.
     */
    private var player: Any? = null

    /**
     * Holds the PlayerViewModel in mode 1. In mode 0 it holds the backPress argument, which is set
     * to true when the permission result is false.
     */
    private var playbackController: Any? = null

    /**
     * Holds the GestureState in mode 1. In mode 0 it holds the player argument, which
     * startListening receives as a text callback state.
     */
    private var gestureState: Any? = null

    /**
     * Holds the optional KEYCODE_SETTINGS callback in mode 1 and the gestureState argument in mode
     * 0.
     */
    private var onUpPress: Any? = null

    /**
     * Holds the optional KEYCODE_SEARCH callback in mode 1 and the CoroutineScope handed to
     * startListening in mode 0.
     */
    private var onDownPress: Any? = null

    constructor(
        backPress: BackPressAction,
        player: ExoPlayer,
        playbackController: PlayerViewModel,
        gestureState: GestureState,
        onUpPress: (() -> Unit)?,
        onDownPress: (() -> Unit)?,
        overlayVisible: MutableState<Boolean>,
        uiState: MutableState<SettingsState>,
    ) {
        this.mode = 1
        this.context = backPress
        this.player = player
        this.playbackController = playbackController
        this.gestureState = gestureState
        this.onUpPress = onUpPress
        this.onDownPress = onDownPress
        this.overlayVisible = overlayVisible
        this.uiState = uiState
    }

    constructor(
        ctx: Context,
        overlayVisible: MutableState<Boolean>,
        uiState: MutableState<Any?>,
        voiceState: MutableState<Any?>,
        backPress: MutableState<Any?>,
        player: MutableState<Any?>,
        playbackController: CoroutineScope,
        gestureState: MutableState<Any?>,
    ) {
        // Slots here do not follow the parameter names; the field comments give the mapping.
        this.mode = 0
        this.context = ctx
        this.overlayVisible = overlayVisible
        this.uiState = uiState
        this.player = voiceState
        this.playbackController = backPress
        this.gestureState = player
        this.onDownPress = playbackController
        this.onUpPress = gestureState
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(evt: Any?): Any? {
        if (mode == 0) {
            // In mode 0 evt must be a Boolean, otherwise the cast throws ClassCastException.
            val isToggle = evt as Boolean
            if (isToggle) {
                startListening(
                    context as Context,
                    overlayVisible as MutableState<Any>,
                    uiState as MutableState<android.speech.SpeechRecognizer?>,
                    player as MutableState<Boolean>,
                    playbackController as MutableState<Any>,
                    gestureState as MutableState<(String?) -> Unit>,
                    onDownPress as CoroutineScope,
                    onUpPress as MutableState<Any>,
                )
            } else {
                (playbackController as MutableState<Boolean>).value = true
            }
            // Unit satisfies the (Any?) -> Any? signature, because a permission result has no
            // handled flag.
            return Unit
        }
        // The native event supplies the repeat count and timing that the long-press check below
        // needs.
        val event: android.view.KeyEvent = (evt as KeyEvent).nativeKeyEvent
        val keyCode: Int = event.keyCode
        val overlayVisible: MutableState<Boolean> = this.overlayVisible!!
        // BACK is consumed on both down and up, but only the down acts: it hides a visible overlay
        // first and runs the back action only when none is shown.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            if (event.action == android.view.KeyEvent.ACTION_DOWN) {
                if (overlayVisible.value) {
                    overlayVisible.value = false
                } else {
                    (context as BackPressAction).invoke()
                }
            }
            return true
        }
        // While the overlay is visible, every key except BACK and MENU (which hides the guide sheet) is left unhandled.
        if (overlayVisible.value && keyCode != android.view.KeyEvent.KEYCODE_MENU) {
            return false
        }
        // These slots are cast only after the BACK and overlay checks, which touch nothing but
        // context and overlayVisible.
        val uiState: SettingsState = (this.uiState as MutableState<SettingsState>).value
        val player: ExoPlayer = this.player as ExoPlayer
        val playbackController: PlayerViewModel = this.playbackController as PlayerViewModel
        val gestureState: GestureState = this.gestureState as GestureState
        val action: Int = event.action
        val code: Int = event.keyCode
        // handled starts as true. Branches that let a key pass set it to false, and each
        // return@run leaves the block with the value set so far.
        var handled = true
        run {
            // While the sleep timer has expired, every key only wakes playback: a down press
            // resumes and plays, and both down and up events are consumed.
            if (uiState.sleepTimerExpired) {
                if (action == android.view.KeyEvent.ACTION_DOWN) {
                    playbackController.resumePlayback()
                    player.play()
                }
                return@run
            }
            if (action == android.view.KeyEvent.ACTION_DOWN) {
                // Every down press past the sleep check counts as interaction, including keys that
                // are later reported as unhandled.
                playbackController.lastInteractionTime = System.currentTimeMillis()
            }
            // An open menu captures keys. Only down presses act: UP and MENU close the menu by
            // zeroing menuTrigger and refreshing, DOWN is swallowed, and every other key passes
            // through.
            if (gestureState.isMenuOpen()) {
                if (action != android.view.KeyEvent.ACTION_DOWN) {
                    handled = false
                    return@run
                }
                when (code) {
                    android.view.KeyEvent.KEYCODE_DPAD_UP -> {
                        gestureState.menuTrigger.intValue = 0
                        gestureState.refresh()
                        return@run
                    }
                    android.view.KeyEvent.KEYCODE_DPAD_DOWN -> return@run
                    android.view.KeyEvent.KEYCODE_MENU -> {
                        gestureState.menuTrigger.intValue = 0
                        gestureState.refresh()
                        return@run
                    }
                    else -> {
                        handled = false
                        return@run
                    }
                }
            }
            val epgVis: Boolean = uiState.epgVisible
            if (code == android.view.KeyEvent.KEYCODE_DPAD_CENTER || code == android.view.KeyEvent.KEYCODE_ENTER) {
                // With the EPG visible, select/enter is left unhandled for other handlers.
                if (epgVis) {
                    handled = false
                    return@run
                }
                if (action == android.view.KeyEvent.ACTION_DOWN) {
                    // The first down (repeatCount 0) clears the flag. A repeat that the system
                    // marks as long, or that comes 600 ms after the down, fires longPressAction
                    // once. Example: for a 700 ms hold, the first down resets the flag, a repeat
                    // at 600 ms or later fires and sets the flag, and the up then skips onSelect.
                    if (event.repeatCount == 0) {
                        gestureState.longPressHandled = false
                    } else if (!gestureState.longPressHandled && (event.isLongPress || event.eventTime - event.downTime >= 600L)) {
                        gestureState.longPressHandled = true
                        android.support.v4.media.session.b_2.runRemoteKeyAction(uiState.longPressAction, true, player, playbackController, gestureState)
                    }
                    return@run
                }
                // A short press selects on release, and the flag is cleared for the next press
                // either way.
                if (action == android.view.KeyEvent.ACTION_UP) {
                    if (!gestureState.longPressHandled) playbackController.onSelect()
                    gestureState.longPressHandled = false
                    return@run
                }
            }
            // All remaining keys act only on down. Any other action, including a select/enter
            // event that is neither down nor up, is reported unhandled.
            if (action == android.view.KeyEvent.ACTION_DOWN) {
                if (code == android.view.KeyEvent.KEYCODE_MENU) {
                    // MENU on down closes the EPG if it is shown; otherwise it refreshes gestures
                    // and steps menuTrigger with GestureState.next.
                    if (epgVis) playbackController.hideEpg() else {
                        gestureState.refresh()
                        gestureState.menuTrigger.intValue = GestureState.next(gestureState.menuTrigger.intValue)
                    }
                    return@run
                }
                val up: (() -> Unit)? = onUpPress as (() -> Unit)?
                if (code == android.view.KeyEvent.KEYCODE_SETTINGS && up != null) {
                    up.invoke()
                    return@run
                }
                val down: (() -> Unit)? = onDownPress as (() -> Unit)?
                if (code == android.view.KeyEvent.KEYCODE_SEARCH && down != null) {
                    down.invoke()
                    return@run
                }
                // While the EPG is shown, every key handled below is left unhandled instead.
                if (epgVis) {
                    handled = false
                    return@run
                }
                // D-pad keys run the configured action strings, passing true for UP and RIGHT and
                // false for DOWN and LEFT as the direction argument.
                val v: String = uiState.verticalKeyAction
                if (code == android.view.KeyEvent.KEYCODE_DPAD_UP) {
                    android.support.v4.media.session.b_2.runRemoteKeyAction(v, true, player, playbackController, gestureState)
                    return@run
                }
                if (code == android.view.KeyEvent.KEYCODE_DPAD_DOWN) {
                    android.support.v4.media.session.b_2.runRemoteKeyAction(v, false, player, playbackController, gestureState)
                    return@run
                }
                val h: String = uiState.horizontalKeyAction
                if (code == android.view.KeyEvent.KEYCODE_DPAD_RIGHT) {
                    android.support.v4.media.session.b_2.runRemoteKeyAction(h, true, player, playbackController, gestureState)
                    return@run
                }
                if (code == android.view.KeyEvent.KEYCODE_DPAD_LEFT) {
                    android.support.v4.media.session.b_2.runRemoteKeyAction(h, false, player, playbackController, gestureState)
                    return@run
                }
                // Channel and track keys use fixed action names instead of settings.
                if (code == android.view.KeyEvent.KEYCODE_MEDIA_NEXT || code == android.view.KeyEvent.KEYCODE_CHANNEL_UP) {
                    android.support.v4.media.session.b_2.runRemoteKeyAction("zap", true, player, playbackController, gestureState)
                    return@run
                }
                if (code == android.view.KeyEvent.KEYCODE_MEDIA_PREVIOUS || code == android.view.KeyEvent.KEYCODE_CHANNEL_DOWN) {
                    android.support.v4.media.session.b_2.runRemoteKeyAction("zap", false, player, playbackController, gestureState)
                    return@run
                }
                if (code == android.view.KeyEvent.KEYCODE_MEDIA_REWIND || code == android.view.KeyEvent.KEYCODE_LAST_CHANNEL) {
                    android.support.v4.media.session.b_2.runRemoteKeyAction("last_channel", true, player, playbackController, gestureState)
                    return@run
                }
                if (code in android.view.KeyEvent.KEYCODE_0..android.view.KeyEvent.KEYCODE_9) {
                    // Up to four digits are collected, and a fifth is consumed but dropped.
                    // Example: with input "123", KEYCODE_5 (12) gives 12 + 41 = '5', so the input
                    // becomes "1235".
                    if (gestureState.currentInput().length < 4) {
                        // KEYCODE_0 (7) + 41 is '0'
                        val digit: Char = (code + 41).toChar()
                        gestureState.inputState.value = gestureState.currentInput() + digit
                    }
                    return@run
                }
                if (code == android.view.KeyEvent.KEYCODE_INFO) {
                    gestureState.infoTrigger.intValue = GestureState.next(gestureState.infoTrigger.intValue)
                    return@run
                }
                if (code == android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    // This is read before the toggle, so playingState receives the opposite of the
                    // state before the press, and playPauseTrigger is then stepped.
                    val switchToPaused: Boolean = !player.isPlaying
                    if (player.isPlaying) player.pause() else player.play()
                    gestureState.playingState.value = switchToPaused
                    gestureState.playPauseTrigger.intValue = GestureState.next(gestureState.playPauseTrigger.intValue)
                    return@run
                }
                if (code == android.view.KeyEvent.KEYCODE_MEDIA_PLAY) {
                    player.play()
                    return@run
                }
                if (code == android.view.KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    player.pause()
                    return@run
                }
                // Any other key on down is not claimed.
                handled = false
            } else {
                handled = false
            }
        }
        return handled
    }
}
