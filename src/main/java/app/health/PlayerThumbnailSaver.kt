/*
 * Scales a bitmap supplied by the caller to 320x180, saves it as a JPEG of quality 70 in the
 * store's frame directory and records the path for the key in a Room transaction, returning
 * whether that succeeded.
 */
package app.health

import android.util.Log
import androidx.room.CoroutinesRoom
import app.data.dao.ChannelDeleteCallable
import com.galvatix.iptv.data.source.local.UmaDatabase_Impl
import kotlinx.coroutines.CancellationException

/**
 * Saves a thumbnail from an active player frame grab.
 */
internal class PlayerThumbnailSaver(
    private val sourceBitmap: android.graphics.Bitmap,
    private val key: String,
    private val store: ThumbnailStore,
) {
    suspend fun execute(): Boolean {
        var scaled: android.graphics.Bitmap? = null
        return try {
            scaled = android.graphics.Bitmap.createScaledBitmap(sourceBitmap, 320, 180, true)
            val filename = ThumbnailStore.filenamePattern.replace(key, "_")
            val file = java.io.File(store.frameDirectory.value, "$filename.jpg")
            java.io.FileOutputStream(file).use { out ->
                scaled.compress(android.graphics.Bitmap.CompressFormat.JPEG, 70, out)
            }
            if (!file.exists() || file.length() <= 0L) {
                Log.w("ThumbnailExtractor", "Thumbnail file invalid after write for $key")
                return false
            }
            val healthDao = store.channelHealthDao
            CoroutinesRoom.execute(healthDao.database as UmaDatabase_Impl, true, ChannelDeleteCallable(healthDao, key, file.absolutePath))
            Log.d("ThumbnailExtractor", "Thumbnail saved for $key from player")
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("ThumbnailExtractor", "Failed to save player thumbnail for $key", e)
            false
        } finally {
            // This also runs on the early false return. The source stays with the caller, so only
            // a separate scaled copy is recycled.
            if (scaled != null && scaled !== sourceBitmap) {
                scaled.recycle()
            }
        }
    }
}
