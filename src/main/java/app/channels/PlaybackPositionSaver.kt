/*
 * Saves the player's current position and duration for a channel through the playback repository's
 * local data source, on that repository's dispatcher.
 */
package app.channels

import kotlinx.coroutines.withContext
import app.channels.load.PlaybackRepository
import androidx.media3.common.Player
import app.result.LoadResult

class PlaybackPositionSaver(
    private val repository: PlayerViewModel,
    private val channelId: String,
    private val position: Player,
) {
    suspend fun run() {
        val useCase = repository.savePlaybackPositionUseCase
        val positionValue = position.currentPosition
        val durationValue = position.duration

        // Player.duration is C.TIME_UNSET, a negative value, while the media length is unknown, so
        // nothing is saved in that case.
        if (positionValue < 0L || durationValue < 0L) {
            LoadResult.Failure(IllegalArgumentException("Position and duration must be non-negative"))
            return
        }

        // The cast throws ClassCastException if the use case holds any other repository type.
        val playbackRepository = useCase.repository as PlaybackRepository
        val ds = playbackRepository.localDataSource
        val ch = channelId
        val pos = positionValue
        val dur = durationValue
        withContext(playbackRepository.dispatcher) {
            ds.savePosition(pos, dur, ch)
        }
    }
}
