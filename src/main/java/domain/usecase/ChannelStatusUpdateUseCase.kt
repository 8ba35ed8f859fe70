package domain.usecase

import app.data.dao.ChannelHealthDao

/** The channels' stream health as the player's helpers update it. */
class ChannelStatusUpdateUseCase(val channelHealthDao: ChannelHealthDao)
