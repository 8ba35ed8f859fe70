/*
 * Reads the stored connection settings through the repository's context and passes them to one of
 * its two data sources, returning that fetch's result. Kind 0 uses the M3U URL, and every other
 * kind uses the Xtream host, user and pass.
 */
package app.channels.load

import android.content.Context
import androidx.leanback.widget.Z_2
import app.prefs.ServerPrefs

/** Fetches the playlist from the M3U or the Xtream source, chosen by [kind]. */
internal class PlaylistFetchLambda(
    private val kind: Int,
    private val parent: PlaylistRepository,
) : () -> Any? {
    override fun invoke(): Any? {
        // Any kind other than 0, negatives included, takes the Xtream path.
        when (kind) {
            0 -> {
                val context = parent.context
                val url = context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE).getString("m3u_url", "")
                return parent.m3uDataSource.fetch(url ?: "")
            }
            else -> {
                val context = parent.context
                return parent.xtreamDataSource.fetch(
                    ServerPrefs.getXtreamHost(context),
                    Z_2.readStringPref(context, "xtream_user"),
                    Z_2.readStringPref(context, "xtream_pass"),
                )
            }
        }
    }
}
