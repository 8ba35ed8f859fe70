package app.prefs

import android.content.Context

/** The server and pairing settings of the "UmaIptvSettings" prefs (moved out of androidx.leanback.widget.Z_2). */
object ServerPrefs {
        @JvmStatic
        fun savePairedCode(context: Context, code: String) {
            // Only ASCII letters and digits survive, so " ab-12 " is stored as "ab12". Input with
            // none of them stores an empty code.
            val cleanCode = code.trim().toString().replace("""[^A-Za-z0-9]""".toRegex(), "")
            val prefs = context.getSharedPreferences("UmaIptvSettings", 0)
            // A real pairing removes the demo flag that saveDemoPairedCode sets. apply() writes
            // asynchronously.
            prefs.edit().putString("tv_code", cleanCode).putString("playlist_source_type", "paired").remove("is_demo_mode").apply()
        }

        @JvmStatic
        fun getServerUrl(context: Context): String {
            val string = context.getSharedPreferences("UmaIptvSettings", 0)
                .getString("server_url", "https://iptv.provider.example/")
            // Surrounding whitespace and every trailing '/' are removed, so a value ending in "//"
            // comes back with no slash.
            return (string ?: "https://iptv.provider.example/").trim().trimEnd('/')
        }

        /** Stand-in for StateUpdateContinuation's server scan (a local-network search that no file shows): the server the settings name. */
        fun scanInBackground(context: Context): String = getServerUrl(context)

        @JvmStatic
        fun getXtreamHost(context: Context): String {
            val string = context.getSharedPreferences("UmaIptvSettings", 0).getString("xtream_host", "")
            return string ?: ""
        }

        @JvmStatic
        fun isDemoMode(context: Context): Boolean {
            return context.getSharedPreferences("UmaIptvSettings", 0).getBoolean("is_demo_mode", false)
        }
}
