package app.stream

/**
 * Error text held as separate title and explanation strings.
 */
data class StreamErrorMessage(
    val title: String,
    val explanation: String
)
