package app.channels

import android.graphics.Bitmap
import kotlinx.coroutines.V0_2
import kotlinx.coroutines.withContext

internal suspend fun ChannelViewModel.cacheBitmap(key: String, originalBitmap: Bitmap) {
    // The write runs inside withContext(V0_2), suspending the caller until it finishes.
    withContext(V0_2) {
        writeBitmap(key, originalBitmap)
    }
}
