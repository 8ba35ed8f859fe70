package com.galvatix.iptv.data.source.remote.playlist

import com.galvatix.iptv.data.model.dto.ChannelDto

/** A fetched playlist: its channels and the EPG (XMLTV) URL it names, if any. */
data class PlaylistFetch(val channels: List<ChannelDto>, val epgUrl: String?)
