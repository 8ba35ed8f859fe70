/*
 * Runs FrameThumbnailTask under a 30-second timeout with a fresh retriever and bitmap holders,
 * turning any exception, a timeout included, into false.
 */
package app.health

import android.util.Log

/**
 * Task that orchestrates the thumbnail fetch with timeout and resource cleanup.
 */
internal class ThumbnailFetchTask(
    private val store: ThumbnailStore,
    private val key: String,
    private val url: String,
) {
    suspend fun execute(): Boolean {
        val retriever = android.media.MediaMetadataRetriever()
        val frameHolder = kotlin.jvm.internal.Ref.ObjectRef<android.graphics.Bitmap?>()
        val scaledHolder = kotlin.jvm.internal.Ref.ObjectRef<android.graphics.Bitmap?>()

        return try {
            kotlinx.coroutines.withTimeout(30_000L) {
                FrameThumbnailTask(url, store, retriever, frameHolder, scaledHolder, key).execute()
            }
        } catch (e: Exception) {
            Log.e("ThumbnailExtractor", "Failed thumbnail for $key: ${e.message}", e)
            false
        } finally {
            // Cleanup runs on every path: the retriever is released and its own error is only
            // logged, and any bitmap still held, such as one left by a timeout, is recycled unless
            // it is already recycled.
            try { retriever.release() } catch (e: Exception) { Log.w("ThumbnailExtractor", "Failed to release retriever for $key: ${e.message}") }
            frameHolder.element?.let { if (!it.isRecycled) it.recycle() }
            scaledHolder.element?.let { if (!it.isRecycled) it.recycle() }
        }
    }
}
