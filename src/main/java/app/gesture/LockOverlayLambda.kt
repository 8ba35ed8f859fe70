/*
 * Renders the content of an animated player overlay, choosing one of two layouts from the kind
 * given at construction. Kind 0 shows a tappable lock panel whose tint and text follow the state's
 * unlockPending flag, and each tap goes to state.onLockedTap. Any other kind shows a round icon
 * chosen from state.isPlaying, using a pause vector that is built on first need and kept in a
 * file-level cache for later calls.
 */
package app.gesture

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.PlayArrow
import com.galvatix.iptv.R
import theme.AppColors
import theme.AppShapes
import app.fonts.Dimens
import app.fonts.FontTokens

// Built once, then reused
private var cachedPauseIcon: ImageVector? = null

/** Animated overlay content: the lock hint for kind 0, otherwise the play/pause indicator. */
class LockOverlayLambda(private val state: PlayerOverlayState, private val kind: Int) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        when (kind) {
            // Modifier order matters: clip comes before background so the surface fill takes the
            // panel shape, and padding follows clickable so the whole padded panel takes the tap.
            0 -> Row(
                modifier = Modifier
                    .clip(AppShapes.panel)
                    .background(AppColors.surface)
                    .clickable { state.onLockedTap() }
                    .padding(horizontal = Dimens.panelPadding, vertical = Dimens.overlayVerticalPadding),
                horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val lockIcon = Icons.Filled.Lock
                val description = stringResource(R.string.playercontrols)
                // Reading unlockPending.value during composition makes this row recompose when the
                // flag flips, so the tint and the text below change together.
                val tint = if (state.unlockPending.value) AppColors.Accent else AppColors.textPrimary
                Icon(lockIcon, description, Modifier.size(Dimens.lockIconSize), tint)
                Text(
                    if (state.unlockPending.value) "Tap again to unlock" else "Screen locked",
                    color = AppColors.textPrimary,
                    style = FontTokens.labelStyle,
                )
            }
            else -> {
                // True isPlaying picks the built-in play arrow; false picks the pause icon, which
                // the Elvis branch builds only while the cache is null and stores through also, so
                // later compositions reuse the same ImageVector.
                val icon = if (state.isPlaying.value) {
                    Icons.Filled.PlayArrow
                } else {
                    cachedPauseIcon ?: ImageVector.Builder(
                        name = "Filled.Pause",
                        defaultWidth = 24.0.dp,
                        defaultHeight = 24.0.dp,
                        viewportWidth = 24.0f,
                        viewportHeight = 24.0f,
                    ).apply {
                        // The path draws two filled rectangles in the 24 by 24 viewport, each
                        // closed on its own; the black fill is replaced by the tint passed to
                        // Icon.
                        path(fill = SolidColor(Color.Black)) {
                            moveTo(6.0f, 19.0f)
                            horizontalLineToRelative(4.0f)
                            lineTo(10.0f, 5.0f)
                            lineTo(6.0f, 5.0f)
                            verticalLineToRelative(14.0f)
                            close()
                            moveTo(14.0f, 5.0f)
                            verticalLineToRelative(14.0f)
                            horizontalLineToRelative(4.0f)
                            lineTo(18.0f, 5.0f)
                            horizontalLineToRelative(-4.0f)
                            close()
                        }
                    }.build().also { cachedPauseIcon = it }
                }
                // Padding of 18 dp sits inside the clipped background and before size(44.dp),
                // giving an 80 dp circle with a 44 dp icon area in its middle.
                Icon(
                    icon,
                    null,
                    Modifier.clip(CircleShape).background(AppColors.surface).padding(18.dp).size(44.dp),
                    AppColors.textPrimary,
                )
            }
        }
    }
}
