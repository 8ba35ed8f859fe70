package app.database.tasks

import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import androidx.room.withTransaction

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
        dao.database.withTransaction {
            dao.syncChannels(items as List<ChannelEntity>)
        }
    }
}
