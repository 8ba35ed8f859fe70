/*
 * Pairs each channel ID found through repository.channelDao with its stream URL resolved by
 * StreamUrlTemplate against repository.template.
 */
package app.health

import com.galvatix.iptv.data.source.remote.playlist.StreamUrlTemplate

/**
 * Resolves stream URLs for a batch of channel IDs.
 */
internal class ChannelStreamResolver(
    private val channelIds: List<String>,
    private val repository: ThumbnailStore,
) {
    suspend fun execute(): List<Pair<String, String>> {
        val results = mutableListOf<Pair<String, String>>()
        channelIds.forEach { targetId ->
            val entity = repository.channelDao.getChannelById(targetId) ?: return@forEach
            val resolvedUrl = StreamUrlTemplate.resolve(repository.template, entity.streamUrl)
            results.add(Pair(targetId, resolvedUrl))
        }
        return results
    }
}
