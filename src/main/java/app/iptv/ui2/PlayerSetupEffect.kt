/*
 * Serves as the body of a DisposableEffect: setup runs when the effect starts, and the returned
 * handler stops the player when the effect leaves the composition or restarts.
 */
package app.iptv.ui2

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.ui.ChannelItem
import com.galvatix.iptv.data.source.remote.playlist.StreamUrlTemplate

/**
 * Loads the channel's resolved stream URL into the player and starts playback.
 */
internal fun DisposableEffectScope.setupPlayer(
    channel: ChannelItem,
    player: ExoPlayer,
    context: Context,
): DisposableEffectResult {
    val url = channel.url
    // With a null URL nothing is loaded, yet the stop on dispose is still registered.
    if (url != null) {
        player.setMediaItem(MediaItem.Builder().setUri(StreamUrlTemplate.resolve(context, url)).build())
        player.prepare()
        player.playWhenReady = true
    }
    return onDispose { player.stop() }
}
