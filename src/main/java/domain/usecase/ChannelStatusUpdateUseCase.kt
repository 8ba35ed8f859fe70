package domain.usecase

import app.channels.load.StreamMetricsRepository
import app.data.dao.ChannelHealthDao

/** The channels' stream health as the player's helpers update it and report it ([remoteSource]). */
class ChannelStatusUpdateUseCase(val channelHealthDao: ChannelHealthDao, val remoteSource: StreamMetricsRepository)
