/*
 * Captures the modifier, shape, style value and two masks of a ShapedSurface call so that the
 * composition can repeat the call. The changed mask is forwarded with its lowest bit set, and the
 * default mask is forwarded as it was stored.
 */
package app.hero

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.ShapedSurface

/** Re-runs [ShapedSurface] with the captured arguments when its scope recomposes. */
class ProgressBarContent(
    val `$modifier`: Modifier,
    val `$shape`: SurfaceShape?,
    val `$style`: Long,
    val `$changed`: Int,
    val `$default`: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        ShapedSurface(
            `$modifier`, `$shape`, `$style`, composer, updateChangedFlags(`$changed` or 1), `$default`
        )
    }
}
