/*
 * Turns channel ids into (channelId, url) pairs by looking up each channel through the scanner's
 * DAO and resolving its stream URL against the scanner's base URL.
 */
package app.health

import com.galvatix.iptv.data.source.remote.playlist.StreamUrlTemplate

class StreamUrlCollector(
    private val channelIds: List<String>,
    private val baseScanner: ChannelHealthScanner
) {
    suspend fun collect(): List<Pair<String, String>> {
        val tasks = ArrayList<Pair<String, String>>()
        for (id in channelIds) {
            // Channels missing from the database are skipped
            val channel = baseScanner.channelDao.getChannelById(id) ?: continue
            val url = StreamUrlTemplate.resolve(baseScanner.baseUrl, channel.streamUrl)
            tasks.add(id to url)
        }
        // Output order follows channelIds, and duplicate ids give duplicate pairs.
        return tasks
    }
}
