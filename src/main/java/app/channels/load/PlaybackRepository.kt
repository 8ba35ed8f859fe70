package app.channels.load

import app.database.tasks.PlaybackLocalDataSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import progress.ProgressSnapshot

/**
 * Holds the playback data source and dispatcher; it has no logic of its own.
 */
class PlaybackRepository(
    val localDataSource: PlaybackLocalDataSource,
    val dispatcher: CoroutineDispatcher
) {
    /** Saves where [channelId] was left; a failed save comes back as a Failure (PlaybackPositionUpdater). */
    suspend fun savePlaybackPosition(channelId: String, position: Long, duration: Long): LoadResult =
        try { localDataSource.savePosition(position, duration, channelId); app.result.LoadResult.Success(Unit) } catch (e: CancellationException) { throw e } catch (e: Exception) { Failure(e) }

    /** The saved duration of [channelId] as the progress's total, null while none is saved (ChannelFlowLoader). */
    fun getEntriesFlow(channelId: String): Flow<ProgressSnapshot?> =
        PlaybackPositionFlow(this, channelId)().map { saved -> saved?.let { ProgressSnapshot(it.durationMs) } }
}
