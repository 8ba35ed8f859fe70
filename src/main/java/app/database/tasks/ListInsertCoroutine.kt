package app.database.tasks

import androidx.leanback.transition.d_2
import db.withTransaction

/**
 * The list is kept by reference, so changes made before execute runs are written too.
 */
class ListInsertCoroutine(
    val context: ChannelRepository,
    val items: ArrayList<Any>
) {
    // Hands the whole list to the DAO inside one transaction
    suspend fun execute() {
        val dao = context.dao
        withTransaction(dao.database) {
            d_2.M(dao, items)
        }
    }
}
