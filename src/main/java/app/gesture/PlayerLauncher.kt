/*
 * Routes tap gestures from the pointer scope to their actions. A double tap goes to
 * DoubleTapAction. A long press and a single tap go to two AudioMenuLambda instances built with
 * different arguments. All three receive the flag values captured at construction.
 */
package app.gesture

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.exoplayer.ExoPlayer
import app.input.DoubleTapAction
import app.gesture.AudioMenuLambda

class PlayerLauncher(
    val pointerScope: PointerInputScope,
    val controlsVisible: Boolean,
    val updatedRecently: Boolean,
    val callbacks: GestureCallbacks,
    val haptics: HapticFeedback,
    val player: ExoPlayer,
) {
    suspend fun run() {
        // This call suspends for as long as the pointer input keeps running.
        pointerScope.detectTapGestures(
            onDoubleTap = DoubleTapAction(controlsVisible, updatedRecently, callbacks),
            onLongPress = AudioMenuLambda(controlsVisible, updatedRecently, haptics, callbacks),
            onTap = AudioMenuLambda(updatedRecently, callbacks, player, controlsVisible),
        )
    }
}
