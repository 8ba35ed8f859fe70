/*
 * When invoked, opens url with an ACTION_VIEW intent from the stored context. kind only matters
 * for kind 1, which adds the empty-string check.
 */
package app.hero

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri

internal class OpenUrlAction(
    private val url: String,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        // Kind 1 ignores an empty URL; other kinds open any URL. Nothing opens when no app handles
        // the intent.
        try {
            when (kind) {
                0 -> {
                    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url))
                    context.startActivity(intent)
                }
                1 -> {
                    val apkUrl = url
                    if (apkUrl.isNotEmpty()) {
                        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(apkUrl))
                        context.startActivity(intent)
                    }
                }
                else -> {
                    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url))
                    context.startActivity(intent)
                }
            }
        } catch (e: ActivityNotFoundException) {
        }
    }
}
