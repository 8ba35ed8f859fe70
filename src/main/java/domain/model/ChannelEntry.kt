package domain.model

/** A stored channel as the guide reads it: its EPG id stands as [favoriteId], the key of its programmes. */
data class ChannelEntry(val id: String, val name: String, val number: String?, val category: String, val favoriteId: String?)
