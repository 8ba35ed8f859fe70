package progress

/** A download's progress as the player's state takes it: its total size. */
data class ProgressSnapshot(val totalBytes: Long)
