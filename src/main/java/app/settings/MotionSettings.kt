package app.settings

import androidx.compose.runtime.staticCompositionLocalOf

/** Motion preferences of the UI: with [reduceMotion] set, animations jump to their end. */
data class MotionSettings(val reduceMotion: Boolean = false)

/** The motion preferences in effect; nothing overrides the default, so animations run. */
val LocalMotionSettings = staticCompositionLocalOf { MotionSettings() }
