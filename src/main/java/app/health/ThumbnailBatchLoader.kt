/*
 * Starts one RemoteThumbnailLoader per key and URL pair concurrently and returns their results in
 * request order; if any child throws, coroutineScope cancels the others and rethrows.
 */
package app.health

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Loads a batch of remote thumbnails concurrently.
 */
internal class ThumbnailBatchLoader(
    private val requests: List<Pair<String, String>>,
    private val store: ThumbnailStore,
) {
    suspend fun execute(): List<Boolean> = coroutineScope {
        requests.map { (key, url) ->
            async {
                RemoteThumbnailLoader(store, key, url).execute()
            }
        }.awaitAll()
    }
}
