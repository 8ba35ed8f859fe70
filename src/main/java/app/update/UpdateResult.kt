package app.update

/** Outcome of an update download or install, reported to the caller's callback. */
sealed interface UpdateResult

object DownloadStarted : UpdateResult

object InstallStarted : UpdateResult
