/*
 * Removes files in the frame directory whose absolute paths are not among the non-null
 * thumbnailPath values in channel_health, doing the listing, query and deletions on the IO
 * dispatcher.
 */
package app.health

import android.os.CancellationSignal
import android.util.Log
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.HealthQueryCallable
import com.galvatix.iptv.data.source.local.UmaDatabase_Impl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Deletes thumbnail files that no channel_health row references any more.
internal suspend fun ThumbnailStore.cleanUpOrphanedThumbnails() {
    withContext(Dispatchers.IO) {
        // If the listing returns null, the cleanup ends before the database is queried.
        val files = frameDirectory.value.listFiles() ?: return@withContext

        val dao = channelHealthDao
        val query = RoomSQLiteQuery.acquire("SELECT thumbnailPath FROM channel_health WHERE thumbnailPath IS NOT NULL", 0)
        val signal = CancellationSignal()
        val callable = HealthQueryCallable(dao, query, 4)
        // Files are kept only when their absolute path exactly matches one of these stored
        // strings.
        val knownPaths = (CoroutinesRoom.execute(dao.database as UmaDatabase_Impl, false, signal, callable) as Iterable<*>).toSet()

        var deleted = 0
        files.forEach { file ->
            if (file.absolutePath !in knownPaths) {
                file.delete()
                deleted++
            }
        }

        if (deleted > 0) {
            Log.d("ThumbnailExtractor", "Cleaned up $deleted orphaned thumbnail files")
        }
    }
}
