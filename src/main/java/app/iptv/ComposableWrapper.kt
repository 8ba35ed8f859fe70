/*
 * Passes the stored holder and content to EntryOwners.provideSaveableState: mode 0 may skip and
 * derives new flags, other modes always recompose with the stored flags.
 */
package app.iptv

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import app.owners.EntryOwners

class ComposableWrapper(
    private val modifier: SaveableStateHolder,
    private val content: ComposableLambda,
    private val flags: Int,
    private val caseIndex: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Example: flags = 0x380 gives 0x380 shr 3 = 0x70, masked 0x70, or 8 = 0x78.
                    val combined = ((flags shr 3) and 0x70) or 8
                    EntryOwners.provideSaveableState(modifier, content, composer, combined)
                }
            }
            else -> {
                // Setting bit 1 and passing the result through updateChangedFlags forces this
                // re-entry to recompose.
                val combined = updateChangedFlags(flags or 1)
                EntryOwners.provideSaveableState(modifier, content, composer, combined)
            }
        }
    }
}
