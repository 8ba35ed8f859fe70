package app.channels

/** The player's view model, under the name its helpers use. */
typealias ChannelViewModel = PlayerViewModel
