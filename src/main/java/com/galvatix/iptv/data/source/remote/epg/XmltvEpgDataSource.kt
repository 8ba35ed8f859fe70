package com.galvatix.iptv.data.source.remote.epg

import app.domain.model.EpgProgram
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Downloads an XMLTV guide and parses its programmes. */
class XmltvEpgDataSource(
    private val okHttpClient: OkHttpClient,
    private val parser: XmltvParser,
) {

    /** Throws on a network error, an HTTP error status or malformed XML. */
    suspend fun fetch(url: String): List<EpgProgram> = withContext(Dispatchers.IO) {
        okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("XMLTV download failed: HTTP ${response.code}")
            val body = response.body ?: throw IOException("XMLTV download returned no body")
            parser.parse(body.byteStream())
        }
    }
}
