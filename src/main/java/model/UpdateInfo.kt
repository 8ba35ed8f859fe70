package model

/** An available app update, as reported by the server's version check. */
data class UpdateInfo(
    val versionName: String,
    val releaseNotes: String,
    val fileSize: String,
    val downloadUrl: String,
    val isMandatory: Boolean,
)
