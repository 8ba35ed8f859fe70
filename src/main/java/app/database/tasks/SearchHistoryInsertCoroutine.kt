package app.database.tasks

import androidx.room.CoroutinesRoom
import com.galvatix.iptv.data.source.local.entity.SearchHistoryEntity
import app.data.dao.DaoCall
import dao.SwitchCall

class SearchHistoryInsertCoroutine(
    val context: SearchHistoryRepository,
    val entry: SearchHistoryEntity
) {
    // Writes the entry first, then runs SwitchCall's operation 1 as a second step
    suspend operator fun invoke() = execute()

    suspend fun execute() {
        context.dao.let { CoroutinesRoom.execute(it.database, true, DaoCall(7, it, entry)) }

        // Starts only after the first call returns; these are two separate calls on the same
        // database.
        context.dao.let { CoroutinesRoom.execute(it.database, true, SwitchCall(it, 1)) }
    }
}
