package app.fonts

import androidx.compose.foundation.border
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** A border of [width] in the theme's outline colour, following [shape]. */
fun Modifier.outline(width: Dp, shape: Shape): Modifier = composed { border(width, MaterialTheme.colorScheme.outline, shape) }
