package app.channels

class KeyActionUpdater(
    private val owner: MainViewModel,
    private val key: String
) {
    suspend fun run() {
        val result = owner.userPreferences.setPlayerKeyLeftRight(key)
        // The key is stored as given; handleUpdateResult reports the outcome.
        owner.handleUpdateResult(result, "Failed to update key action")
    }
}
