package app.channels.load

import kotlinx.coroutines.sync.withLock

internal class LockedResourceTask(private val owner: EpgSyncRepository) {
    suspend fun execute(): Boolean {
        if (!owner.loaded) {
            owner.refreshMutex.withLock {
                // Rechecked under the lock, since another caller may have loaded while this one
                // waited.
                if (!owner.loaded) {
                    // initial load runs only once, then the refresh follows
                    owner.loadCacheFromDatabase()
                    // Set only after loading returns, so a thrown load is retried.
                    owner.loaded = true
                }
            }
        }

        // refresh data; the answer says whether it succeeded
        return owner.refreshMutex.withLock {
            val refreshed = owner.refresh()
            if (refreshed) {
                owner.completed = true
            }
            refreshed
        }
    }
}
