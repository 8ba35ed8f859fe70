/*
 * Runs load(rawId = null) or refresh() on the view model, chosen by programInfo.
 */
package app.iptv.ui2

import app.channels.MainViewModel2

/**
 * MainViewModel2 action runners.
 */
class ActionRunner2(
    val target: MainViewModel2,
    val programInfo: Int
) : () -> Unit {
    override fun invoke() {
        // Values 0 to 2 load, and every other value refreshes, including negative ones.
        when (programInfo) {
            0 -> { target.load(
                rawId = null
            ) }
            1 -> { target.load(
                rawId = null
            ) }
            2 -> { target.load(
                rawId = null
            ) }
            3 -> { target.refresh() }
            4 -> { target.refresh() }
            5 -> { target.refresh() }
            6 -> { target.refresh() }
            else -> { target.refresh() }
        }
    }
}
