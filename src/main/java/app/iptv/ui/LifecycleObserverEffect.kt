package app.iptv.ui

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

/**
 * The player's lifecycle effect (observeLifecycleEffect): the player pauses when the screen pauses, unless the
 * activity is in picture-in-picture, and when it stops (picture-in-picture closed); it plays again on resume if one
 * of these paused it while it played (one paused in the picture, as by the sleep timer, stays paused). Disposed,
 * the observer goes.
 */
class LifecycleObserverEffect(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val player: ExoPlayer,
    private val wasPlaying: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> if ((context as? Activity)?.isInPictureInPictureMode != true) {
                    wasPlaying.value = player.playWhenReady
                    player.pause()
                }
                Lifecycle.Event.ON_STOP -> { if (player.playWhenReady) wasPlaying.value = true; player.pause() }
                Lifecycle.Event.ON_RESUME -> { if (wasPlaying.value) player.play(); wasPlaying.value = false }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
    }
}
