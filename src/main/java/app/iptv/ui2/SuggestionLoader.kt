/*
 * Seeds an empty selection with up to two channel ids: the preselected id when it names an
 * existing entry, followed by the first other entry; otherwise, the first two entries in order. A
 * selection that already holds ids is left untouched, and nothing here suspends.
 */
package app.iptv.ui2

import app.ui.ChannelItem
import androidx.compose.runtime.MutableState
import kotlin.math.min

class SuggestionLoader(
    val selectedId: String?,
    val selection: MutableState<List<String>>,
    val entries: MutableState<List<ChannelItem>>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Seed the selection only while it is still empty
        if (selection.value.isEmpty()) {
            // A selectedId that matches no entry is treated like null.
            val activeId = selectedId?.takeIf { id -> entries.value.any { it.id == id } }
            // With selectedId b and entries a, b, c the result is [b, a]; with only b it is [b];
            // with no valid id and entries a, b, c it is [a, b]; with no entries it is empty.
            val ids = if (activeId != null) {
                val other = entries.value.firstOrNull { it.id != activeId }
                listOfNotNull(activeId, other?.id)
            } else {
                val prefix = entries.value.take(min(entries.value.size, 2))
                val destination = ArrayList<String>(prefix.size)
                for (element in prefix) {
                    destination.add(element.id)
                }
                destination
            }
            selection.value = ids
        }
    }
}
