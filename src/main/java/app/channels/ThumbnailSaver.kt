/*
 * Runs PlayerThumbnailSaver for the given bitmap and channel on the thumbnail extractor's
 * dispatcher, suspending until its execute call returns.
 */
package app.channels

import android.graphics.Bitmap
import app.health.PlayerThumbnailSaver
import kotlinx.coroutines.withContext

class ThumbnailSaver(
    private val repository: PlayerViewModel,
    private val channelId: String,
    private val thumbnail: Bitmap,
) {
    suspend fun run() {
        withContext(repository.thumbnailExtractor.dispatcher) {
            PlayerThumbnailSaver(thumbnail, channelId, repository.thumbnailExtractor)
                .execute()
        }
    }
}
