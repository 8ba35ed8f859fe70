/*
 * Holds a size, a Modifier and flag bits and, when invoked, draws ComposeWidgets.sectionHeader
 * with them.
 */
package feed.screen

import app.ui.util.ComposeWidgets
import modifiers.Modifier
import runtime.ComposeHelpers
import runtime.Composer

/**
 * Lambda for rendering a section header.
 */
class SectionHeaderRenderer(
    private val size: Float,
    private val style: Modifier,
    private val flags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is forced on, and the changed argument is unused.
        val updated = ComposeHelpers.updateChangedFlags(flags or 1)
        ComposeWidgets.sectionHeader(size, style, composer, updated)
    }
}
