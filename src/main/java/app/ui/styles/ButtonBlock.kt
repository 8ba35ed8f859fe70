/*
 * Builds the update button: a remembered ConditionalAction decides on each click whether to
 * install or check, and OutlinedButtonLabel draws the spinner and text from the same flags.
 */
package app.ui.styles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.focus.FocusAction
import app.ui.buttons.FocusAwareOutlinedButton

/** Update button: installs when an update is available, otherwise checks for one. */
@Composable
fun ButtonBlock(
    busy: Boolean,
    hasUpdate: Boolean,
    onInstallUpdate: FocusAction,
    onCheckForUpdates: FocusAction,
    checking: Boolean,
    downloading: Boolean,
) {
    // The action is rebuilt only when one of the four values it reads changes; checking and
    // downloading affect only the label.
    val onClickAction = remember(
        busy,
        hasUpdate,
        onInstallUpdate,
        onCheckForUpdates,
    ) {
        ConditionalAction(
            busy = busy,
            hasUpdate = hasUpdate,
            onAction = onInstallUpdate,
            onPress = onCheckForUpdates,
        )
    }

    FocusAwareOutlinedButton(onClickAction) {
        OutlinedButtonLabel(
            showSpinner = busy,
            checking = checking,
            downloading = downloading,
            hasUpdate = hasUpdate,
        )
    }
}
