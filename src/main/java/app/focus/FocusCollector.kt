package app.focus

import app.channels.GuideViewModel
import app.channels.PlayerViewModel2
import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import kotlinx.coroutines.flow.FlowCollector

/** Collector of the guide's and the channel list's flows; [kind] picks the owner and what it keeps. */
class FocusCollector(private val kind: Int, private val owner: Any) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The favourite channels' ids, which the guide's Favorites filter keeps.
            2 -> (owner as GuideViewModel).selectedIds = (value as List<String>).toSet()
            // The stored channels; each emission replaces the whole list.
            3 -> (owner as PlayerViewModel2)._state.value = value as List<ChannelEntity>
        }
    }
}

/** The same collector, under the name the channel list's helper uses. */
typealias FocusEventCollector = FocusCollector
