/*
 * Checks a position and duration, then saves them for the channel on the repository's dispatcher
 * and returns the repository's result.
 */
package app.channels

import app.channels.load.Failure
import app.channels.load.LoadResult
import app.channels.load.SettingsState
import kotlinx.coroutines.withContext

class PlaybackPositionUpdater(
    private val viewModel: PlayerViewModel,
    private val channelId: String,
    private val playbackState: SettingsState
) {
    suspend fun run(): LoadResult = with(viewModel.repositoryCallUseCase) {
        val pos = playbackState.position
        val dur = playbackState.duration
        // Negative values return a Failure without touching the repository, rather than throwing;
        // zero is accepted.
        if (pos < 0 || dur < 0) {
            Failure(IllegalArgumentException("Position and duration must be non-negative"))
        } else {
            withContext(repository.dispatcher) {
                repository.savePlaybackPosition(
                    channelId = channelId,
                    position = pos,
                    duration = dur
                )
            }
        }
    }
}
