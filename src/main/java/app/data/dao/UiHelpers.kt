package app.data.dao

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Source-form UI helpers (app/iptv/ui2/SettingsCardContent.kt needs getStringComposable). */
object UiHelpers {
    @Composable
    fun getStringComposable(id: Int): String = stringResource(id)
}
