/*
 * Replays a settings section: calling it runs AnimationUtils.SettingsSection with every captured
 * parameter and the given Composer, in the shape (Composer, Int) -> Unit.
 */
package app.iptv.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.nav.NavActionLambda
import update.AnimationUtils

class SettingsCardWrapper(
    val title: String,
    val subtitle: String,
    val checked: Boolean,
    val enabled: Boolean,
    val status: String?,
    val onFirstChange: (String) -> Unit,
    val onSecondChange: (String) -> Unit,
    val onAction: () -> Unit,
    val footer: NavActionLambda,
    val onClickAction: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val changed1: Int
) : (Composer, Int) -> Unit {
    override fun invoke(container: Composer, p2: Int) {
        // The incoming int p2 is not used. The first flag set passed on is changed with its lowest
        // bit forced on by "or 1", while changed1 is passed unaltered; both go through
        // updateChangedFlags.
        AnimationUtils.SettingsSection(
            title,
            subtitle,
            checked,
            enabled,
            status,
            onFirstChange,
            onSecondChange,
            onAction,
            footer,
            onClickAction,
            modifier,
            container,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1)
        )
    }
}
