package app.ui

import androidx.compose.runtime.staticCompositionLocalOf

/** Which colour set the app shows; MainContentLambda's theme is the dark one. */
class ColorsState(val isDark: Boolean)

val LocalColors = staticCompositionLocalOf { ColorsState(isDark = true) }
