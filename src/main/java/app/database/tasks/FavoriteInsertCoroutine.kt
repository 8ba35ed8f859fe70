/*
 * Passes one favorite entity to a DAO operation, run as a suspending Room call inside a
 * transaction.
 */
package app.database.tasks

import androidx.room.CoroutinesRoom
import com.galvatix.iptv.data.source.local.entity.FavoriteEntity
import app.data.dao.DaoCall

class FavoriteInsertCoroutine(
    val context: FavoriteRepository,
    val item: FavoriteEntity
) {
    // Operation 4 of DaoCall works on the favorite entity
    suspend fun execute() {
        val dao = context.dao
        // The true argument tells Room to wrap this call in a database transaction.
        CoroutinesRoom.execute(dao.database, true, DaoCall(4, dao, item))
    }
}
