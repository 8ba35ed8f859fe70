/*
 * Composable helpers that register the player DisposableEffects and build a channel's proxied
 * stream URL; each effect's setup and cleanup live in the object passed as its effect lambda.
 */
package app.gesture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.channel.MediaControls
import app.channels.PlayerViewModel
import app.iptv.PipReceiverEffect
import app.iptv.ui.LifecycleObserverEffect
import app.stream.StreamController
import java.net.URLEncoder

@Composable
fun applyPlayerEffect(
    shouldRecover: Boolean,
    callbacks: MediaControls,
    coroutineScope: PlayerViewModel
) {
    // Keyed on Unit, so the effect is set up once on entering composition and disposed only on
    // leaving it.
    DisposableEffect(Unit, PipReceiverEffect(shouldRecover, callbacks, coroutineScope))
}

@Composable
fun observePlayerEffect(
    exoPlayer: ExoPlayer,
    coroutineScope: PlayerViewModel,
    shouldRecover: Boolean,
    callbacks: MediaControls,
    errorRecoveryManager: StreamController,
    getPlayerView: () -> PlayerView?,
    shouldCaptureThumbnail: () -> Boolean
) {
    // Keyed on the player, so a new ExoPlayer disposes the old effect, which releases the old
    // player, before setting up again.
    DisposableEffect(exoPlayer, PlayerEffectFactory(exoPlayer,coroutineScope,
        shouldRecover,callbacks, shouldCaptureThumbnail, getPlayerView, errorRecoveryManager))
}

fun buildStreamUrl(
    serverUrl: String, channelId: String, sourceUrl: String?, enabled: Boolean
): String? {
    if (!enabled) return null
    // A null sourceUrl gives an empty url parameter, and "a/b c" is encoded as a%2Fb+c.
    return "$serverUrl/api/v1/tv/stream/$channelId?url=${URLEncoder.encode(sourceUrl.orEmpty(), "UTF-8")}"
}
