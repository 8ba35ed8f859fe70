package app.channels

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChannelViewModel.cacheBitmap(key: String, originalBitmap: Bitmap) {
    // The write runs inside withContext(Dispatchers.IO), suspending the caller until it finishes.
    withContext(Dispatchers.IO) {
        app.health.PlayerThumbnailSaver(originalBitmap, key, thumbnailExtractor).execute()
    }
}
