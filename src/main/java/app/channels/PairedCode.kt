package app.channels

import android.content.Context

fun savePairedCode(context: Context, code: String) {
    // Only ASCII letters and digits survive, so " ab-12 " is stored as "ab12". Input with
    // none of them stores an empty code.
    val cleanCode = code.trim().toString().replace("""[^A-Za-z0-9]""".toRegex(), "")
    val prefs = context.getSharedPreferences("UmaIptvSettings", 0)
    // A real pairing removes the demo flag that saveDemoPairedCode sets. apply() writes
    // asynchronously.
    prefs.edit().putString("tv_code", cleanCode).putString("playlist_source_type", "paired").remove("is_demo_mode").apply()
}
