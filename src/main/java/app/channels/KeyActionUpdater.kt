package app.channels

class KeyActionUpdater(
    private val owner: MainViewModel,
    private val key: String
) {
    suspend fun run() {
        val result = owner.userPreferences.setPlayerKeyLeftRight(key)
        // The key is stored as given; setScanErrorMessage reports a failure.
        owner.setScanErrorMessage(result, "Failed to update key action")
    }
}
