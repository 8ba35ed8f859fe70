package app.health

import app.channels.model.SettingsState

import android.content.Context
import android.util.Log
import app.data.dao.ChannelDao
import app.data.dao.ChannelHealthDao
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Channel thumbnails: JPEG frames grabbed from online streams (or from the live player), kept in
 * one directory and recorded in channel_health.thumbnailPath.
 */
class ThumbnailStore(
    val context: Context,
    val channelHealthDao: ChannelHealthDao,
    val channelDao: ChannelDao,
    val dispatcher: CoroutineDispatcher,
) {
    /** StreamUrlTemplate resolves stored stream URLs against the settings read from this context. */
    val template: Context get() = context
    val frameDirectory: Lazy<File> = lazy { File(context.filesDir, "thumbnails").apply { mkdirs() } }
    private val httpClient: OkHttpClient by lazy(HttpClientFactory.longTimeoutClient)

    /**
     * Grabs a frame for each online channel that has no thumbnail yet, then deletes files no row
     * references. Returns the number of thumbnails saved.
     */
    suspend fun extract(): Int {
        val pending = channelHealthDao.observeHealth().first()
            .filter { it.status == "ONLINE" && it.thumbnailPath == null }
            .map { it.channelId }
        var saved = 0
        for (batch in pending.chunked(BATCH_SIZE)) {
            val requests = ChannelStreamResolver(batch, this).execute()
            saved += ThumbnailBatchLoader(requests, this).execute().count { it }
        }
        cleanUpOrphanedThumbnails()
        return saved
    }

    /** Grabs a frame of the channel that the player leaves and saves it as its thumbnail. */
    suspend fun capture(channelId: String, state: SettingsState) {
        ThumbnailBatchLoader(ChannelStreamResolver(listOf(channelId), this).execute(), this).execute()
    }

    /** Returns the first media segment of an HLS playlist (through its first variant), or null. */
    fun resolveHlsSegment(url: String): String? {
        var playlistUrl = url
        repeat(2) {
            val body = try {
                httpClient.newCall(Request.Builder().url(playlistUrl).build()).execute().use { r ->
                    if (r.isSuccessful) r.body?.string() else null
                }
            } catch (e: Exception) {
                Log.w("ThumbnailExtractor", "Playlist fetch failed: ${e.message}")
                null
            } ?: return null
            val isMaster = body.contains("#EXT-X-STREAM-INF")
            val next = body.lineSequence().map { it.trim() }.firstOrNull { it.isNotEmpty() && !it.startsWith("#") }
                ?: return null
            val resolved = playlistUrl.toHttpUrlOrNull()?.resolve(next)?.toString() ?: return null
            if (!isMaster) return resolved
            playlistUrl = resolved
        }
        return null
    }

    companion object {
        private const val BATCH_SIZE = 4

        /** Characters not allowed in a thumbnail file name; each is replaced by '_'. */
        val filenamePattern = Regex("[^A-Za-z0-9._-]")
    }
}
