/*
 * Starts tap handling and the drag and pinch handling as two coroutines in the same scope, so both
 * receive the same pointer events. The drag handler consumes changes once it chooses a mode. Run
 * returns right away, and both coroutines stop only when the scope is cancelled.
 */
package app.gesture

import android.media.AudioManager
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.exoplayer.ExoPlayer
import com.galvatix.iptv.ComposeMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SessionLauncher(
    val pointerScope: PointerInputScope,
    val controlsVisible: Boolean,
    val updatedRecently: Boolean,
    val callbacks: GestureCallbacks,
    val haptics: HapticFeedback,
    val player: ExoPlayer,
    val state: GestureState,
    val activity: ComposeMainActivity?,
    val audioManager: AudioManager,
) {
    fun run(scope: CoroutineScope) {
        scope.launch {
            PlayerLauncher(pointerScope, controlsVisible, updatedRecently, callbacks, haptics, player).run()
        }
        scope.launch {
            GestureSessionRunner(pointerScope, state, activity, audioManager, haptics, callbacks, controlsVisible, updatedRecently).run()
        }
    }
}
