/*
 * Wraps a Material button so that it grows while it holds focus. Focus changes flip a remembered
 * flag, the flag picks the target scale, and the animated scale is fed into the graphics layer.
 */
package app.ui.buttons

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.graphicsLayer
import app.theme.Easings

/**
 * Button that grows by 5% while focused (source form of the compiled `AppUtils.FocusScaleButton`;
 * app/iptv/ui2/SettingsCardContent.kt needs it).
 */
@Composable
fun FocusAwareButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit,
) {
    // Remembered so the flag survives recomposition; the onFocusChanged handler below is its only
    // writer.
    val isFocused = remember { mutableStateOf(false) }
    // Animates to 1.05 when focused and back to 1.0 otherwise, over 250 ms. For example, a 200 dp
    // button is drawn 210 dp wide at full focus while its layout size stays 200 dp.
    val scale by animateFloatAsState(if (isFocused.value) 1.05f else 1.0f, tween(250, easing = Easings.standard), label = "btnScale")
    Button(
        onClick,
        modifier.graphicsLayer { scaleX = scale; scaleY = scale }.onFocusChanged { isFocused.value = it.isFocused },
        enabled = enabled,
        colors = colors,
        content = content,
    )
}
