package app.model

/** A stored channel as the channel list shows it, with its last health status. */
data class LegacyStream(val id: String, val name: String, val streamUrl: String, val logoUrl: String?, val groupTitle: String?, val status: String?)

/** The channel list's state (ChannelsViewModel): channels, favourite ids and categories, load state. */
data class ChannelsUiState(
    val error: String?,
    val channels: List<LegacyStream>,
    val favoriteIds: List<String>,
    val isLoading: Boolean,
    val favoriteCategories: Set<String> = emptySet()
)
