package app.ui

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Which colour set the app shows; MainContentLambda provides the settings' theme. */
class ColorsState(val isDark: Boolean) {
    /** The circle behind the player's round buttons (StatusComposables.labeledButton needs it). */
    val controlBackground: Color get() = Color.Black
}

val LocalColors = staticCompositionLocalOf { ColorsState(isDark = true) }
