/*
 * Keeps the text and the caller's changed mask so that the composition can run the same composable
 * again later. Every branch passes the same text and mask; only the target differs, and any index
 * other than 0 or 1 goes to SectionHeader.
 */
package app.hero

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.section.SectionHeader
import app.ui.text.StatusText

/** Re-runs one of three text composables, picked by [`$index`], when its scope recomposes. */
class DelegateContent(val `$text`: String, val `$changed`: Int, val `$index`: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when(`$index`) {
            0 -> {
                // Before updateChangedFlags, each branch sets the lowest bit of the saved mask, so
                // it passes the captured flags rather than the value that invoke receives.
                HeroImage(`$text`, composer, updateChangedFlags(`$changed` or 1))
            }
            1 -> {
                StatusText(
                    `$text`, composer, updateChangedFlags(`$changed` or 1)
                )
            } else -> SectionHeader(`$text`, composer, updateChangedFlags(`$changed` or 1))
        }
    }
}
