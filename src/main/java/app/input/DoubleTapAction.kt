package app.input

import androidx.compose.ui.geometry.Offset
import app.gesture.GestureCallbacks
import app.gesture.NeitherFlagPredicate

/** PlayerLauncher's double tap: passed on to the callbacks while neither the controls show nor an update was recent. */
class DoubleTapAction(
    val controlsVisible: Boolean,
    val updatedRecently: Boolean,
    val callbacks: GestureCallbacks,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (NeitherFlagPredicate(controlsVisible, updatedRecently)()) callbacks.onDoubleTap()
    }
}
