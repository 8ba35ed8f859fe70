/*
 * Shows status controls over a Box only while loading or buffering is shown and the screen is not
 * locked. The layout depends on whether the app runs on a TV. Every visible group uses the same
 * 250 ms fade-in and 200 ms fade-out with FastOutSlowInEasing. Each group also receives the
 * dismiss callback.
 */
package app.gesture

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.fonts.Dimens
import app.fonts.FontColors
import app.ui.ButtonLabel
import app.ui.LocalColors as ColorsLocal
import app.channels.model.SettingsState

object StatusComposables {

    /**
     * This is an extension on BoxScope because align() only exists inside Box content, so callers
     * must invoke it from within a Box.
     */
    @Composable
    fun BoxScope.statusPanel(
        uiState: SettingsState,
        state: GestureState,
        appIsTv: Boolean,
        showLoadingBuffering: Boolean,
        onDismiss: OnDismissRequest?
    ) {
        // A lock hides the panel even during loading, so showLoadingBuffering true with isLocked
        // true gives false.
        val visibleStatus = showLoadingBuffering && !state.isLocked

        // A TV shows only the settings section at the top center, while other devices get two
        // separately animated groups.
        if (appIsTv) {
            AnimatedVisibility(
                visible = visibleStatus,
                modifier = Modifier.align(Alignment.TopCenter).padding(Dimens.dimension2),
                enter = fadeIn(animationSpec = tween(250, easing = FastOutSlowInEasing)),
                exit = fadeOut(animationSpec = tween(200, easing = FastOutSlowInEasing)),
            ) { settingsSection(onDismiss) }
        } else {
            AnimatedVisibility(
                visible = visibleStatus,
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn(animationSpec = tween(250, easing = FastOutSlowInEasing)),
                exit = fadeOut(animationSpec = tween(200, easing = FastOutSlowInEasing)),
            ) { CenteredControlGroup(onDismiss, uiState) }

            // This animates on its own but reads the same visibility flag as the centered group,
            // so both appear and disappear together.
            AnimatedVisibility(
                visible = visibleStatus,
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = Dimens.dimension6 * 3),
                enter = fadeIn(animationSpec = tween(250, easing = FastOutSlowInEasing)),
                exit = fadeOut(animationSpec = tween(200, easing = FastOutSlowInEasing)),
            ) { rowLabeledIconButton(onDismiss, uiState, state) }
        }
    }

    /**
     * The enabled parameter is a Color, not a Boolean, and it is passed straight to ButtonLabel
     * with FontColors.buttonText as the default.
     */
    @Composable
    fun labeledButton(
        icon: ImageVector?,
        label: String?,
        onClick: () -> Unit,
        enabled: Color = FontColors.buttonText
    ) {
        IconButton(
            onClick = onClick,
            modifier =
                Modifier
                    .size(Dimens.dimension71)
                    .background(ColorsLocal.current.controlBackground.copy(alpha = 0.6f), CircleShape),
        ) {
            ButtonLabel(icon, label, enabled)
        }
    }

    /**
     * Created once with the object and reused, it runs from 70% black at the top, through
     * FontColors.gradientMiddle at 60% height, to opaque white at the bottom.
     */
    val gradientBrush =
        Brush.verticalGradient(
            0.0f to Color.Black.copy(alpha = 0.7f),
            0.6f to FontColors.gradientMiddle,
            1.0f to Color.White,
        )
}
