/*
 * Stores the default sleep-timer length in minutes and passes the result to setScanErrorMessage
 * with a failure message.
 */
package app.channels

import app.result.LoadResult

class SleepTimerUpdater(
    private val repository: MainViewModel,
    private val minutes: Int
) {
    suspend fun run() {
        val result: LoadResult<Unit> = repository.userPreferences.setSleepTimerDefaultMinutes(minutes)
        repository.setScanErrorMessage(result, "Failed to update sleep timer")
    }
}
