/*
 * Captures every argument of one ComposeScreensKt.render call and replays them, in their captured
 * order, whenever it is invoked with a composer.
 */
package app.iptv.ui2

import android.graphics.Bitmap
import app.ui.compose.ComposeScreensKt
import runtime.ComposeHelpers
import runtime.UiComposer

class ParamsInvoker(
    val title: String,
    val subtitle: String,
    val timeout: Long,
    val label: String,
    val enabled: Boolean,
    val selected: Boolean,
    val checked: Boolean,
    val icon: Bitmap?,
    val description: String,
    val visible: Boolean,
    val hint: String?,
    val expanded: Boolean,
    val contentDescription: String?,
    val thumbnail: Bitmap?,
    val drivingState: () -> Unit,
    val size: () -> Unit,
    val value: () -> Unit,
    val delta: () -> Unit,
    val crossAxisAlignment: Int,
    val value2: Int,
    val value3: Int
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changedInt: Int) {
        val composerImpl = composer
        // crossAxisAlignment and value2 serve as the two changed-flag words: the first gets its
        // lowest bit set before adjustment, and the second is adjusted as is. value3 is passed
        // untouched, and the composer's own changedInt is not used.
        val bitsChanged = ComposeHelpers.adjustChangedFlags(crossAxisAlignment or 1)
        val changedMask = ComposeHelpers.adjustChangedFlags(value2)
        ComposeScreensKt.render(
            title, subtitle, timeout, label, enabled, selected, checked, icon,
            description, visible, hint, expanded, contentDescription, thumbnail,
            drivingState, size, value, delta, composerImpl, bitsChanged, changedMask, value3
        )
    }
}
