/*
 * Rejects blank or non-https URLs with false before any fetch is tried, then runs
 * ThumbnailFetchTask for the key on the store's dispatcher and returns its result.
 */
package app.health

import kotlinx.coroutines.withContext

/**
 * Loads a single remote thumbnail from a URL.
 */
internal class RemoteThumbnailLoader(
    private val store: ThumbnailStore,
    private val key: String,
    private val url: String,
) {
    suspend fun execute(): Boolean {
        if (url.isBlank() || !url.startsWith("https://", ignoreCase = true)) return false
        return withContext(store.dispatcher) {
            ThumbnailFetchTask(store, key, url).execute()
        }
    }
}
