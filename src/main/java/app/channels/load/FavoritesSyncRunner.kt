/*
 * Runs FavoritesSyncer on the repository dispatcher, and logs any exception other than
 * cancellation instead of propagating it. The LoadResult returned by sync is not inspected.
 */
package app.channels.load

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class FavoritesSyncRunner(private val repo: IptvRepository) {
    suspend fun run() {
        try {
            withContext(repo.dispatcher) {
                FavoritesSyncer(repo).sync()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("FavoriteRepo", "Background favorites sync failed: ${e.message}")
        }
    }
}
