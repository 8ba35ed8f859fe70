package app.channel

import android.content.Context
import android.media.tv.TvInputManager
import android.media.tv.TvInputService
import android.net.Uri
import android.view.Surface
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.stream.PlayerFactory
import com.galvatix.iptv.UmaApplication
import com.galvatix.iptv.data.source.remote.playlist.StreamUrlTemplate
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A session of the app's TV input: the TV framework tunes it to a channel URI whose last path
 * segment is a stored channel's id (as in the `play/channel/<id>` deep link), and it plays that
 * channel's stream through the DI's PlayerFactory on the surface the framework gives. Video is
 * available once the stream plays; an unknown channel or a failed stream makes it unavailable.
 */
class UmaTvSession(private val context: Context) : TvInputService.Session(context) {
    private val component = (context.applicationContext as UmaApplication).generatedComponent() as AppComponent
    private val player: ExoPlayer = (component.networkMonitorProvider.get() as PlayerFactory).createPlayer()
    private val scope = MainScope()
    private var tuneJob: Job? = null

    init {
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) notifyVideoAvailable()
            }

            override fun onPlayerError(error: PlaybackException) {
                notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN)
            }
        })
    }

    override fun onSetSurface(surface: Surface?): Boolean {
        player.setVideoSurface(surface)
        return true
    }

    override fun onTune(channelUri: Uri): Boolean {
        tuneJob?.cancel()
        player.stop()
        notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_TUNING)
        tuneJob = scope.launch {
            val channel = channelUri.lastPathSegment?.let { component.provideChannelDao().getChannelById(it) }
            if (channel == null) {
                notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN)
                return@launch
            }
            player.setMediaItem(MediaItem.fromUri(StreamUrlTemplate.resolve(context, channel.streamUrl)))
            player.prepare()
        }
        return true
    }

    override fun onSetStreamVolume(volume: Float) {
        player.volume = volume
    }

    override fun onSetCaptionEnabled(enabled: Boolean) {
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !enabled).build()
    }

    override fun onRelease() {
        scope.cancel()
        player.release()
    }
}
