/*
 * Builds an ExoPlayer for network streams. It sizes buffers by whether the device reports low RAM
 * and fetches media through a timeout-limited copy of the injected OkHttp client.
 */
package app.stream

import android.app.ActivityManager
import android.content.Context
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class PlayerFactory(
    val context: Context,
    val okHttpClient: OkHttpClient
) {
    fun createPlayer(): ExoPlayer {
        val isLowRam = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.isLowRamDevice == true

        // The arguments are the minimum buffer, the maximum buffer and the buffer needed before
        // playback and after a rebuffer, in ms. Low-RAM devices keep 8 to 30 s instead of 15 to 50
        // s.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                if (isLowRam) 8_000 else 15_000,
                if (isLowRam) 30_000 else 50_000,
                2_500, 5_000
            )
            .build()

        // Copy of the injected client with 8-second timeouts; the injected client is left unchanged
        val baseClient = this.okHttpClient
        val builder = baseClient.newBuilder()
        builder.connectTimeout(8L, TimeUnit.SECONDS)
        builder.readTimeout(8L, TimeUnit.SECONDS)
        val proxyClient = builder.build()

        // OkHttp serves network URIs inside DefaultDataSource. The error policy asks for at least
        // 4 load retries before an error surfaces.
        val mediaSourceFactory = DefaultMediaSourceFactory(
            DefaultDataSource.Factory(context, OkHttpDataSource.Factory(proxyClient))
        ).setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(4))

        // Decoder fallback lets a lower-priority decoder be tried when the first one fails to
        // initialise.
        val renderersFactory = DefaultRenderersFactory(context)
            .setEnableDecoderFallback(true)

        // playWhenReady is set so playback begins as soon as the player is prepared.
        return ExoPlayer.Builder(context, renderersFactory)
            .setMediaSourceFactory(mediaSourceFactory)
            .setLoadControl(loadControl)
            .setTrackSelector(DefaultTrackSelector(context))
            .build().apply { playWhenReady = true }
    }
}
