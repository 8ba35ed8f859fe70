package app.channels

import app.channels.load.LoadResult

class KeyActionDeleter(
    private val repository: MainViewModel,
    private val key: String
) {
    suspend fun run() {
        // Writes key via setPlayerLongOk; failures are reported through setScanErrorMessage.
        val result: LoadResult = repository.userPreferences.setPlayerLongOk(key)
        MainViewModel.setScanErrorMessage(repository, result, "Failed to update key action")
    }
}
