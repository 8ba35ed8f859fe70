/*
 * Runs the EPG sync, then enriches channels; a non-cancellation failure returns early and skips
 * enrichment, while cancellation still propagates.
 */
package app.channels

import app.channels.load.EpgSyncRepository
import kotlinx.coroutines.CancellationException

class ChannelRefresher(
    private val viewModel: PlayerViewModel
) {
    suspend fun run() {
        try {
            (viewModel.epgRepository as EpgSyncRepository).runInBackground()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return
        }
        viewModel.enrichChannels()
    }
}
