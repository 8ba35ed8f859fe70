package app.channels

import app.channels.load.LoadResult

class KeyActionUpdater2(
    private val repository: MainViewModel,
    private val key: String
) {
    /**
     * Saves key via setPlayerKeyUpDown; failures surface through setScanErrorMessage.
     */
    suspend fun run() {
        val result: LoadResult = repository.userPreferences.setPlayerKeyUpDown(key)
        MainViewModel.setScanErrorMessage(repository, result, "Failed to update key action")
    }
}
