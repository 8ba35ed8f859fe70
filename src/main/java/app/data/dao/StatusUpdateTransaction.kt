package app.data.dao

import java.util.concurrent.Callable

/**
 * Counts one stream event in stream_metrics: [code] 3 is a play (statement 18), 0 a dead stream
 * (19), 1 an alive one (20) and 2 an unresponsive one (21). A channel with no row is left alone.
 */
class StatusUpdateTransaction(
    private val store: StreamMetricDao,
    private val now: Long,
    private val channelId: String?,
    private val code: Int,
) : Callable<Unit> {

    override fun call() {
        val sharedStatement = ChannelSqlStatement(store.database, when (code) {
            3 -> 18
            0 -> 19
            1 -> 20
            else -> 21
        })
        val statement = sharedStatement.acquire()
        var index = 1
        statement.bindLong(index++, now)
        if (code == 3) statement.bindLong(index++, now)
        if (channelId == null) statement.bindNull(index) else statement.bindString(index, channelId)
        try {
            store.database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                store.database.setTransactionSuccessful()
            } finally {
                store.database.endTransaction()
            }
        } finally {
            sharedStatement.release(statement)
        }
    }
}
