/*
 * Produces one health entity for a channel URL. Blank URLs, URLs not starting with http, and
 * cleartext http URLs are reported OFFLINE at once with a reason. All other URLs are checked on
 * the scanner's dispatcher.
 */
package app.health

import com.galvatix.iptv.data.source.local.entity.ChannelHealthEntity
import kotlinx.coroutines.withContext

class UrlHealthCheck(
    private val scanner: ChannelHealthScanner,
    private val channelId: String,
    private val url: String
) {
    suspend fun check(): ChannelHealthEntity {
        if (url.isBlank() || !url.startsWith("http", ignoreCase = true)) {
            return ChannelHealthEntity(channelId, "OFFLINE", System.currentTimeMillis(), null, "Invalid URL", null)
        }
        if (url.startsWith("http://", ignoreCase = true)) {
            return ChannelHealthEntity(channelId, "OFFLINE", System.currentTimeMillis(), null, "Cleartext HTTP not permitted", null)
        }
        return withContext(scanner.dispatcher) {
            ChannelHealthCheck(scanner, null, url, channelId).invoke(this, null) as ChannelHealthEntity
        }
    }
}
