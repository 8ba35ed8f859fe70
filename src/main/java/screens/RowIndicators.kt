package screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.util.LoadingSpinner

/** The busy indicators that settings rows fade in under their header while their work runs. */
object RowIndicators {
    val playlistUrlIndicator: @Composable AnimatedVisibilityScope.() -> Unit = { LoadingSpinner() }
    val syncIndicator: @Composable AnimatedVisibilityScope.() -> Unit = { LoadingSpinner() }
}
