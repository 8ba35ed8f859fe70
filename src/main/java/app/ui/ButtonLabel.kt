package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** A round button's icon in [color], [label] as its description (StatusComposables.labeledButton needs it). */
@Composable
fun ButtonLabel(icon: ImageVector?, label: String?, color: Color) {
    if (icon != null) Icon(icon, label, tint = color)
}
