package app.fonts

import androidx.compose.ui.graphics.Color

/** App colours that the theme's colour scheme does not hold. */
object AppColors {
    /** The navigation rail, a shade darker than the screens beside it. */
    val railBackground = Color(0xFF0E1116)
}
