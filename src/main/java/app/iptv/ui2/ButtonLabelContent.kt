/*
 * Supplies one option's label as a button's row content: the option's label text is drawn bold in
 * selectedColor when selected, and otherwise in normal weight with the theme's onSurface color.
 */
package app.iptv.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

class ButtonLabelContent(
    val option: OptionItem,
    val selected: Boolean,
    val selectedColor: Color
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        val fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        val textColor = if (selected) selectedColor else MaterialTheme.colorScheme.onSurface
        Text(text = option.label, color = textColor, fontWeight = fontWeight)
    }
}
