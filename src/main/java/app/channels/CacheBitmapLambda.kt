package app.channels

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers.IO as V0_2
import kotlinx.coroutines.withContext

internal suspend fun ChannelViewModel.cacheBitmap(key: String, originalBitmap: Bitmap) {
    // The write runs inside withContext(V0_2), suspending the caller until it finishes.
    withContext(V0_2) {
        app.health.PlayerThumbnailSaver(originalBitmap, key, thumbnailExtractor).execute()
    }
}
