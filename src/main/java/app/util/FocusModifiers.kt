package app.util

import androidx.compose.foundation.border
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** The home icon (ComposeUtils.getHomeIcon). */
val homeIcon: ImageVector get() = Icons.Filled.Home

/**
 * The TV focus visuals (ComposeUtils.tvFocusVisuals): a focused item grows by [scale] and gets a
 * border of [border] dp in the theme's primary colour along [shape].
 */
@Composable
fun Modifier.focusableItem(focused: Boolean, shape: Shape, scale: Float = 1f, border: Float = 2f): Modifier {
    val color = MaterialTheme.colorScheme.primary
    return graphicsLayer {
        scaleX = if (focused) scale else 1f
        scaleY = if (focused) scale else 1f
    }.then(if (focused) Modifier.border(border.dp, color, shape) else Modifier)
}
