package app.fonts

import androidx.compose.foundation.border
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** A border of [width] dp in the theme's outline colour, following [shape]. */
fun Modifier.outline(width: Float, shape: Shape): Modifier = composed { border(width.dp, MaterialTheme.colorScheme.outline, shape) }
