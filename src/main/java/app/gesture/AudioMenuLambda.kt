package app.gesture

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.media3.exoplayer.ExoPlayer

/**
 * PlayerLauncher's long press and tap. The long press (the audio menu) gives a haptic tick and goes to the callbacks
 * while neither the controls show nor an update was recent; the tap always goes to the callbacks.
 */
class AudioMenuLambda private constructor(
    private val longPress: Boolean,
    private val controlsVisible: Boolean,
    private val updatedRecently: Boolean,
    private val haptics: HapticFeedback?,
    private val callbacks: GestureCallbacks,
    private val player: ExoPlayer?,
) : (Offset) -> Unit {
    constructor(controlsVisible: Boolean, updatedRecently: Boolean, haptics: HapticFeedback, callbacks: GestureCallbacks) :
        this(true, controlsVisible, updatedRecently, haptics, callbacks, null)

    constructor(updatedRecently: Boolean, callbacks: GestureCallbacks, player: ExoPlayer, controlsVisible: Boolean) :
        this(false, controlsVisible, updatedRecently, null, callbacks, player)

    override fun invoke(offset: Offset) {
        if (!longPress) {
            callbacks.onTap()
        } else if (NeitherFlagPredicate(controlsVisible, updatedRecently)()) {
            haptics?.performHapticFeedback(HapticFeedbackType.LongPress)
            callbacks.onLongPress()
        }
    }
}
