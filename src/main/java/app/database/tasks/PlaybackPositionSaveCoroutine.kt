package app.database.tasks

import androidx.leanback.transition.d_2
import com.galvatix.iptv.data.source.local.entity.PlaybackPositionEntity
import app.data.dao.DaoCall

class PlaybackPositionSaveCoroutine(
    val context: PlaybackPositionRepository,
    val position: PlaybackPositionEntity
) {
    // Operation 6 of DaoCall works on the playback position
    suspend fun execute() {
        val dao = context.dao
        // The DAO is fetched from the repository when execute runs, not at construction.
        d_2.w(dao.database, DaoCall(6, dao, position))
    }
}
