package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.fonts.Dimens

/** The spacings and sizes of the player overlay and the menu items (androidx/leanback/transition/IptvUiHelpers.kt needs them). */
object AppDimens {
    val SpacingXSmall = Dimens.dimension1
    val SpacingSmall = Dimens.dimension2
    val SpacingMedium = Dimens.dimension4
    val SpacingLarge = Dimens.dimension5
    val IconSize = Dimens.dimension5
    val ChannelLogoSize = Dimens.dimension11
}

/** The player overlay's now and next lines (androidx/leanback/transition/IptvUiHelpers.kt needs them). */
object AppTypography {
    val ProgramNow = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val ProgramNext = TextStyle(fontSize = 14.sp)
}
