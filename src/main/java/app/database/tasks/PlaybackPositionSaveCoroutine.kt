/*
 * Hands one playback position entity to a DAO operation as a suspending Room call on the
 * repository's database.
 */
package app.database.tasks

import androidx.room.CoroutinesRoom
import com.galvatix.iptv.data.source.local.entity.PlaybackPositionEntity
import app.data.dao.DaoCall

class PlaybackPositionSaveCoroutine(
    val context: PlaybackPositionRepository,
    val position: PlaybackPositionEntity
) {
    // Operation 6 of DaoCall works on the playback position
    suspend fun execute() {
        val dao = context.dao
        // The true flag makes Room run the call inside a transaction.
        CoroutinesRoom.execute(dao.database, true, DaoCall(6, dao, position))
    }
}
