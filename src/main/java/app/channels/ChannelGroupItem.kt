package app.channels

/** A channel group (a category) as the categories grid shows it: its name, its channel count and its image. */
data class ChannelGroupItem(val id: String, val name: String, val count: Int, val image: String?)
