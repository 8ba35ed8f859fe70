/*
 * Checks a server for a newer app build, downloads it with the system DownloadManager and hands it
 * to the package installer. checkForUpdate reads the server address and session code from shared
 * preferences and turns the JSON reply into an UpdateInfo. startDownload enqueues that info's URL
 * to a fixed APK file and registers a DownloadCompleteReceiver, which calls installUpdate once the
 * matching download succeeds. downloadId and receiver carry state between these steps: the
 * receiver checks each broadcast against downloadId, and a new download unregisters the previous
 * receiver. installUpdate launches the installer only when the downloaded APK's first signing
 * certificate matches the installed app's.
 */
package app.update

import model.UpdateInfo

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import java.io.File

import kotlin.math.ln
import kotlin.math.pow

import org.json.JSONObject

import network.HttpClient

class AppUpdater(val context: Context) {
    /**
     * Receiver from the latest startDownload, kept so the next call can unregister it before
     * registering a new one.
     */
    var receiver: DownloadCompleteReceiver? = null
    /**
     * Id returned by DownloadManager.enqueue, -1 until a download is enqueued; the receiver
     * ignores completion broadcasts for any other id.
     */
    var downloadId: Long = -1

    /**
     * Returns update details only when the request succeeds and the JSON has both success and
     * updateAvailable true; any other reply or any exception yields null.
     */
    fun checkForUpdate(): UpdateInfo? {
        return try {
            // Trailing slashes are stripped so the endpoint path can be appended with exactly one
            // separator, even when the stored address ends in a slash.
            val serverUrl =
                (context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
                    .getString("server_url", "https://media.example/")
                    ?: "https://media.example/").trim().trimEnd('/')
            val tvCode =
                context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
                    .getString("tv_code", "") ?: ""

            // Falls back to version code 1 if the package lookup fails, so the server is still
            // asked about updates.
            val currentVersionCode = try {
                context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
            } catch (_: Exception) {
                1L
            }

            // The version code is sent as an Int, and the stored tv code is sent as the session
            // header, empty if none is stored.
            val response = HttpClient.get(
                "$serverUrl/api/v1/app/version?currentVersion=${currentVersionCode.toInt()}",
                mapOf(
                    "Accept" to "application/json",
                    "X-Session-ID" to tvCode,
                ),
            )

            // use closes the response on every path, including the early return of the UpdateInfo
            // from inside the block.
            response.use {
                if (it.isSuccessful) {
                    // An absent body parses as an empty object, which fails the success check and
                    // ends in null.
                    val responseBody = it.body?.string() ?: "{}"
                    val json = JSONObject(responseBody)

                    if (json.optBoolean("success", false) &&
                        json.optBoolean("updateAvailable", false)
                    ) {
                        // A missing latestVersion object gives empty strings and a zero size, so
                        // the formatted file size is empty too.
                        val latestVersion = json.optJSONObject("latestVersion")
                        return UpdateInfo(
                            versionName = latestVersion?.optString("versionName", "") ?: "",
                            releaseNotes = latestVersion?.optString("releaseNotes", "")
                                ?.takeIf { s -> s != "null" } ?: "",
                            fileSize = formatFileSize(latestVersion?.optLong("apkFileSize", 0) ?: 0L),
                            downloadUrl = latestVersion?.optString("downloadUrl", "") ?: "",
                            isMandatory = json.optBoolean("isMandatory", false),
                        )
                    }
                }
            }
            null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reports through onResult, possibly more than once: DownloadStarted right after enqueueing,
     * then later the receiver's install result or failure, or UpdateFailure if any setup step
     * throws.
     */
    fun startDownload(
        updateInfo: UpdateInfo,
        onResult: (UpdateResult) -> Unit,
    ) {
        val downloadUrl = updateInfo.downloadUrl
        if (downloadUrl.isEmpty()) {
            onResult(UpdateFailure("No download URL"))
            return
        }

        try {
            // A previous receiver may already be unregistered; failures are ignored
            receiver?.let { runCatching { context.unregisterReceiver(it) } }

            val downloadFile = File(
                context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "UMAIPTV.apk",
            )
            // Removing an old copy frees the fixed file name for this download, which
            // installUpdate later reads from the same path.
            if (downloadFile.exists()) downloadFile.delete()

            val uri = Uri.parse(downloadUrl)
            val request =
                DownloadManager.Request(uri).apply {
                    setTitle("App Update")
                    setDescription("Downloading update...")
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    // Targets the same app-specific Downloads directory and file name that
                    // installUpdate and the deletion above use.
                    setDestinationInExternalFilesDir(
                        context,
                        Environment.DIRECTORY_DOWNLOADS,
                        "UMAIPTV.apk",
                    )
                    setAllowedOverMetered(true)
                    setAllowedOverRoaming(true)
                }
            val downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // Stored before the receiver is registered, so any completion broadcast can be matched
            // against it.
            downloadId = downloadManager.enqueue(request)

            onResult(DownloadStarted)

            // The receiver holds this updater to read downloadId and to call installUpdate once
            // the download succeeds.
            receiver = DownloadCompleteReceiver(this, downloadManager, onResult)
            ContextCompat.registerReceiver(
                context,
                receiver!!,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                ContextCompat.RECEIVER_EXPORTED,
            )
        } catch (e: Exception) {
            Log.e("AppUpdater", "Error downloading update", e)
            onResult(UpdateFailure("Failed to start download"))
        }
    }

    /**
     * Returns true only when the first content signer of the installed package and of the archive
     * encode to identical bytes; missing signing info or any exception gives false.
     */
    fun verifySignature(file: File): Boolean {
        return try {
            val installedSignatures =
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES,
                )
                    .signingInfo
                    ?.apkContentsSigners
            val downloadedSignatures =
                context.packageManager.getPackageArchiveInfo(
                    file.absolutePath,
                    PackageManager.GET_SIGNING_CERTIFICATES,
                )
                    ?.signingInfo
                    ?.apkContentsSigners
            if (installedSignatures.isNullOrEmpty() || downloadedSignatures.isNullOrEmpty()) {
                Log.e("AppUpdater", "Could not retrieve signatures for verification")
                return false
            }
            installedSignatures[0].toByteArray().contentEquals(
                downloadedSignatures[0].toByteArray(),
            )
        } catch (e: Exception) {
            Log.e("AppUpdater", "Signature verification error", e)
            false
        }
    }

    companion object {
        /**
         * Looks for the APK at the path startDownload used, checks its signature and opens the
         * system installer; each outcome is returned as an UpdateResult instead of being thrown.
         */
        fun installUpdate(updater: AppUpdater): UpdateResult {
            val caller = updater.context

            val ctx = caller
            return try {
                val downloadFile = File(
                    ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    "UMAIPTV.apk",
                )
                if (!downloadFile.exists()) {
                    UpdateFailure("Failed to get download file")
                } else if (!updater.verifySignature(downloadFile)) {
                    Log.e("AppUpdater", "APK signature verification failed — refusing to install")
                    // The rejected file is deleted, so a later install call reports a missing file
                    // instead.
                    downloadFile.delete()
                    UpdateFailure("Update verification failed — signature mismatch")
                } else {
                    // The file is shared as a content URI from the FileProvider whose authority is
                    // the package name plus .provider, which must match a provider declared for
                    // the app.
                    val apkUri = FileProvider.getUriForFile(
                        ctx,
                        "${ctx.packageName}.provider",
                        downloadFile,
                    )
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(apkUri, "application/vnd.android.package-archive")
                        // NEW_TASK lets the activity start from a non-activity context, and the
                        // read grant lets the installer open the content URI.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    ctx.startActivity(intent)
                    InstallStarted
                }
            } catch (e: Exception) {
                Log.e("AppUpdater", "Error installing update", e)
                UpdateFailure("Failed to install update")
            }
        }

        /**
         * Formats a byte count with one decimal and a binary unit; zero or negative gives an empty
         * string, and counts under 1024 stay in bytes, e.g. 500 gives 500 B.
         */
        fun formatFileSize(bytes: Long): String {
            if (bytes <= 0) return ""
            if (bytes < 1024) return "$bytes B"
            // The exponent is the whole part of log base 1024, clamped to 1..6 so it indexes the
            // unit letters; e.g. 1536 bytes gives about 1.06, so exp is 1.
            val exp = (ln(bytes.toDouble()) / ln(1024.0)).toInt().coerceIn(1, 6)
            val pre = "KMGTPE"[exp - 1]
            // Continuing the example, 1536 / 1024 = 1.5 prints 1.5 KB; the decimal separator
            // follows the default locale.
            return String.format("%.1f %sB", bytes / 1024.0.pow(exp.toDouble()), pre)
        }
    }
}
