package app.database.tasks

import androidx.room.CoroutinesRoom
import app.data.dao.DaoCall

class FavoriteRemoveCoroutine(
    val context: FavoriteRepository,
    val channelUrl: String
) {
    // Operation 5 of DaoCall works on the given key
    suspend fun execute() {
        val dao = context.dao
        // channelUrl is passed unchanged, and no check on it happens here.
        CoroutinesRoom.execute(dao.database, true, DaoCall(5, dao, channelUrl))
    }
}
