/*
 * Reads an Xtream Codes panel with three blocking GET requests, all built on the same
 * player_api.php URL: a login check, the live categories and the live streams. The categories
 * become an id-to-name map that supplies each channel's groupTitle. StreamUrlTemplate builds each
 * stream URL and the returned guide URL with placeholders, so the channels and guide URL returned
 * hold no login.
 */
package com.galvatix.iptv.data.source.remote.playlist

import com.galvatix.iptv.data.model.dto.ChannelDto
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import java.net.URLEncoder
import okhttp3.OkHttpClient
import okhttp3.Request

/** An Xtream Codes panel's live channels, read through player_api.php, and its guide's address. */
class XtreamDataSource(private val client: OkHttpClient) {

    /** Logs in, then reads the live categories and streams; a refused login throws. */
    fun fetch(host: String, username: String, password: String): PlaylistFetch {
        val api = "$host/player_api.php?username=${encode(username)}&password=${encode(password)}"
        val userInfo = get(api).asJsonObject.get("user_info")?.takeIf { it.isJsonObject }?.asJsonObject
        // Only auth "1" counts as logged in; a missing user_info or any other value throws before
        // the list requests are sent.
        if (userInfo?.string("auth") != "1") throw IOException("Xtream login failed: wrong username or password")
        val categories = get("$api&action=get_live_categories").asJsonArray
            .map { it.asJsonObject }
            .associate { it.string("category_id") to it.string("category_name") }
        val channels = get("$api&action=get_live_streams").asJsonArray.map { element ->
            val stream = element.asJsonObject
            // A missing or blank stream_id gives an empty id, and the stream URL then ends in
            // "/.ts".
            val id = stream.string("stream_id").orEmpty()
            val categoryId = stream.string("category_id")
            ChannelDto(
                id = id, name = stream.string("name").orEmpty(), streamUrl = StreamUrlTemplate.xtreamLive(host, id),
                logoUrl = stream.string("stream_icon"), categoryId = categoryId, language = null, country = null,
                groupTitle = categories[categoryId], tvgId = stream.string("epg_channel_id"),
                tvgName = stream.string("name"), isActive = true, alternateStreams = null
            )
        }
        return PlaylistFetch(channels, StreamUrlTemplate.xtreamGuide(host))
    }

    private fun get(url: String): JsonElement =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP error ${response.code}: ${response.message}")
            JsonParser.parseString(response.body?.string().orEmpty())
        }

    /**
     * Null, JSON null and blank values all read as null; asString turns a numeric value, such as a
     * number-typed stream_id, into its text.
     */
    private fun JsonObject.string(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }

    /**
     * Form encoding suits the query string, where "+" means a space, unlike the path encoding in
     * StreamUrlTemplate.
     */
    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
