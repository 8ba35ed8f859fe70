/*
 * Records a playback failure for one channel and turns it into an error message on the player
 * state. It reads the channel's previous health row, writes a new OFFLINE row with the reason, and
 * reports the channel as DEAD to the stream repository. It then counts offline and checked
 * channels in the given category. With three or more checked and at least half of them offline, a
 * provider-wide message replaces the reason-based one. The chosen message and the counts go
 * through applyOnlineStatus before the title and detail are written into the state.
 */
package app.channels

import android.os.CancellationSignal
import com.galvatix.iptv.R
import com.galvatix.iptv.data.source.local.UmaDatabase_Impl
import app.data.dao.ChannelHealthInsertCallable
import app.data.dao.HealthQueryCallable
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.typed
import com.galvatix.iptv.data.source.local.entity.ChannelHealthEntity
import app.stream.StreamErrorContext
import app.stream.StreamErrorMessage
import app.stream.applyOnlineStatus
import usecase.ChannelStatus
import domain.usecase.ChannelStatusParams

// Marks a channel as offline and shows an error message. If at least half of the
// checked channels in the same category are offline, a provider-wide message is shown.
class ChannelOfflineCheck(
    private val repository: PlayerViewModel,
    private val channelId: String?,
    private val reason: String,
    private val categoryId: String,
) {
    suspend fun run() {
        val dao = repository.channelHealthDao

        // When channelId is null the lookup binds NULL, and in SQL equality with NULL matches no
        // row, so the previous status and timestamp come out absent.
        val healthQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM channel_health WHERE channelId = ?",
            1,
        ).apply { if (channelId == null) bindNull(1) else bindString(1, channelId) }
        // Reads the old row before the insert below, so lastCheckedAt and previousStatus describe
        // the state before this failure; firstOrNull takes only the first emission instead of
        // observing later changes.
        val health = CoroutinesRoom.createFlow(
            dao.database as UmaDatabase_Impl,
            false,
            arrayOf("channel_health"),
            HealthQueryCallable(dao, healthQuery, 1).typed<ChannelHealthEntity?>(),
        ).firstOrNull()

        val now = System.currentTimeMillis()
        // Written before the category counts are taken, so if this channel belongs to categoryId
        // its new OFFLINE row is already part of both counts.
        CoroutinesRoom.execute(
            dao.database as UmaDatabase_Impl,
            true,
            ChannelHealthInsertCallable(dao, channelId, "OFFLINE", now, null, reason),
        )

        repository.streamRepository.updateStatus(
            ChannelStatusParams(channelId, ChannelStatus.DEAD, reason),
        )

        val offlineCountQuery = RoomSQLiteQuery.acquire(
            "\n        SELECT COUNT(*) FROM channel_health h\n        INNER JOIN channels c ON c.id = h.channelId\n        WHERE c.categoryId = ? AND h.status = 'OFFLINE'\n    ",
            1,
        )
        offlineCountQuery.bindString(1, categoryId)
        val offlineCount = CoroutinesRoom.execute(
            dao.database as UmaDatabase_Impl,
            false,
            CancellationSignal(),
            HealthQueryCallable(dao, offlineCountQuery, 5).typed<Int>(),
        )

        // Any status other than UNKNOWN counts as checked, so OFFLINE and UNRESPONSIVE rows both
        // add to this total.
        val totalCheckedQuery = RoomSQLiteQuery.acquire(
            "\n        SELECT COUNT(*) FROM channel_health h\n        INNER JOIN channels c ON c.id = h.channelId\n        WHERE c.categoryId = ? AND h.status != 'UNKNOWN'\n    ",
            1,
        )
        totalCheckedQuery.bindString(1, categoryId)
        val totalChecked = CoroutinesRoom.execute(
            dao.database as UmaDatabase_Impl,
            false,
            CancellationSignal(),
            HealthQueryCallable(dao, totalCheckedQuery, 6).typed<Int>(),
        )

        val networkProbeContext = StreamErrorContext(
            errorMessage = reason,
            lastCheckedAt = health?.lastCheckedAt,
            previousStatus = health?.status,
            categoryOfflineCount = offlineCount,
            categoryScannedCount = totalChecked,
        )

        val rawMessage = when {
            // Integer division rounds the half down: with 5 checked, 5 / 2 = 2, so 2 offline
            // already qualifies, and with 3 checked one offline is enough. Fewer than 3 checked
            // always falls through to the reason-based messages.
            totalChecked >= 3 && offlineCount >= totalChecked / 2 -> StreamErrorMessage(
                title = repository.context.getString(R.string.error_isp_down_title),
                explanation = repository.context.getString(R.string.error_isp_down_desc),
            )

            else -> when {
                // Reason text is matched case-insensitively in this order and the first substring
                // hit wins; reasons that match none of them get the generic stream message.
                reason.contains("Network connection", ignoreCase = true) -> StreamErrorMessage(
                    repository.context.getString(R.string.error_network_title),
                    repository.context.getString(R.string.error_network_desc),
                )

                reason.contains("Server error", ignoreCase = true) -> StreamErrorMessage(
                    repository.context.getString(R.string.error_server_title),
                    repository.context.getString(R.string.error_server_desc),
                )

                reason.contains("Invalid stream format", ignoreCase = true) -> StreamErrorMessage(
                    repository.context.getString(R.string.error_format_title),
                    repository.context.getString(R.string.error_format_desc),
                )

                reason.contains("All streams exhausted", ignoreCase = true) -> StreamErrorMessage(
                    repository.context.getString(R.string.error_offline_title),
                    repository.context.getString(R.string.error_offline_desc),
                )

                else -> StreamErrorMessage(
                    repository.context.getString(R.string.error_stream_title),
                    repository.context.getString(R.string.error_stream_desc),
                )
            }
        }

        val adjusted = applyOnlineStatus(rawMessage, repository.context, networkProbeContext)

        // Only the error title and detail change; the copy keeps every other field of the current
        // state.
        repository.state.update {
            it.copy(
                errorTitle = adjusted.title,
                errorDetail = adjusted.explanation,
            )
        }
    }
}
