package app.channels.load

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock

/**
 * Holds refreshMutex, so no refresh runs while the cache is cleared.
 */
suspend fun EpgSyncRepository.clearCache() {
    refreshMutex.withLock {
        try {
            programDao.clearAll()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Failures are ignored; the in-memory cache is cleared regardless.
        }
        cacheByChannel.clear()
        // Set even when the DAO clear failed.
        loaded = true
        // The next guide load fetches the guide again.
        completed = false
    }
}

/** Deletes the stored programmes of the guide. */
suspend fun EpgSyncRepository.clearData() = programDao.clearAll()
