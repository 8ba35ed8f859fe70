/*
 * Runs the drag and pinch handler on every gesture in the pointer scope. A fresh GestureHandler
 * per gesture resets mode, totals and zoom. The flags are fixed when the runner is built, so one
 * predicate serves all gestures.
 */
package app.gesture

import android.media.AudioManager
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope
import com.galvatix.iptv.ComposeMainActivity

class GestureSessionRunner(
    val pointerScope: PointerInputScope,
    val state: GestureState,
    val activity: ComposeMainActivity?,
    val audioManager: AudioManager,
    val haptics: HapticFeedback,
    val callbacks: GestureCallbacks,
    val controlsVisible: Boolean,
    val updatedRecently: Boolean,
) {
    suspend fun run() {
        val predicate = NeitherFlagPredicate(controlsVisible, updatedRecently)
        pointerScope.awaitEachGesture {
            // `with` is needed because handle is an extension on AwaitPointerEventScope defined
            // inside GestureHandler.
            with(GestureHandler(predicate, activity, audioManager, state, haptics, callbacks)) {
                handle()
            }
        }
    }
}
