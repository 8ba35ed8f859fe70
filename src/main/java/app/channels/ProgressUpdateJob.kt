package app.channels

/** Stores the always-show-program-bar setting and reports a failed update. */
internal class ProgressUpdateJob(private val ownerViewModel: MainViewModel, private val force: Boolean) {
    suspend operator fun invoke() {
        // A failed write is only logged with this message; nothing is returned to the caller.
        ownerViewModel.logIfFailure(
            result = ownerViewModel.userPreferences.setAlwaysShowProgramBar(force),
            action = "Failed to update program bar"
        )
    }
}
