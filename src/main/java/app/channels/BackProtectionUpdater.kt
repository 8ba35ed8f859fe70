package app.channels

class BackProtectionUpdater(
    private val owner: MainViewModel,
    private val enabled: Boolean
) {
    suspend fun run() {
        val result = owner.userPreferences.setBackExitProtection(enabled)
        // The result, success or not, goes to handleUpdateResult with this message.
        owner.handleUpdateResult(result, "Failed to update back protection")
    }
}
