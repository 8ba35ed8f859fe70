package app.iptv

import androidx.navigation.NavBackStackEntry as FocusChild

/**
 * Returns the entry's key. The selector holds no state, so one shared INSTANCE serves every
 * caller.
 */
class ChannelKeySelector : Function1<FocusChild, Any?> {
    override fun invoke(focusChild: FocusChild): Any? = focusChild.id

    companion object {
        @JvmField
        val INSTANCE = ChannelKeySelector()
    }
}
