package app.channels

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
        // The row is stored as UNRESPONSIVE, not OFFLINE. ChannelOfflineCheck counts it as checked
        // but never as offline.
        androidx.leanback.transition.d_2.w(
            dao.database as UmaDatabase_Impl,
            ChannelHealthInsertCallable(
                dao = dao,
                channelId = channelId,
                status = "UNRESPONSIVE",
                checkedAt = now,
                responseTime = null,
                errorMessage = "Stream unresponsive (buffering timeout)",
            ),
        )

        // No reason is passed here. The timeout text is kept only in the health row.
        repository.streamRepository.updateStatus(
            ChannelStatusParams(channelId, ChannelStatus.UNRESPONSIVE, null),
        )
    }
}
