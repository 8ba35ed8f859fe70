/*
 * Maps a back-stack entry to its id for use as a key; INSTANCE is shared.
 */
package app.iptv

import androidx.navigation.NavBackStackEntry

class ChannelKeySelector : Function1<NavBackStackEntry, Any?> {
    override fun invoke(entry: NavBackStackEntry): Any? = entry.id

    companion object {
        @JvmField
        val INSTANCE = ChannelKeySelector()
    }
}
