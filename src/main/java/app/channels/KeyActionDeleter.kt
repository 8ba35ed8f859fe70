/*
 * Saves the key as the long-OK player action and passes the result to setScanErrorMessage with a
 * failure message.
 */
package app.channels

import app.result.LoadResult

class KeyActionDeleter(
    private val repository: MainViewModel,
    private val key: String
) {
    suspend fun run() {
        val result: LoadResult<Unit> = repository.userPreferences.setPlayerLongOk(key)
        repository.setScanErrorMessage(result, "Failed to update key action")
    }
}
