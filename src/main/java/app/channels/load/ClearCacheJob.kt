/*
 * Deletes everything inside the app cache directory, returning null when it cannot be listed.
 */
package app.channels.load

class ClearCacheJob(private val context: SettingsRepository) {
    suspend operator fun invoke(): Unit? {
        val cacheDir = context.context.cacheDir
        return cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
