/*
 * Grabs the sync frame nearest time zero from a stream, scales it to 320x180, saves it as a JPEG
 * of quality 70 in the store's frame directory and records the path for the key in a Room
 * transaction. Bitmaps go into caller-owned holders so the caller can recycle whatever is still
 * held after a failure or timeout, and the caller also releases the retriever.
 */
package app.health

import android.util.Log
import androidx.room.CoroutinesRoom
import app.data.dao.ChannelDeleteCallable
import com.galvatix.iptv.data.source.local.UmaDatabase_Impl

/**
 * Task to extract a single frame from a stream URL and persist it as a JPEG thumbnail.
 */
internal class FrameThumbnailTask(
    private val url: String,
    private val store: ThumbnailStore,
    private val retriever: android.media.MediaMetadataRetriever,
    private val frameHolder: kotlin.jvm.internal.Ref.ObjectRef<android.graphics.Bitmap?>,
    private val scaledHolder: kotlin.jvm.internal.Ref.ObjectRef<android.graphics.Bitmap?>,
    private val key: String,
) {
    suspend fun execute(): Boolean {
        // Resolve HLS playlist URLs to a segment URL
        val dataSourceUrl = if (url.contains(".m3u8", ignoreCase = true)) {
            // A playlist URL is swapped for a segment URL from the store, and a null result ends
            // with false.
            store.resolveHlsSegment(url) ?: run {
                Log.w("ThumbnailExtractor", "Could not resolve HLS segment for $key")
                return false
            }
        } else {
            url
        }
        retriever.setDataSource(dataSourceUrl, hashMapOf<String, String>())
        val frame = retriever.getFrameAtTime(0, android.media.MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            ?: return false

        frameHolder.element = frame
        val scaled = android.graphics.Bitmap.createScaledBitmap(frameHolder.element!!, 320, 180, true)
        scaledHolder.element = scaled

        // createScaledBitmap can return the source itself when its size already matches, so the
        // frame is recycled only when it is a separate bitmap.
        if (scaledHolder.element !== frameHolder.element) {
            frameHolder.element?.recycle()
            frameHolder.element = null
        }

        val filename = ThumbnailStore.filenamePattern.replace(key, "_")
        val file = java.io.File(store.frameDirectory.value, "$filename.jpg")
        java.io.FileOutputStream(file).use { out ->
            scaledHolder.element!!.compress(android.graphics.Bitmap.CompressFormat.JPEG, 70, out)
        }

        // A missing or empty file counts as failure, so no path is recorded for it.
        if (!file.exists() || file.length() <= 0L) {
            Log.w("ThumbnailExtractor", "Thumbnail file invalid after write for $key")
            return false
        }

        val healthDao = store.channelHealthDao
        CoroutinesRoom.execute(healthDao.database as UmaDatabase_Impl, true, ChannelDeleteCallable(healthDao, key, file.absolutePath))
        Log.d("ThumbnailExtractor", "Thumbnail saved for $key")
        return true
    }
}
