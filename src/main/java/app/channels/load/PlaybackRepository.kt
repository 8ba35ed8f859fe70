package app.channels.load

import app.database.tasks.PlaybackLocalDataSource
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the playback data source and dispatcher; it has no logic of its own.
 */
class PlaybackRepository(
    val localDataSource: PlaybackLocalDataSource,
    val dispatcher: CoroutineDispatcher
) {
}
