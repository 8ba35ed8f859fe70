package window

import androidx.compose.ui.layout.MeasurePolicy

/** A dialog's content: each child measured with the dialog's constraints and placed at the top left, the size of the largest (IptvUiHelpers.kt needs it). */
val DialogMeasurePolicy = MeasurePolicy { measurables, constraints ->
    val placeables = measurables.map { it.measure(constraints) }
    val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
    val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
    layout(width, height) {
        placeables.forEach { it.placeRelative(0, 0) }
    }
}
