package app.update

/** Progress of the app-update check as the settings row shows it. */
sealed interface UpdateState {
    object Checking : UpdateState
    object UpToDate : UpdateState
    data class UpdateFailure(val message: String) : UpdateState
}
