/*
 * Restart block for FilterChip that re-runs it with the captured arguments and the original
 * changed flags with bit 0 set; changedArg is never read.
 */
package app.hero

import kotlin.jvm.internal.Lambda
import runtime.ComposeSupport
import runtime.Composer

class ChipLambda(
    val label: String,
    val selected: Boolean,
    val colorA: Long,
    val colorB: Long,
    val onClick: () -> Unit,
    val passthroughChanged: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        val fused = ComposeSupport.updateChangedFlags(passthroughChanged or 1)
        FilterChip(label, selected, colorA, colorB, onClick, composer, fused)
    }
}
