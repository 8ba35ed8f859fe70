package app.iptv

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import kotlinx.coroutines.CoroutineScope

/** Once the transition has settled, completes the visible entries and drops the map entries of all but the target entry. */
class ChannelCleanupCoroutine(
    private val transition: Transition<NavBackStackEntry>,
    private val zIndices: MutableMap<Any?, Any?>,
    private val visibleEntries: State<List<NavBackStackEntry>>,
    private val composeNavigator: ComposeNavigator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val current = transition.currentState
        // Does nothing while the transition is still moving; cleanup waits until current equals
        // target.
        if (current == transition.targetState) {
            for (visible in visibleEntries.value) {
                composeNavigator.onTransitionComplete(visible)
            }
            // Keys are collected first and removed afterwards, since removing from zIndices
            // while iterating its entries could throw ConcurrentModificationException.
            val map = LinkedHashMap<Any?, Any?>()
            for (entry in zIndices.entries) {
                // For example, keys A, B and C with target key B leave only B in the map.
                if (entry.key != transition.targetState.id) {
                    map.put(entry.key, entry.value)
                }
            }
            for (entry in map.entries) {
                zIndices.remove(entry.key)
            }
        }
    }
}
