/*
 * Draws the label content for several settings buttons and headers, with caseId choosing which one
 * and enabled switching between a busy look and an idle look. Cases 0, 2 and the default case put
 * a spinner and a gap before the text while enabled and show the plain idle text otherwise. Cases
 * 1 and 3 draw a title, then fade a row indicator in and out over 250 ms as enabled changes, and
 * show a fallback line of text only while disabled. Those two cases need the receiver to be a
 * ColumnScope, because AnimatedVisibility is called in that scope.
 */
package app.iptv.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.theme.Easings.standard as AppEasing
import app.util.LoadingSpinner as UpdateCheckIndicator
import screens.RowIndicators

class SettingsButtonLambda(val enabled: Boolean, val caseId: Int) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(receiver: Any?) {
        when (caseId) {
            // Case 0 uses a 6 dp gap after the spinner, while cases 2 and the default case use 8
            // dp.
            0 -> if (enabled) {
                UpdateCheckIndicator()
                Spacer(Modifier.width(6.dp))
                Text(stringResource(2131886468), fontWeight = FontWeight.Medium)
            } else {
                Text(stringResource(2131886467), fontWeight = FontWeight.Medium)
            }
            1 -> {
                Text(
                    stringResource(R.string.settings_playlist_url_hint),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(Modifier.height(2.dp))
                // Enter and exit share the same 250 ms duration and easing, so the indicator fades
                // in and out at the same speed.
                val enter = fadeIn(animationSpec = tween(durationMillis = 250, easing = AppEasing))
                val exit = fadeOut(animationSpec = tween(durationMillis = 250, easing = AppEasing))
                // The cast throws if the caller passes anything other than a ColumnScope as the
                // receiver.
                with(receiver as ColumnScope) {
                    AnimatedVisibility(visible = enabled, enter = enter, exit = exit, content = RowIndicators.playlistUrlIndicator)
                }
                // The text below the indicator appears only while it is hidden, so one of the two
                // always fills this spot, except while the fade-out is still running.
                if (!enabled) {
                    Text(
                        stringResource(R.string.settings_playlist_m3uLabel),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
            2 -> {
                if (enabled) {
                    UpdateCheckIndicator()
                    Spacer(Modifier.width(8.dp))
                }
                // Only the text and the spinner change with enabled; the font weight stays
                // SemiBold in both states.
                Text(if (enabled) "Clearing..." else "Clear Cache", fontWeight = FontWeight.SemiBold)
            }
            3 -> {
                Text(
                    stringResource(R.string.settings_manifestUrl_m3u),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(Modifier.height(2.dp))
                val enter = fadeIn(animationSpec = tween(durationMillis = 250, easing = AppEasing))
                val exit = fadeOut(animationSpec = tween(durationMillis = 250, easing = AppEasing))
                with(receiver as ColumnScope) {
                    AnimatedVisibility(visible = enabled, enter = enter, exit = exit, content = RowIndicators.syncIndicator)
                }
                // Mirrors case 1: the sync button text shows only while the sync indicator is
                // hidden.
                if (!enabled) {
                    Text(
                        stringResource(R.string.settings_sync_button),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
            else -> {
                if (enabled) {
                    UpdateCheckIndicator()
                    Spacer(Modifier.width(8.dp))
                }
                // The default case covers every caseId above 3, not only 4.
                Text(if (enabled) "Resetting..." else "Reset Guide", fontWeight = FontWeight.SemiBold)
            }
        }
    }
}
