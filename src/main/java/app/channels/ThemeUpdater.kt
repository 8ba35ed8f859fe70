package app.channels

import app.channels.load.LoadResult

class ThemeUpdater(
    private val repository: MainViewModel,
    private val themeName: String
) {
    suspend fun run() {
        // Saves themeName; a failed result surfaces as the scan error message.
        val result: LoadResult = repository.userPreferences.setTheme(themeName)
        MainViewModel.setScanErrorMessage(repository, result, "Failed to update theme")
    }
}
