package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Colours read from the theme (app/iptv/ui2/SettingsCardContent.kt needs borderColor). */
object ThemeColors {
    @Composable
    fun borderColor(): Color = MaterialTheme.colorScheme.outline
}
