/*
 * Describes one stream source: a direct URL, an optional proxy and a primary flag.
 */
package app.stream

data class StreamSlot(
    val directUrl: String,
    val proxyUrl: String?,
    val isPrimary: Boolean
)
