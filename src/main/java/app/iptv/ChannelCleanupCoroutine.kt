package app.iptv

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry as FocusChild
import androidx.navigation.compose.ComposeNavigator as ScreenNavigator
import kotlinx.coroutines.CoroutineScope

/** Once the transition has settled, completes the visible entries and drops the map entries of all but the target entry. */
class ChannelCleanupCoroutine(
    private val store: Transition<FocusChild>,
    private val favoritesMap: MutableMap<Any?, Any?>,
    private val channelsState: State<List<FocusChild>>,
    private val cache: ScreenNavigator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val current = store.currentState
        // Does nothing while the transition is still moving; cleanup waits until current equals
        // target.
        if (current == store.targetState) {
            for (ch in channelsState.value) {
                cache.onTransitionComplete(ch)
            }
            // Keys are collected first and removed afterwards, since removing from favoritesMap
            // while iterating its entries could throw ConcurrentModificationException.
            val map = LinkedHashMap<Any?, Any?>()
            for (entry in favoritesMap.entries) {
                // For example, keys A, B and C with target key B leave only B in the map.
                if (entry.key != store.targetState.id) {
                    map.put(entry.key, entry.value)
                }
            }
            for (entry in map.entries) {
                favoritesMap.remove(entry.key)
            }
        }
    }
}
