package app.channels

import app.channels.load.LoadResult

class SleepTimerUpdater(
    private val repository: MainViewModel,
    private val minutes: Int
) {
    suspend fun run() {
        // Saves the default minutes; a failed result becomes the scan error message.
        val result: LoadResult = repository.userPreferences.setSleepTimerDefaultMinutes(minutes)
        MainViewModel.setScanErrorMessage(repository, result, "Failed to update sleep timer")
    }
}
