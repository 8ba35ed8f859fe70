package app.health

import android.os.CancellationSignal
import android.util.Log
import androidx.leanback.transition.d_2
import app.data.dao.HealthQueryCallable
import com.galvatix.iptv.data.source.local.UmaDatabase_Impl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import room.RoomSqlQuery

// Deletes thumbnail files that no channel_health row references any more.
internal suspend fun ThumbnailExtractor.cleanUpOrphanedThumbnails() {
    withContext(Dispatchers.IO) {
        // Null means the directory is missing or unreadable; nothing is deleted then.
        val files = thumbnailDir.listFiles() ?: return@withContext

        val dao = channelHealthDao
        // Zero bind arguments; SQL skips null paths.
        val query = RoomSqlQuery.acquire(0, "SELECT thumbnailPath FROM channel_health WHERE thumbnailPath IS NOT NULL")
        val signal = CancellationSignal()
        val callable = HealthQueryCallable(dao, query, 4)
        val knownPaths = (d_2.v(dao.database as UmaDatabase_Impl, signal, callable) as Iterable<*>).toSet()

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
