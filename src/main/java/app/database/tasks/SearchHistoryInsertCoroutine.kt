package app.database.tasks

import androidx.leanback.transition.d_2
import com.galvatix.iptv.data.source.local.entity.SearchHistoryEntity
import app.data.dao.DaoCall
import dao.SwitchCall

class SearchHistoryInsertCoroutine(
    val context: SearchHistoryRepository,
    val entry: SearchHistoryEntity
) {
    // Writes the entry first, then runs SwitchCall's operation 1 as a second step
    suspend fun execute() {
        context.dao.let { d_2.w(it.database, DaoCall(7, it, entry)) }

        // Starts only after the first call returns; these are two separate calls on the same
        // database.
        context.dao.let { d_2.w(it.database, SwitchCall(it, 1)) }
    }
}
