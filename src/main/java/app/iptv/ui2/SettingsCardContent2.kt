/*
 * Draws the settings card: a title, three text fields for language, theme and subtitle separated
 * by 12f and 8f spacers, and the save button. Each field shows the value from its state holder and
 * gets a change lambda bound to that holder. The save action takes the saver and the three holders
 * in that order. All lambdas are kept through composer.G()/a0() so they are not rebuilt on every
 * run.
 */
package app.iptv.ui2

import N.x1
import N.y1_2
import N.z1_2
import app.components.SettingsWidgets
import app.settings.SettingsAction
import app.settings.SettingsSaver

/**
 * Settings card content: title, three input fields and the save row.
 */
class SettingsCardContent2(
    val isFocused: Boolean,
    val cardKey: String,
    val saveSettings: SettingsSaver,
    val selectedLanguage: Q.Y_2,
    val selectedTheme: Q.Y_2,
    val selectedSubtitle: Q.Y_2
) : (y.v_2, Q.p_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: y.v_2,
        composer: Q.p_2,
        changed: Int
    ) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.L()
        } else {
            val title = D3.a_2.N(2131886472, composer)
            val titleStyle: K0.K = (composer.k(z1_2.a) as y1_2).l
            x1.b(
                title, null, (composer.k(N.A_2.a) as N.y_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, titleStyle, composer, 0, 0, 65530
            )
            val modifier = c0.l_2.a
            val largeSpacing = 12f
            // The 12f spacer separates the title from the fields and, below, the fields from the
            // save row; 8f separates the fields from each other.
            y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, largeSpacing))

            val language = selectedLanguage
            val languageValue = language.getValue() as String?
            composer.Q(29097111)
            var onLanguageChange = composer.G()
            val empty = Q.l_2.a
            // Change lambdas have no change check, only the empty check, so each is built once and
            // stays bound to the holder object it first got.
            if (onLanguageChange === empty) {
                onLanguageChange = C0.Z_2(language, 25)
                composer.a0(onLanguageChange)
            }
            composer.p(false)
            // Values 3120 and 240 are passed to every field call unchanged.
            SettingsWidgets.AnalyticsProvider(
                languageValue,
                onLanguageChange as (String) -> Unit,
                D3.a_2.N(2131886473, composer),
                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                false,
                false,
                null,
                null,
                composer,
                3120,
                240
            )
            val smallSpacing = 8f
            y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, smallSpacing))

            val theme = selectedTheme
            val themeValue = theme.getValue() as String?
            composer.Q(29104187)
            var onThemeChange = composer.G()
            if (onThemeChange === empty) {
                // Same pattern as the language field, with selector 26 bound to the theme holder.
                onThemeChange = C0.Z_2(theme, 26)
                composer.a0(onThemeChange)
            }
            composer.p(false)
            SettingsWidgets.AnalyticsProvider(
                themeValue,
                onThemeChange as (String) -> Unit,
                D3.a_2.N(2131886134, composer),
                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                false,
                false,
                null,
                null,
                composer,
                3120,
                240
            )
            y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, smallSpacing))

            val subtitle = selectedSubtitle
            val subtitleValue = subtitle.getValue() as String?
            composer.Q(29111067)
            var onSubtitleChange = composer.G()
            if (onSubtitleChange === empty) {
                // Same pattern with selector 27 bound to the subtitle holder.
                onSubtitleChange = C0.Z_2(subtitle, 27)
                composer.a0(onSubtitleChange)
            }
            composer.p(false)
            SettingsWidgets.AnalyticsProvider(
                subtitleValue,
                onSubtitleChange as (String) -> Unit,
                D3.a_2.N(2131886127, composer),
                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                false,
                false,
                null,
                null,
                composer,
                3120,
                240
            )
            y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, largeSpacing))

            composer.Q(29118606)
            val saver = saveSettings
            val saverChanged = composer.f(saver)
            var onSave = composer.G()
            // Unlike the field lambdas, the save action is rebuilt when the saver changes, so it
            // never calls a replaced saver.
            if (saverChanged || onSave === empty) {
                onSave = SettingsAction(saver, language, theme, subtitle, 2)
                composer.a0(onSave)
            }
            composer.p(false)
            // The button gets the card's focus flag and key along with the save action.
            SettingsWidgets.TelevisionButton(isFocused, cardKey, onSave as () -> Unit, composer, 0)
        }
    }
}
