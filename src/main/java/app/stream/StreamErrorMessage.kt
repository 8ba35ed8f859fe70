package app.stream

import android.content.Context

/**
 * Error text held as separate title and explanation strings.
 */
data class StreamErrorMessage(
    val title: String,
    val explanation: String
)

fun applyOnlineStatus(status: StreamErrorMessage, context: Context, ctx: StreamErrorContext): StreamErrorMessage {
    // A stream seen online within the last hour gets a different explanation.
    if (ctx.previousStatus == "ONLINE") {
        val lastCheckedAt = ctx.lastCheckedAt
        // 3600000 ms is one hour. A status checked 30 minutes ago (1,800,000 ms) gets the
        // replacement text, while one checked 61 minutes ago keeps the original.
        // previousStatus must equal "ONLINE" exactly, and a lastCheckedAt in the future
        // gives a negative difference, which also passes.
        if (lastCheckedAt != null && System.currentTimeMillis() - lastCheckedAt < 3600000L) {
            // The resource string is formatted with the original explanation as its
            // argument, and the title is kept.
            return StreamErrorMessage(status.title, context.getString(2131886156, status.explanation))
        }
    }
    return status
}
