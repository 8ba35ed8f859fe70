package app.database.tasks

import androidx.leanback.transition.d_2
import dao.SwitchCall

class ClearCoroutine(
    val context: SearchHistoryRepository
) {
    // Operation 0 of SwitchCall runs on the search history DAO
    suspend fun execute() {
        val dao = context.dao
        // Unlike DaoCall, SwitchCall takes the DAO before the operation code.
        d_2.w(dao.database, SwitchCall(dao, 0))
    }
}
