/*
 * Turns one touch gesture into a horizontal seek swipe, a left-half brightness drag, a right-half
 * volume drag or a pinch zoom. The first movement past the touch slop fixes the mode for the rest
 * of the gesture. Brightness and volume take effect on every move, while seek and zoom run once,
 * after all pointers lift. The handler keeps its totals in fields, so each gesture needs its own
 * instance.
 */
package app.gesture

import android.media.AudioManager
import android.provider.Settings
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import com.galvatix.iptv.ComposeMainActivity
import kotlin.math.abs
import kotlin.math.roundToInt

class GestureHandler(
    val gesturesAllowed: NeitherFlagPredicate,
    val activityRef: ComposeMainActivity?,
    val audioRef: AudioManager,
    val stateRef: GestureState,
    val haptics: HapticFeedback,
    val callbackRef: GestureCallbacks,
) {
    /**
     * Stays UNDECIDED until a pinch starts or the first pointer moves beyond the touch slop.
     */
    private var mode = GestureMode.UNDECIDED
    private var accumulatedX = 0f
    private var accumulatedY = 0f
    /**
     * Running horizontal distance in pixels, seeded with the slop movement, read only for the seek
     * decision.
     */
    private var volumeDelta = 0f
    /**
     * Product of per-event zoom factors, for example 1.1 × 1.1 = 1.21.
     */
    private var zoom = 1f
    /**
     * Current level from 0 to 1, used for brightness or for volume depending on the mode.
     */
    private var brightnessValue = 0f
    private var touchSlop = 0f

    suspend fun AwaitPointerEventScope.handle() {
        val firstDown = awaitFirstDown()
        // When the predicate refuses, the gesture is ignored and no pointer change is consumed.
        if (!gesturesAllowed()) {
            return
        }
        touchSlop = viewConfiguration.touchSlop
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            val pressed = event.changes.filter { it.pressed }
            // The gesture ends once every pointer has lifted.
            if (pressed.isEmpty()) {
                break
            }
            // A second finger can only start a pinch before any other mode is chosen; later, only
            // the first pressed pointer is followed.
            if (pressed.size >= 2 && (mode == GestureMode.UNDECIDED || mode == GestureMode.PINCH)) {
                mode = GestureMode.PINCH
                zoom *= event.calculateZoom()
                event.changes.forEach { it.consume() }
            } else {
                val change = pressed.first()
                val delta = change.positionChange()
                when (mode) {
                    GestureMode.UNDECIDED -> {
                        accumulatedX += delta.x
                        accumulatedY += delta.y
                        // Decide the gesture once the movement passes the touch slop.
                        if (abs(accumulatedX) > touchSlop || abs(accumulatedY) > touchSlop) {
                            mode = if (abs(accumulatedX) > abs(accumulatedY)) {
                                GestureMode.HORIZONTAL
                            } else if (firstDown.position.x < size.width / 2f) {
                                GestureMode.BRIGHTNESS
                            } else {
                                GestureMode.VOLUME
                            }
                            when (mode) {
                                GestureMode.HORIZONTAL -> volumeDelta = accumulatedX
                                GestureMode.BRIGHTNESS -> {
                                    val window = activityRef?.window
                                    // Falls back to 0.5 when there is no window, or when the
                                    // system setting cannot be read.
                                    brightnessValue = 0.5f
                                    if (window != null) {
                                        val screenBrightness = window.attributes.screenBrightness
                                        // A negative value means the window sets no brightness of
                                        // its own.
                                        if (screenBrightness >= 0f) {
                                            brightnessValue = screenBrightness
                                        } else {
                                            // Fall back to the system brightness (0..255).
                                            try {
                                                brightnessValue = Settings.System.getInt(activityRef?.contentResolver, "screen_brightness") / 255f
                                            } catch (e: Exception) {
                                            }
                                        }
                                    }
                                }
                                GestureMode.VOLUME -> {
                                    val streamMaxVolume = audioRef.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                                    // A maximum of 0 would divide by zero, so it yields 0.
                                    // Otherwise, for example, 7 of 15 gives about 0.47.
                                    brightnessValue = if (streamMaxVolume <= 0) 0f else audioRef.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / streamMaxVolume
                                }
                                else -> {}
                            }
                            change.consume()
                        }
                    }
                    GestureMode.HORIZONTAL -> {
                        volumeDelta += delta.x
                        change.consume()
                    }
                    GestureMode.BRIGHTNESS -> {
                        // Dragging up raises the level, and a full screen height equals 1.0. For
                        // example, a move of -100 on a 2000 px height adds 0.05. The floor of 0.01
                        // keeps the screen from going fully dark.
                        brightnessValue = (brightnessValue - delta.y / size.height).coerceIn(0.01f, 1f)
                        val window = activityRef?.window
                        if (window != null) {
                            val attributes = window.attributes
                            attributes.screenBrightness = brightnessValue
                            // The attributes are assigned back to the window so the new brightness
                            // is applied.
                            window.attributes = attributes
                        }
                        stateRef.showIndicator(IndicatorType.BRIGHTNESS, brightnessValue)
                        change.consume()
                    }
                    GestureMode.VOLUME -> {
                        // For example, a maximum of 15 at 0.5 gives 7.5, which roundToInt makes 8.
                        // Flags 0 means no system UI is shown.
                        brightnessValue = (brightnessValue - delta.y / size.height).coerceIn(0f, 1f)
                        audioRef.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            (audioRef.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * brightnessValue).roundToInt(),
                            0,
                        )
                        stateRef.showIndicator(IndicatorType.VOLUME, brightnessValue)
                        change.consume()
                    }
                    GestureMode.PINCH -> {}
                }
            }
        }
        when (mode) {
            GestureMode.HORIZONTAL -> {
                // Seek on a long enough swipe, at most once every 250 ms.
                val currentTimeMillis = System.currentTimeMillis()
                // The swipe must exceed 100 px, and at least 250 ms must have passed since the
                // last seek, measured with the lastSeekTime kept in the shared state.
                if (abs(volumeDelta) > 100f && currentTimeMillis - stateRef.lastSeekTime >= 250L) {
                    stateRef.lastSeekTime = currentTimeMillis
                    haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    // Passes true for a leftward swipe.
                    callbackRef.onSeek(volumeDelta < 0f)
                    val seekTrigger = stateRef.seekTrigger
                    seekTrigger.intValue = GestureState.next(seekTrigger.intValue)
                }
            }
            GestureMode.PINCH -> {
                // A net zoom between 0.85 and 1.15 is ignored.
                if (zoom >= 1.15f) {
                    callbackRef.onZoom(true)
                } else if (zoom <= 0.85f) {
                    callbackRef.onZoom(false)
                }
            }
            else -> {}
        }
    }
}
