package usecase

import app.channels.HomeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * On each of [updates], the stored channels of [ids] in that order (unknown ids are left out) and
 * the health rows of those channels, as a pair.
 */
class ChannelStatusFlow(updates: Flow<Any?>, viewModel: HomeViewModel, ids: List<String>, kind: Int) :
    Flow<Any> by updates.map({
        val channels = ids.mapNotNull { id -> viewModel.channelDao.getChannelById(id) }
        val health = viewModel.channelHealthDao.observeHealth().first().filter { h -> h.channelId in ids }
        channels to health
    })
