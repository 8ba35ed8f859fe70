package app.fonts

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Shapes of the player's panels. */
object AppShapes {
    val panel = RoundedCornerShape(12.dp)
    /** A channel's logo card and group badge. */
    val logo = panel
    /** The update screen's changelog card (app/iptv/ui2/UpdateScreenContent.kt needs it). */
    val card = panel
    /** A settings section row (app/ui/styles/SettingsContent.kt needs it). */
    val item = panel
    /** The player info bar's logo card and badge (androidx/leanback/transition/IptvUiHelpers.kt needs it). */
    @get:JvmName("getCardShape") val Card = panel
}
