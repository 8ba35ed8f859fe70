package app.database.tasks

import androidx.room.CoroutinesRoom
import dao.SwitchCall

class ClearCoroutine(
    val context: SearchHistoryRepository
) {
    // Operation 0 of SwitchCall runs on the search history DAO
    suspend operator fun invoke() = execute()

    suspend fun execute() {
        val dao = context.dao
        // Unlike DaoCall, SwitchCall takes the DAO before the operation code.
        CoroutinesRoom.execute(dao.database, true, SwitchCall(dao, 0))
    }
}
