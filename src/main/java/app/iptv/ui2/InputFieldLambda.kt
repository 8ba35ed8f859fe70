/*
 * Stores the arguments of one ActionRow call so the row can be handed on as a composable slot that
 * takes no arguments. Invoking it renders the row with the stored text, navigation action,
 * modifier, color, style, three click handlers and config.
 */
package app.iptv.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.nav.NavActionLambda
import viewmodel.ItemConfig
import widgets.ActionRow

class InputFieldLambda(val text: String, val navController: NavActionLambda, val modifier: Modifier, val color: Long, val style: Int, val onClick: () -> Unit, val onLongClick: () -> Unit, val onSecondaryAction: () -> Unit, val config: ItemConfig, val changedFlags: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ActionRow(text, navController, modifier, color, style, onClick, onLongClick, onSecondaryAction, config)
    }
}
