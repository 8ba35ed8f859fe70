package app.ui.buttons

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.fonts.AppColors
import app.theme.Easings

/**
 * Outlined button that grows by 5% while focused and then draws a 2 dp focus border at half alpha
 * (source form of the compiled `AppUtils.FocusScaleOutlinedButton`; its theme tokens stand in no
 * file, so the outline is the scheme's and the focus border the app's focus colour).
 */
@Composable
fun FocusAwareOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    border: BorderStroke? = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
    content: @Composable RowScope.() -> Unit,
) {
    val isFocused = remember { mutableStateOf(false) }
    val scale by animateFloatAsState(if (isFocused.value) 1.05f else 1.0f, tween(250, easing = Easings.standard), label = "outlinedBtnScale")
    val activeBorder = if (isFocused.value) BorderStroke(2.dp, AppColors.borderFocus.copy(alpha = 0.5f)) else border
    OutlinedButton(
        onClick,
        modifier.graphicsLayer { scaleX = scale; scaleY = scale }.onFocusChanged { isFocused.value = it.isFocused },
        border = activeBorder,
        content = content,
    )
}
