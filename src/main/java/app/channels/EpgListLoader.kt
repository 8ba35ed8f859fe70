/*
 * Loads today's programme entries for one id and publishes them, setting the loading flag first
 * and clearing it in the final update; any failure other than cancellation yields an empty list.
 */
package app.channels

import app.epg.EpgRepository
import app.channels.load.GroupedEntriesLoader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

class EpgListLoader(
    private val viewModel: PlayerViewModel,
    private val query: String
) {
    suspend fun run() {
        viewModel.state.update { it.copy(epgLoading = true) }
        val zone = ZoneId.systemDefault()
        // The window starts at local midnight and ends 24 hours later.
        val start = LocalDate.now(zone).atStartOfDay(zone).toInstant()
        val end = start.plus(Duration.ofDays(1))

        val entries = try {
            val ids = listOf(query)
            val repository = viewModel.epgRepository as EpgRepository
            val grouped = withContext(repository.ioDispatcher) {
                GroupedEntriesLoader(repository, ids, end, start).load()
            }
            // Only one id was requested, so only the first group is used; no groups gives an empty
            // list.
            grouped.values.firstOrNull() ?: emptyList()
        } catch (e: CancellationException) {
            // Rethrowing lets the coroutine stop instead of publishing an empty result.
            throw e
        } catch (e: Exception) {
            emptyList()
        }

        viewModel.state.update {
            it.copy(
                epgEntries = entries,
                epgLoading = false
            )
        }
    }
}
