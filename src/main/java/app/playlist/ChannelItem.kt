package app.playlist

/** The player's channels, under the name the channel panel imports. */
typealias ChannelItem = app.ui.ChannelItem
