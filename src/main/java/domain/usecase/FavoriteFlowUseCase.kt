package domain.usecase

import app.data.dao.ChannelDao
import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import kotlinx.coroutines.flow.Flow

/** The stored active channels as a flow. */
class FavoriteFlowUseCase(val channelDao: ChannelDao) {
    fun createFlow(params: Unit): Flow<List<ChannelEntity>> = channelDao.observeActiveChannels()
}
