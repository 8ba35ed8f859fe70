package app.fonts

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Newspaper
import androidx.compose.material.icons.filled.SportsSoccer
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** The hero names the same palette Colors. */
typealias Colors = AppColors

/** App colours that the theme's colour scheme does not hold. */
object AppColors {
    /** The navigation rail, a shade apart from the screens beside it in the theme's colours, which its items take. */
    val railBackground: Color @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.surfaceContainer
    val textPrimary = Color(0xFFF2F4F8)
    val surfaceMuted = Color(0xFF2A2F38)
    val borderFocus = Color(0xFFFFFFFF)
    val progressFill = Color(0xFFE53935)
    val progressTrack = textPrimary
    val heroBackground = Color(0xFF151A22)
    val surface = Color(0xFF1C222B)
    /** The player's channel panel and the accent of its rows and chips. */
    val PanelBackground = Color(0xFF10141A)
    val Accent = Color(0xFF4FC3F7)
    val heroGradientStart = Color(0xFF0B0E13)
    /** The panels' gradient scrim: black at the 40% the hero's scrim overlay takes. */
    val scrim = Color.Black.copy(alpha = 0.4f)
    /** The card behind a channel's logo, the surface as the player's info bar has it. */
    val logoBackground = surface
    /** Error text, the red of the progress fill (app/iptv/ui2/UpdateScreenContent.kt needs it). */
    val error = progressFill
    /** A focused row's background, the muted surface (app/ui/styles/SettingsContent.kt needs it). */
    val focusHighlight = surfaceMuted
    /** The names androidx/leanback/transition/IptvUiHelpers.kt reads: its link colour is the accent, its screens' background the hero's darkest shade. */
    val Primary = Accent
    @get:JvmName("getTextPrimaryColor") val TextPrimary = textPrimary
    @get:JvmName("getSurfaceColor") val Surface = surface
    val Background = heroGradientStart

    /** A colour from its "#RRGGBB" or "#AARRGGBB" text (IptvUiHelpers.kt needs it). */
    fun parseColor(hex: String): Color = Color(android.graphics.Color.parseColor(hex))

    private val categoryColors = listOf(Color(0xFF42A5F5), Color(0xFF66BB6A), Color(0xFFFFA726), Color(0xFFAB47BC), Color(0xFFEF5350), Color(0xFF26C6DA))

    /** A colour per category name, the same one each time. */
    fun categoryColor(category: String): Color = categoryColors[Math.floorMod(category.hashCode(), categoryColors.size)]

    /** An icon for a category by the kind its name tells; a television when it tells none. */
    fun categoryIcon(category: String): ImageVector {
        val name = category.lowercase()
        return when {
            "news" in name -> Icons.Filled.Newspaper
            "sport" in name -> Icons.Filled.SportsSoccer
            "movie" in name || "film" in name || "cinema" in name -> Icons.Filled.Movie
            "music" in name -> Icons.Filled.MusicNote
            "kid" in name -> Icons.Filled.Star
            else -> Icons.Filled.LiveTv
        }
    }
}
