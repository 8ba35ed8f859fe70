/*
 * Forwards a composable call to UiHelpers.render with the captured callback, modifier, label and
 * view model; every kind renders in exactly the same way.
 */
package app.iptv.ui2

import app.channels.PlayerViewModel2
import app.data.dao.UiHelpers
import app.nav.NavActionLambda
import modifier.UiModifier
import runtime.ComposeHelpers
import runtime.UiComposer

class ComposableForwarder(
    val callback: NavActionLambda,
    val item: UiModifier,
    val label: String,
    val options: PlayerViewModel2,
    val changed: Int,
    val kind: Int
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changedInt: Int) {
        when (kind) {
            0 -> {
                val composerImpl = composer
                // The composer's own changedInt is ignored; the captured changed value, with its
                // lowest bit set, is adjusted and passed instead.
                val bitsChanged = ComposeHelpers.adjustChangedFlags(changed or 1)
                UiHelpers.render(callback, item, label, options, composerImpl, bitsChanged)
            }
            1 -> {
                val composerImpl = composer
                val bitsChanged = ComposeHelpers.adjustChangedFlags(changed or 1)
                UiHelpers.render(callback, item, label, options, composerImpl, bitsChanged)
            }
            else -> {
                val composerImpl = composer
                val bitsChanged = ComposeHelpers.adjustChangedFlags(changed or 1)
                UiHelpers.render(callback, item, label, options, composerImpl, bitsChanged)
            }
        }
    }
}
