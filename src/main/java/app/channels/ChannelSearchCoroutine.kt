/*
 * Runs a channel search, or a full channel list when the query is null, against the view model's
 * channel list state. It first marks the state loading, clearing the category filter and active
 * filter when the query differs from the last one. It then fills the category list from the
 * database once, and combines the source flow with the debounced search input. Each combined value
 * goes to a FavoritesFlowEmitter.
 */
package app.channels

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onStart

suspend fun channelSearchCoroutine(
    viewModel: ChannelViewModelBase,
    query: String?
) {
    val channelList = viewModel.channelListState

    // A different query resets the selected category and filter
    val queryChanged = query != null && query != channelList.value.lastQuery

    var curr: ChannelListState
    // A compareAndSet retry loop, so a concurrent write to other fields is re-read rather than
    // overwritten.
    do {
        curr = channelList.value
    } while (!channelList.compareAndSet(
            curr,
            curr.copy(
                isLoading = true,
                categoryFilter = if (queryChanged) null else curr.categoryFilter,
                activeFilter = if (queryChanged) ChannelFilter.NONE else curr.activeFilter
            )
        ))

    // Categories are loaded once from the active channels in the database
    if (query != null && channelList.value.allCategories.isEmpty()) {
        val dbChannels = viewModel.channelDao.getAllChannels()
        if (dbChannels.isNotEmpty()) {
            // Blank ids are dropped, duplicates collapse, and the rest are sorted by string order.
            val cats = dbChannels.map { it.categoryId }
                .filter { cat -> !cat.isBlank() }
                .distinct()
                .sorted()
            // If the database returns no channels nothing is written, so the next call with a
            // query tries again.
            do {
                curr = channelList.value
            } while (!channelList.compareAndSet(
                    curr,
                    curr.copy(allCategories = cats)
                ))
        }
    }

    val sourceFlow = if (query != null) {
        viewModel.searchSource.observeSearch(query)
    } else {
        viewModel.allChannelsSource.observeAll(Unit)
    }

    // The search text passes on only after 500 ms without a new keystroke.
    combine(
        sourceFlow,
        viewModel.searchInput.observe().debounce(500L).onStart { debounceStartFlow() }
    ) { channels, searchText ->
        channelCombineFlow(channels, searchText)
    }.collect(FavoritesFlowEmitter(6, viewModel, query))
}
