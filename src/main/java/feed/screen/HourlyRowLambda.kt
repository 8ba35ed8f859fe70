/*
 * Packages one call to androidx.leanback.transition.c_2.j as a (Composer, Int) -> Unit. The ten
 * arguments that call takes are captured in the constructor along with a flags value, and invoke
 * replays them in the same order with the composer it is handed.
 */
package feed.screen

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.iptv.ui2.ActionDispatcher
import app.iptv.ui2.ListResizer
import app.ui.TvProgram

class HourlyRowLambda(
    private val model: TvProgram,
    private val width: Float,
    private val height: Float,
    private val onClick: ScrollState,
    private val label: String,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val colors: ListResizer,
    private val shape: ActionDispatcher,
    private val modifier: Modifier,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The flags come from the captured value with bit 0 set, passed through
        // updateChangedFlags. The Int handed to invoke is not read.
        androidx.leanback.transition.c_2.j(
            model,
            width,
            height,
            onClick,
            label,
            selected,
            enabled,
            colors,
            shape,
            modifier,
            composer,
            updateChangedFlags(this.changed or 1),
        )
    }
}
