/*
 * Records a buffering timeout for a channel. It writes an UNRESPONSIVE health row stamped with the
 * current time and a fixed reason, then reports the channel as UNRESPONSIVE to the stream
 * repository with no reason.
 */
package app.channels

import androidx.room.CoroutinesRoom
import com.galvatix.iptv.data.source.local.UmaDatabase_Impl
import app.data.dao.ChannelHealthInsertCallable
import usecase.ChannelStatus
import domain.usecase.ChannelStatusParams

class UnresponsiveMarker(
    private val repository: PlayerViewModel,
    private val channelId: String,
) {
    suspend fun run() {
        val dao = repository.channelHealthDao
        val now = System.currentTimeMillis()
        CoroutinesRoom.execute(
            dao.database as UmaDatabase_Impl,
            true,
            ChannelHealthInsertCallable(
                dao,
                channelId,
                "UNRESPONSIVE",
                now,
                null,
                "Stream unresponsive (buffering timeout)",
            ),
        )

        // Runs only after the insert has finished, since CoroutinesRoom.execute suspends until the
        // write completes.
        repository.streamRepository.updateStatus(
            ChannelStatusParams(channelId, ChannelStatus.UNRESPONSIVE, null),
        )
    }
}
