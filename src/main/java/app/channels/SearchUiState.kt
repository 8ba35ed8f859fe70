package app.channels

import app.models.MinimalChannel

/** What search shows: the query as typed, the top channels, the results, the recent searches, and the search's state. */
data class SearchUiState(
    val searchQuery: String,
    val channels: List<MinimalChannel>,
    val searchResults: List<MinimalChannel>,
    val recentSearches: List<String>,
    val isSearching: Boolean,
    val errorMessage: String?,
    /** The selectable items ToggleChannelSelection flips. */
    val items: List<SearchItem> = emptyList(),
    /** The categories a search keeps to (all when empty), as ChannelSearchLoader reads them. */
    val filters: List<String> = emptyList(),
)

/** ToggleChannelSelection: an item by channel id, and whether it is selected. */
data class SearchItem(val id: String, val selected: Boolean = false)
