package app.style

import androidx.compose.ui.graphics.Brush

/**
 * The text foreground style that BrushStyle implements and BrushStyleSupplier reads.
 */
interface BrushStyleSource {
    val alpha: Float

    val colorValue: Long

    fun getBrush(): Brush
}
