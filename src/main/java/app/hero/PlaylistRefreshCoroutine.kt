/*
 * Holds the arguments of one searchInput call and replays that call with the Composer it is given,
 * in the shape of a Compose restart lambda. Both branches of invoke make the identical call, so
 * kind does not change what happens.
 */
package app.hero

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.search.searchInput

/** Restart lambda that re-runs [searchInput] with its captured arguments when its scope recomposes. */
class PlaylistRefreshCoroutine(
    private val onKey: (String) -> Unit,
    private val onPress: (String) -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changedResult: Int,
    ) {
        // Either value of kind leads to the same searchInput call with the same arguments.
        when (kind) {
            0 -> {
                // changed or 1 sets the lowest bit of the recorded changed mask before
                // updateChangedFlags adjusts it, while default is passed through unchanged.
                searchInput(
                    onKey = onKey,
                    onPress = onPress,
                    modifier = modifier,
                    composer = composer,
                    changed = updateChangedFlags(changed or 1),
                    default = default,
                )
            }
            else -> {
                searchInput(
                    onKey = onKey,
                    onPress = onPress,
                    modifier = modifier,
                    composer = composer,
                    changed = updateChangedFlags(changed or 1),
                    default = default,
                )
            }
        }
    }
}
