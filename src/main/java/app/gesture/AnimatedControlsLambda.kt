/*
 * Wraps a connectingStatus call as a composable lambda that takes an AnimatedVisibilityScope,
 * ignores it, and passes the state's status, the index and null.
 */
package app.gesture

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.playlist.SettingsState
import app.ui.compose.connectingStatus

class AnimatedControlsLambda(private val state: SettingsState, private val index: Int): @Composable
(AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        connectingStatus(state.status, index, null)
    }
}
