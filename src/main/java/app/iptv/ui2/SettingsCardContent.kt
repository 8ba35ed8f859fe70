/*
 * Lays out the body of a settings card as a column: two labelled text fields, a submit button with
 * a fading loading indicator, a pending-message block, an outlined button with an optional status
 * line, and a footer. The two field wrappers and the submit wrapper all receive the same
 * pendingState. That state also decides whether MessageContent is shown, so any non-null value
 * makes the message block fade in. Each click and change handler is wrapped in an object held by
 * remember. Its keys are the values the handler captures, so it is rebuilt when they change.
 * Labels and hints come from string resources; the status text is shown as passed in.
 */
package app.iptv.ui2

import action.ActionWrapper
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import click.ClickWrapper
import widgets.StatusMessage
import app.theme.Easings
import app.nav.NavActionLambda
import model.MessageType as StatusType
import app.data.dao.UiHelpers
import theme.ThemeColors
import update.AnimationUtils
import app.ui.buttons.FocusAwareButton
import app.ui.buttons.FocusAwareOutlinedButton
import app.R

class SettingsCardContent(
    val title: String,
    val onFirstChange: (String) -> Unit,
    val subtitle: String,
    val onSecondChange: (String) -> Unit,
    val footer: NavActionLambda,
    val pendingState: MutableState<String?>,
    val onAction: () -> Unit,
    val checked: Boolean,
    val enabled: Boolean,
    val onClickAction: () -> Unit,
    val status: String?,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        Text(
            text = UiHelpers.getStringComposable(R.string.settings_update_auto_check_label),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium
        )
        Spacer(modifier = Modifier.height(6.dp))
        // The wrapper is rebuilt only when onFirstChange changes. pendingState and the trailing 0
        // are not keys, so a new pendingState paired with the same callback keeps the old wrapper.
        val wrapper = remember(onFirstChange) { FirstChangeWrapper(onFirstChange, pendingState, 0) }
        AnimationUtils.SettingsTextField(
            title,
            wrapper,
            UiHelpers.getStringComposable(R.string.settings_update_auto_check_label_persian),
            Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = UiHelpers.getStringComposable(R.string.settings_update_mode_label),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium
        )
        Spacer(modifier = Modifier.height(6.dp))
        // This is the same wrapper type as the first field, with the same pendingState. Only the
        // callback and the trailing argument (1 instead of 0) differ.
        val wrapper2 = remember(onSecondChange) { FirstChangeWrapper(onSecondChange, pendingState, 1) }
        AnimationUtils.SettingsTextField(
            subtitle,
            wrapper2,
            UiHelpers.getStringComposable(R.string.hint_update_mode_persian),
            Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // title and subtitle are keys, so the submit wrapper is rebuilt with the current field
            // values each time either text changes. Without them a click would act on stale text.
            val wrapper3 = remember(onAction, title, subtitle) { ActionWrapper(onAction, title, subtitle, pendingState) }
            FocusAwareButton(
                onClick = wrapper3,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ),
                content = SettingsCardLambdas.submitButtonContent
            )
            // This is the RowScope variant, so the indicator sits beside the button. It fades in
            // over 250 ms while checked is true and fades out when checked turns false.
            AnimatedVisibility(
                visible = checked,
                enter = fadeIn(animationSpec = tween(durationMillis = 250, easing = Easings.standard)),
                exit = fadeOut(animationSpec = tween(durationMillis = 250, easing = Easings.standard)),
                content = SettingsCardLambdas.loadingContent
            )
        }
        // Shown only while a message is pending
        p1.AnimatedVisibility(
            visible = pendingState.value != null,
            enter = fadeIn(animationSpec = tween(durationMillis = 250, easing = Easings.standard)),
            exit = fadeOut(animationSpec = tween(durationMillis = 250, easing = Easings.standard)),
            content = MessageContent(pendingState, 1)
        )
        // The Spacer and everything below stay in place whether or not the message block is
        // visible.
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The outlined button's wrapper captures enabled and title, so toggling enabled
            // rebuilds it. OutlinedButtonLabel also receives enabled, which keeps the label in
            // step with the click behaviour.
            val wrapper4 = remember(enabled, title, onClickAction) { ClickWrapper(enabled, title, onClickAction) }
            FocusAwareOutlinedButton(
                onClick = wrapper4,
                border = BorderStroke(1.dp, ThemeColors.borderColor()),
                content = OutlinedButtonLabel(enabled, 0)
            )
            // A null status omits the message entirely. Only the exact string "Connected" is
            // styled as SUCCESS; any other text, including "connected" in another case, is styled
            // as WARNING.
            if (status != null) {
                StatusMessage(
                    status,
                    if (status == "Connected") StatusType.SUCCESS else StatusType.WARNING,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        // The footer action is handed straight to SettingsFooter and always closes the card.
        AnimationUtils.SettingsFooter(footer)
    }
}
