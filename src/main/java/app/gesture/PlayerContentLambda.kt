/*
 * Wraps a PlayerContent call as a reusable composable lambda that captures the player, the effect
 * function, the modifier and the aspect mode, and forwards them unchanged.
 */
package app.gesture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Modifier
import androidx.media3.exoplayer.ExoPlayer

class PlayerContentLambda(private val player: ExoPlayer, private val listenerFactory: (DisposableEffectScope) -> DisposableEffectResult, private val modifier: Modifier, private val aspectMode: Int): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PlayerContent(player,listenerFactory,modifier, aspectMode)
    }
}
