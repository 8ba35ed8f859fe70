package com.galvatix.iptv.data.source.remote.playlist

import com.galvatix.iptv.data.model.dto.ChannelDto
import java.io.IOException
import java.util.UUID
import okhttp3.OkHttpClient
import okhttp3.Request

/** Downloads an M3U playlist and reads its #EXTINF entries. */
class M3uDataSource(private val client: OkHttpClient) {

    fun fetch(url: String): PlaylistFetch {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP error ${response.code}: ${response.message}")
            return parse(response.body?.string().orEmpty())
        }
    }

    /** The header's url-tvg (or x-tvg-url) is the EPG URL; each #EXTINF line is followed by its stream URL. */
    fun parse(text: String): PlaylistFetch {
        val channels = ArrayList<ChannelDto>()
        var epgUrl: String? = null
        var info: String? = null
        for (raw in text.lineSequence()) {
            val line = raw.trim()
            when {
                line.startsWith("#EXTM3U") -> attributes(line).let { epgUrl = it["url-tvg"] ?: it["x-tvg-url"] }
                line.startsWith("#EXTINF") -> info = line
                line.isEmpty() || line.startsWith("#") -> Unit
                info != null -> {
                    channels.add(channel(info!!, line))
                    info = null
                }
            }
        }
        return PlaylistFetch(channels, epgUrl)
    }

    private fun channel(info: String, url: String): ChannelDto {
        val attrs = attributes(info)
        val name = displayName(info).ifBlank { attrs["tvg-name"].orEmpty() }
        val group = attrs["group-title"]?.takeIf { it.isNotBlank() }
        // The stream URL names the channel, so a refresh keeps its id (and its favourite).
        return ChannelDto(
            id = UUID.nameUUIDFromBytes(url.toByteArray()).toString(), name = name, streamUrl = url,
            logoUrl = attrs["tvg-logo"], categoryId = group, language = attrs["tvg-language"],
            country = attrs["tvg-country"], groupTitle = group, tvgId = attrs["tvg-id"],
            tvgName = attrs["tvg-name"], isActive = true, alternateStreams = null
        )
    }

    /** The key="value" pairs before the display name. */
    private fun attributes(line: String): Map<String, String> {
        val end = commaIndex(line).takeIf { it >= 0 } ?: line.length
        return ATTRIBUTE.findAll(line.substring(0, end)).associate { it.groupValues[1].lowercase() to it.groupValues[2] }
    }

    /** The text after the first comma outside quotes. */
    private fun displayName(line: String): String {
        val i = commaIndex(line)
        return if (i < 0) "" else line.substring(i + 1).trim()
    }

    private fun commaIndex(line: String): Int {
        var quoted = false
        line.forEachIndexed { i, c ->
            if (c == '"') quoted = !quoted else if (c == ',' && !quoted) return i
        }
        return -1
    }

    private companion object {
        val ATTRIBUTE = Regex("""([\w-]+)="([^"]*)"""")
    }
}
