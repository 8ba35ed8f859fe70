package app.epg

/** The stored guide, under the name the player's view model imports. */
typealias EpgRepository = app.channels.load.EpgSyncRepository
