package com.galvatix.iptv.data.source.remote.playlist

import android.content.Context
import app.security.SecurePrefs
import java.net.URLEncoder

/**
 * Xtream stream URLs are stored with the login as placeholders, so the password stays in the
 * secure prefs only; resolve fills them in before a stream is opened.
 */
object StreamUrlTemplate {
    private const val USER = "{xtream_user}"
    private const val PASS = "{xtream_pass}"

    fun xtreamLive(host: String, streamId: String): String = "$host/live/$USER/$PASS/$streamId.ts"

    /** The panel's XMLTV guide. */
    fun xtreamGuide(host: String): String = "$host/xmltv.php?username=$USER&password=$PASS"

    @JvmStatic
    fun resolve(context: Context, url: String): String {
        if (!url.contains(USER) && !url.contains(PASS)) return url
        val prefs = SecurePrefs(context).prefs
        return url.replace(USER, encode(prefs.getString("xtream_user", "").orEmpty()))
            .replace(PASS, encode(prefs.getString("xtream_pass", "").orEmpty()))
    }

    // A path segment: URLEncoder writes a space as the form's "+", which a path reads as a plus.
    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")
}
