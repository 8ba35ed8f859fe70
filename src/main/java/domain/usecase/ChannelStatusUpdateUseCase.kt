package domain.usecase

import app.channels.load.AliveStatusReporter
import app.channels.load.DeadStatusReporter
import app.channels.load.ReportUnresponsiveJob
import app.channels.load.StreamMetricsRepository
import app.data.dao.ChannelHealthDao
import usecase.ChannelStatus

/** A channel's new stream status, with the reason of a dead one. */
data class ChannelStatusParams(val channelId: String?, val status: ChannelStatus, val reason: String?)

/** The channels' stream health as the player's helpers update it and report it ([remoteSource]). */
class ChannelStatusUpdateUseCase(val channelHealthDao: ChannelHealthDao, val remoteSource: StreamMetricsRepository) {
    /** Stores the status in the channel's stream metrics and reports it to the backend. */
    suspend fun updateStatus(params: ChannelStatusParams) {
        val id = params.channelId ?: return
        when (params.status) {
            ChannelStatus.ALIVE -> AliveStatusReporter(remoteSource, id)()
            ChannelStatus.DEAD -> DeadStatusReporter(remoteSource, id, params.reason)()
            ChannelStatus.UNRESPONSIVE -> ReportUnresponsiveJob(remoteSource, id)()
        }
    }
}
