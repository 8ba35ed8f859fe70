package app.channels

class BackProtectionUpdater(
    private val owner: MainViewModel,
    private val enabled: Boolean
) {
    suspend fun run() {
        val result = owner.userPreferences.setBackExitProtection(enabled)
        // The result, success or not, goes to setScanErrorMessage with this message.
        owner.setScanErrorMessage(result, "Failed to update back protection")
    }
}
