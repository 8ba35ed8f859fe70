/*
 * Waits for taps in a pointer scope and hands each one to StateUpdater with kind 0, which advances
 * the tap trigger.
 */
package app.gesture

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class EventCollector(val state: GestureState) {
    suspend fun run(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = StateUpdater(state, 0))
    }
}
