/*
 * Shows overlays on top of a Box. Each one fades in over 150 ms and out over 200 ms with the
 * shared Motion easing. Visibility comes from settings flags, or from counters in GestureState
 * that must be above zero. The gesture code advances these counters.
 */
package app.gesture

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.fonts.Dimens
import app.ui.ChannelItem
import app.model.SettingsState
import app.theme.Easings as Motion

/**
 * The integer argument sets the corner radius as a percentage.
 */
val defaultSpec: RoundedCornerShape = RoundedCornerShape(2)

@Composable
fun BoxScope.renderUiState(uiState: SettingsState) {
    // The channel hint shows only when info is requested and a channel exists, and no loading,
    // menu, channel list or settings screen is active.
    AnimatedVisibility(
        visible = uiState.showInfo && uiState.channel != null && !uiState.isLoading && !uiState.isMenuOpen && !uiState.isChannelListOpen && !uiState.isSettingsOpen,
        modifier = Modifier.align(Alignment.Center),
        enter = fadeIn(animationSpec = tween(durationMillis = 150, easing = Motion.easing)),
        exit = fadeOut(animationSpec = tween(durationMillis = 200, easing = Motion.easing)),
    ) {
        UiStateHint()
    }
}

@Composable
fun BoxScope.renderBrightness(state: GestureState) {
    // Draws nothing while no indicator has been set.
    val ind = state.indicator.value ?: return
    val isBrightness = ind.type == IndicatorType.BRIGHTNESS
    AnimatedVisibility(
        visible = state.indicatorTrigger.intValue > 0,
        // Brightness is adjusted on the left half, volume on the right half.
        modifier = Modifier.align(if (isBrightness) Alignment.CenterStart else Alignment.CenterEnd),
        enter = fadeIn(animationSpec = tween(durationMillis = 150, easing = Motion.easing)),
        exit = fadeOut(animationSpec = tween(durationMillis = 200, easing = Motion.easing)),
    ) {
        LevelIndicator(isBrightness, ind)
    }
}

@Composable
fun BoxScope.renderVolume(state: GestureState) {
    // Both the state's permission check and a tap trigger above zero are required.
    AnimatedVisibility(
        visible = state.canShowTapHint() && state.tapTrigger.intValue > 0,
        modifier = Modifier.align(Alignment.TopCenter).padding(top = Dimens.dimension5),
        enter = fadeIn(animationSpec = tween(durationMillis = 150, easing = Motion.easing)),
        exit = fadeOut(animationSpec = tween(durationMillis = 200, easing = Motion.easing)),
    ) {
        TapHint(state)
    }
}

@Composable
fun BoxScope.renderLabel(
    state: GestureState,
    item: ChannelItem?,
    label: String,
) {
    AnimatedVisibility(
        visible = state.seekTrigger.intValue > 0 && item != null,
        modifier = Modifier.align(Alignment.TopCenter).padding(top = Dimens.dimension5),
        enter = fadeIn(animationSpec = tween(durationMillis = 150, easing = Motion.easing)),
        exit = fadeOut(animationSpec = tween(durationMillis = 200, easing = Motion.easing)),
    ) {
        // Item can be null while the exit fade runs, and then the content draws nothing.
        item ?: return@AnimatedVisibility
        Text(
            text = label,
            color = Color.White,
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 6.dp),
        )
    }
}
