/*
 * Keeps the current and next guide programme up to date while one channel stays selected. It waits
 * until two seconds after the programme ends, at least five seconds, then fetches now-and-next,
 * writes both to state and repeats.
 */
package app.channels

import app.channels.model.EpgProgram
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun ChannelViewModel.retryFetch(program: EpgProgram, channelId: String?, nextProgram: String) {
    var current = program
    // Set once the guide returned the same programme again; a second repeat stops the refresh.
    var retried = false
    delay((current.end.toEpochMilli() - System.currentTimeMillis() + 2000L).coerceAtLeast(5000))
    while (true) {
        // Ends as soon as a different channel, or none, is current.
        if (uiState.value.currentChannel?.id != channelId) return

        val result = try {
            withContext(epgRepository.ioDispatcher) {
                // A null answer becomes a pair of nulls, which clears both programmes and then
                // ends the loop.
                epgRepository.getNowAndNext(nextProgram) ?: (null to null)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            // Any other fetch failure ends the loop without touching state; cancellation is
            // rethrown.
            return
        }
        val nowPlaying = result.first
        val upNext = result.second
        state.update { state ->
            state.copy(
                currentProgram = nowPlaying,
                nextProgram = upNext,
            )
        }
        if (nowPlaying == null) {
            return
        }
        // A changed start time counts one more advance in epgRetryCount.
        if (nowPlaying.start != current.start) {
            state.update { state ->
                state.copy(
                    epgRetryCount = state.epgRetryCount + 1,
                )
            }
            retried = false
        } else {
            if (retried) return
            retried = true
        }
        current = nowPlaying
        delay((current.end.toEpochMilli() - System.currentTimeMillis() + 2000L).coerceAtLeast(5000))
    }
}
