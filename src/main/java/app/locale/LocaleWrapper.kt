/*
 * Returns a context whose configuration carries the language saved in settings, or the given
 * context unchanged.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Applies the language chosen in settings ("app_language"; "system" keeps the device's). */
object LocaleWrapper {
    fun wrap(context: Context): Context {
        val language = context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
            .getString("app_language", "system")
        // A missing, blank or "system" value keeps the device's locale.
        if (language.isNullOrBlank() || language == "system") return context
        // Works on a copy, so the given context's configuration is not altered.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.forLanguageTag(language))
        return context.createConfigurationContext(configuration)
    }
}
