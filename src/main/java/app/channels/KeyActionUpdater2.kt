/*
 * Saves the key as the up/down player key action and passes the result to setScanErrorMessage with
 * a failure message.
 */
package app.channels

import app.result.LoadResult

class KeyActionUpdater2(
    private val repository: MainViewModel,
    private val key: String
) {
    suspend fun run() {
        val result: LoadResult<Unit> = repository.userPreferences.setPlayerKeyUpDown(key)
        repository.setScanErrorMessage(result, "Failed to update key action")
    }
}
