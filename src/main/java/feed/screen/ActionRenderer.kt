/*
 * Holds the arguments of one labelled call and, when invoked with a Composer, replays that call
 * through c_2.i.
 */
package feed.screen

import modifiers.Modifier
import runtime.ComposeHelpers
import runtime.Composer

/**
 * Lambda for rendering a labelled composable.
 */
class ActionRenderer(
    private val width: Float,
    private val enabled: Boolean,
    private val style: Modifier,
    private val label: String,
    private val flags: Int,
    private val mask: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is forced on before updateChangedFlags, and the changed argument is never read.
        val flags2 = ComposeHelpers.updateChangedFlags(flags or 1)
        androidx.leanback.transition.c_2.i(width, enabled, style, label, composer, flags2, mask)
    }
}
