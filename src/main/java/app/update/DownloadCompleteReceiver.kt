/*
 * Waits for the DownloadManager completion broadcast of the updater's current download, reads that
 * download's status and passes either the install result or a failure to the callback. Broadcasts
 * for other ids are ignored, and if the query returns no row the callback is not called.
 */
package app.update

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadCompleteReceiver(
    val updater: AppUpdater,
    val downloadManager: DownloadManager,
    val callback: (UpdateResult) -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(ctx: Context, intent: Intent) {
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        if (id != updater.downloadId) return

        val query = DownloadManager.Query().apply { setFilterById(updater.downloadId) }
        val cursor = downloadManager.query(query)
        try {
            if (cursor.moveToFirst()) {
                val statusCol = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                when (cursor.getInt(statusCol)) {
                    DownloadManager.STATUS_SUCCESSFUL -> callback(AppUpdater.installUpdate(updater))
                    else -> callback(UpdateFailure("Download failed"))
                }
            }
        } finally {
            // Closed in finally, so the cursor is released even if the callback throws.
            cursor.close()
        }
    }
}
