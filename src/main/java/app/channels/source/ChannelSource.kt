package app.channels.source

/** The stored channel as ChannelEventCollector loads it. */
typealias ChannelEntry = com.galvatix.iptv.data.source.local.entity.ChannelEntity

/** The player's stream status, as ChannelEventCollector names it. */
typealias StreamStatus = app.channels.model.StreamStatus
