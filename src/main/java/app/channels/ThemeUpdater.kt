/*
 * Stores the theme name in user preferences and passes the result to setScanErrorMessage with a
 * failure message.
 */
package app.channels

import app.result.LoadResult

class ThemeUpdater(
    private val repository: MainViewModel,
    private val themeName: String
) {
    suspend fun run() {
        val result: LoadResult<Unit> = repository.userPreferences.setTheme(themeName)
        repository.setScanErrorMessage(result, "Failed to update theme")
    }
}
