/*
 * Loads now-and-next programmes for one channel on the EPG repository's IO dispatcher and writes
 * them into player state. When a current programme exists, it restarts switchJob to call
 * retryFetch with the current item's id.
 */
package app.channels

import androidx.lifecycle.viewModelScope
import app.channels.load.EpgSyncRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChannelSwitchLoader(
    private val viewModel: PlayerViewModel,
    private val channelId: String
) {
    suspend fun run() {
        val results = try {
            val repository = viewModel.epgRepository as EpgSyncRepository
            withContext(repository.ioDispatcher) {
                repository.ensureLoaded()
                // A channel with no guide data yields a null pair, which clears both programme
                // fields below.
                repository.getNowAndNext(channelId) ?: (null to null)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Load failures are dropped and leave the programme fields untouched; cancellation is
            // rethrown so the coroutine still stops.
            return
        }
        try {
            val currentProgram = results.first
            val nextProgram = results.second
            viewModel.state.update {
                it.copy(
                    currentProgram = currentProgram,
                    nextProgram = nextProgram
                )
            }
            if (currentProgram != null) {
                val savedChannelId = channelId
                viewModel.switchJob?.cancel()
                // The old switchJob is already cancelled here, so with no current item nothing is
                // retried and no job runs.
                val selectedPlaylistId = viewModel.state.value.item?.id ?: return
                viewModel.switchJob =
                    viewModel.viewModelScope.launch {
                        viewModel.retryFetch(currentProgram, selectedPlaylistId, savedChannelId)
                    }
            }
        } catch (e: Exception) {
        }
    }
}
