/*
 * Runs a UrlHealthCheck for every pair in parallel inside the given scope and gathers the
 * resulting health entities.
 */
package app.health

import com.galvatix.iptv.data.source.local.entity.ChannelHealthEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class HealthCheckAll(
    private val scope: CoroutineScope,
    private val pairs: List<Pair<String, String>>,
    private val scanner: ChannelHealthScanner
) {
    suspend fun checkAll(): List<ChannelHealthEntity> {
        // Checks all channels concurrently, each pair is (channelId, url)
        val deferred = pairs.map { (id, url) ->
            scope.async { UrlHealthCheck(scanner, id, url).check() }
        }
        // awaitAll returns results in the order of pairs, so result i belongs to pairs[i]. An
        // empty pairs list yields an empty list.
        return deferred.awaitAll()
    }
}
