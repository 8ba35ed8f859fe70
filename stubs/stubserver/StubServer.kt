// Stand-in for the servers the app talks to, written from the app's own calls: the backend behind
// UmaApiService and AppUpdater (pairing by PIN, channels, categories, EPG guide, favourites and
// health sync, stream reports, update info), an Xtream Codes panel (player_api.php login, live
// categories, live streams) and a file host for M3U and XMLTV playlists. Data comes from the files
// in stubs/data, read at run time. It binds 127.0.0.1 only; the app reaches it through its
// settings (server_url, m3u_url, epg_xmltv_url, xtream_host).
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

class StubServer private constructor(private val dataDir: File, port: Int) {

    private class Pin(val pin: String, val deviceId: String, val expiresAt: Long, @Volatile var tvCode: String? = null)
    private class Device(val tvCode: String, val deviceId: String, val playlist: String)
    private class HttpError(val code: Int, message: String) : Exception(message)

    private val gson = Gson()
    private val random = SecureRandom()
    private val pins = ConcurrentHashMap<String, Pin>()
    private val devices = ConcurrentHashMap<String, Device>()
    private val favorites = ConcurrentHashMap<String, List<String>>()
    private val health = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()
    private val reports = CopyOnWriteArrayList<JsonObject>()
    private val executor: ExecutorService = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** e.g. "http://127.0.0.1:41234"; the app's settings take it as server_url or xtream_host. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.executor = executor
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
    }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath
            val method = ex.requestMethod
            val query = parseForm(ex.requestURI.rawQuery)
            when {
                method == "POST" && path == "/api/v1/pairing/pin" -> issuePin(ex)
                method == "GET" && path == "/api/v1/pairing/status" -> pairingStatus(ex, query)
                path == "/pair" -> portalPair(ex, query)
                method == "GET" && path == "/api/v1/channels" -> sendJson(ex, 200, mapOf("channels" to channels(device(ex, query))))
                method == "GET" && path == "/api/v1/categories" -> sendJson(ex, 200, mapOf("categories" to categories(device(ex, query))))
                method == "GET" && path == "/api/v1/epg/guide" -> sendJson(ex, 200, mapOf("channels" to guide(device(ex, query))))
                method == "POST" && path == "/api/v1/favorites/sync" -> syncFavorites(ex)
                method == "POST" && path == "/api/v1/health/sync" -> syncHealth(ex)
                method == "POST" && path.matches(Regex("/api/v1/streams/[^/]+/(status|play)")) -> report(ex, path)
                method == "GET" && path == "/api/v1/app/version" -> updateInfo(ex, query)
                method == "GET" && path == "/stub/state" -> sendJson(ex, 200, state())
                method == "GET" && path == "/player_api.php" -> xtream(ex, query)
                method == "GET" && path == "/xmltv.php" -> xtreamGuide(ex, query)
                method in setOf("GET", "HEAD") && path.startsWith("/live/") -> xtreamStream(ex, path)
                method in setOf("GET", "HEAD") && path.startsWith("/streams/") -> playlistStream(ex, path)
                method == "GET" && path.startsWith("/files/") -> dataFile(ex, path.removePrefix("/files/"))
                else -> throw HttpError(404, "No such endpoint: $method $path")
            }
        } catch (e: HttpError) {
            sendJson(ex, e.code, mapOf("success" to false, "error" to e.message))
        } catch (e: Exception) {
            sendJson(ex, 500, mapOf("success" to false, "error" to e.toString()))
        } finally {
            ex.close()
        }
    }

    // ── Pairing ────────────────────────────────────────────────────────────

    private fun issuePin(ex: HttpExchange) {
        val deviceId = jsonBody(ex).string("deviceId") ?: throw HttpError(400, "deviceId is required")
        val now = System.currentTimeMillis()
        pins.values.removeIf { it.expiresAt < now && it.tvCode == null }
        var pin: String
        do { pin = "%06d".format(random.nextInt(1_000_000)) } while (pins.putIfAbsent(pin, Pin(pin, deviceId, now + PIN_TTL_SECONDS * 1000)) != null)
        sendJson(ex, 200, mapOf("pin" to pin, "expiresInSeconds" to PIN_TTL_SECONDS))
    }

    private fun livePin(pin: String?): Pin {
        val entry = pins[pin ?: ""] ?: throw HttpError(404, "Unknown PIN")
        if (entry.tvCode == null && entry.expiresAt < System.currentTimeMillis()) {
            pins.remove(entry.pin)
            throw HttpError(404, "PIN expired")
        }
        return entry
    }

    private fun pairingStatus(ex: HttpExchange, query: Map<String, String>) {
        val entry = livePin(query["pin"])
        sendJson(ex, 200, mapOf("paired" to (entry.tvCode != null), "tvCode" to entry.tvCode))
    }

    /** The web portal's side: GET shows a form for the PIN, POST confirms it and pairs the device. */
    private fun portalPair(ex: HttpExchange, query: Map<String, String>) {
        if (ex.requestMethod == "GET") {
            val pin = (query["pin"] ?: "").filter { it.isDigit() }
            val html = "<html><body><form method=\"post\" action=\"/pair\">PIN <input name=\"pin\" value=\"$pin\">" +
                " <button type=\"submit\">Pair this TV</button></form></body></html>"
            send(ex, 200, "text/html; charset=utf-8", html.toByteArray())
            return
        }
        val form = query + parseForm(String(ex.requestBody.readBytes()))
        val playlist = form["playlist"] ?: "playlist.m3u"
        if (!File(dataDir, safeName(playlist)).isFile) throw HttpError(400, "No playlist $playlist")
        val entry = livePin(form["pin"])
        synchronized(entry) {
            if (entry.tvCode == null) {
                val code = (1..8).map { CODE_CHARS[random.nextInt(CODE_CHARS.length)] }.joinToString("")
                devices[code] = Device(code, entry.deviceId, playlist)
                entry.tvCode = code
            }
        }
        sendJson(ex, 200, mapOf("success" to true, "pin" to entry.pin, "tvCode" to entry.tvCode))
    }

    private fun device(ex: HttpExchange, query: Map<String, String>): Device {
        val code = ex.requestHeaders.getFirst("X-TV-Code") ?: query["code"] ?: throw HttpError(401, "TV code required")
        return devices[code] ?: throw HttpError(401, "Unknown TV code")
    }

    // ── Paired device's playlist and guide ─────────────────────────────────

    private class M3uEntry(val attrs: Map<String, String>, val name: String, val url: String)

    private fun parseM3u(text: String): List<M3uEntry> {
        val entries = ArrayList<M3uEntry>()
        var pending: Pair<Map<String, String>, String>? = null
        for (raw in text.lines()) {
            val line = raw.trim()
            if (line.startsWith("#EXTINF")) {
                var inQuotes = false
                val comma = line.indices.firstOrNull { i -> if (line[i] == '"') inQuotes = !inQuotes; line[i] == ',' && !inQuotes } ?: line.length
                val attrs = Regex("([\\w-]+)=\"([^\"]*)\"").findAll(line.substring(0, comma)).associate { it.groupValues[1] to it.groupValues[2] }
                pending = attrs to line.substring(minOf(comma + 1, line.length)).trim()
            } else if (line.isNotEmpty() && !line.startsWith("#") && pending != null) {
                entries.add(M3uEntry(pending.first, pending.second, line))
                pending = null
            }
        }
        return entries
    }

    private fun playlistEntries(file: String) = parseM3u(readData(file))

    private fun slug(text: String) = text.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')

    /** One channel per name: the playlist's later entries of a name are the alternate streams of its first. */
    private fun channels(device: Device) = playlistEntries(device.playlist).groupBy { slug(it.name) }.map { (id, sources) ->
        val e = sources.first()
        val group = e.attrs["group-title"]
        mapOf(
            "id" to id, "name" to e.name, "streamUrl" to e.url,
            "logoUrl" to e.attrs["tvg-logo"], "categoryId" to group?.let { slug(it) },
            "language" to e.attrs["tvg-language"], "country" to e.attrs["tvg-country"],
            "groupTitle" to group, "tvgId" to e.attrs["tvg-id"], "tvgName" to e.attrs["tvg-name"],
            "isActive" to true, "alternateStreams" to sources.drop(1).map { mapOf("streamUrl" to it.url) }.ifEmpty { null }
        )
    }

    private fun categories(device: Device) = playlistEntries(device.playlist)
        .mapNotNull { it.attrs["group-title"] }.distinct().map { mapOf("id" to slug(it), "name" to it) }

    private fun guide(device: Device): List<Map<String, Any?>> {
        val ids = playlistEntries(device.playlist).mapNotNull { it.attrs["tvg-id"] }.toSet()
        val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(readData("guide.xml").byteInputStream())
        val nodes = doc.getElementsByTagName("programme")
        val byChannel = LinkedHashMap<String, MutableList<Map<String, Any?>>>()
        for (i in 0 until nodes.length) {
            val p = nodes.item(i) as Element
            val channel = p.getAttribute("channel")
            if (channel !in ids) continue
            byChannel.getOrPut(channel) { ArrayList() }.add(mapOf(
                "title" to text(p, "title"), "description" to text(p, "desc"),
                "start" to xmltvInstant(p.getAttribute("start")), "end" to xmltvInstant(p.getAttribute("stop")),
                "icon" to (p.getElementsByTagName("icon").item(0) as Element?)?.getAttribute("src")
            ))
        }
        return byChannel.map { (id, programs) -> mapOf("channelId" to id, "programs" to programs) }
    }

    private fun text(e: Element, tag: String) = e.getElementsByTagName(tag).item(0)?.textContent

    private fun xmltvInstant(value: String): String =
        java.time.OffsetDateTime.parse(value.trim(), DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z")).toInstant().toString()

    // ── Sync and reports ───────────────────────────────────────────────────

    private fun syncFavorites(ex: HttpExchange) {
        val body = jsonBody(ex)
        val deviceId = body.string("deviceId") ?: throw HttpError(400, "deviceId is required")
        val ids = body.getAsJsonArray("channelIds")?.map { it.asString } ?: throw HttpError(400, "channelIds is required")
        favorites[deviceId] = ids
        sendJson(ex, 200, mapOf("success" to true, "count" to ids.size))
    }

    private fun syncHealth(ex: HttpExchange) {
        val body = jsonBody(ex)
        val deviceId = body.string("deviceId") ?: throw HttpError(400, "deviceId is required")
        val items = body.getAsJsonArray("items") ?: throw HttpError(400, "items is required")
        val stored = health.getOrPut(deviceId) { ConcurrentHashMap() }
        for (item in items) {
            val o = item.asJsonObject
            val channelId = o.string("channelId") ?: throw HttpError(400, "channelId is required")
            stored[channelId] = o
        }
        sendJson(ex, 200, mapOf("success" to true, "stored" to items.size()))
    }

    private fun report(ex: HttpExchange, path: String) {
        val parts = path.split("/")
        val kind = parts[5]
        val body = jsonBody(ex)
        body.string("deviceId") ?: throw HttpError(400, "deviceId is required")
        if (kind == "status" && body.string("status") !in setOf("alive", "dead", "unresponsive")) throw HttpError(400, "Unknown status")
        body.addProperty("kind", kind)
        body.addProperty("channelId", URLDecoder.decode(parts[4], "UTF-8"))
        reports.add(body)
        sendJson(ex, 200, mapOf("success" to true))
    }

    private fun state() = mapOf(
        "devices" to devices.values.map { mapOf("tvCode" to it.tvCode, "deviceId" to it.deviceId, "playlist" to it.playlist) },
        "favorites" to favorites, "health" to health, "reports" to reports
    )

    // ── Update info (AppUpdater) ───────────────────────────────────────────

    private fun updateInfo(ex: HttpExchange, query: Map<String, String>) {
        val current = query["currentVersion"]?.toLongOrNull() ?: throw HttpError(400, "currentVersion is required")
        val info = JsonParser.parseString(readData("update.json")).asJsonObject
        val available = info.get("versionCode").asLong > current
        sendJson(ex, 200, mapOf(
            "success" to true, "updateAvailable" to available, "isMandatory" to (available && info.get("isMandatory").asBoolean),
            "latestVersion" to mapOf(
                "versionCode" to info.get("versionCode").asLong, "versionName" to info.string("versionName"),
                "releaseNotes" to info.string("releaseNotes"), "apkFileSize" to info.get("apkFileSize").asLong,
                "downloadUrl" to baseUrl + info.string("downloadPath")
            )
        ))
    }

    // ── Xtream Codes panel ─────────────────────────────────────────────────

    private fun xtreamData() = JsonParser.parseString(readData("xtream.json")).asJsonObject

    private fun xtreamUser(data: JsonObject, username: String?, password: String?): JsonObject? =
        data.getAsJsonArray("users").map { it.asJsonObject }
            .firstOrNull { it.string("username") == username && it.string("password") == password }

    /** The panel's XMLTV guide, for a known login. */
    private fun xtreamGuide(ex: HttpExchange, query: Map<String, String>) {
        xtreamUser(xtreamData(), query["username"], query["password"]) ?: throw HttpError(401, "Bad login")
        send(ex, 200, "application/xml; charset=utf-8", readData("guide.xml").toByteArray())
    }

    private fun xtream(ex: HttpExchange, query: Map<String, String>) {
        val data = xtreamData()
        val action = query["action"]
        val user = xtreamUser(data, query["username"], query["password"])
        if (user == null) {
            sendJson(ex, if (action == null) 200 else 401, mapOf("user_info" to mapOf("auth" to 0)))
            return
        }
        // Only the login call and the two live actions are answered. Any other action a real
        // Xtream Codes panel serves, such as get_vod_streams or get_series, fails here with a 400
        // error.
        when (action) {
            null -> {
                // Here active_cons is always "0" and allowed_output_formats is always ts and m3u8,
                // whatever the user's entry in xtream.json holds, because these properties
                // overwrite any of the same name on the copy. On a real panel, active_cons counts
                // the user's open connections.
                val info = user.deepCopy().apply { addProperty("auth", 1); addProperty("active_cons", "0"); add("allowed_output_formats", gson.toJsonTree(listOf("ts", "m3u8"))) }
                sendJson(ex, 200, mapOf("user_info" to info, "server_info" to mapOf(
                    "url" to "127.0.0.1", "port" to server.address.port.toString(), "server_protocol" to "http",
                    "timezone" to "UTC", "timestamp_now" to Instant.now().epochSecond
                )))
            }
            "get_live_categories" -> sendJson(ex, 200, data.getAsJsonArray("live_categories"))
            "get_live_streams" -> {
                val category = query["category_id"]
                sendJson(ex, 200, data.getAsJsonArray("live_streams").filter { category == null || it.asJsonObject.string("category_id") == category })
            }
            else -> throw HttpError(400, "Unsupported action $action")
        }
    }

    /** /live/{username}/{password}/{stream_id}.{ext}: a stream of the logged-in user's panel. */
    private fun xtreamStream(ex: HttpExchange, path: String) {
        val parts = path.removePrefix("/live/").split("/")
        if (parts.size != 3) throw HttpError(404, "Bad stream path")
        val data = xtreamData()
        xtreamUser(data, pathSegment(parts[0]), pathSegment(parts[1])) ?: throw HttpError(401, "Bad login")
        // Everything from the first dot on is dropped. A .ts, .m3u8 or any other extension
        // therefore gets the same WAV tone from sendStream, whereas a real panel sends the stream
        // in the format the extension asks for.
        val id = parts[2].substringBefore('.')
        if (data.getAsJsonArray("live_streams").none { it.asJsonObject.string("stream_id") == id }) throw HttpError(404, "No stream $id")
        sendStream(ex)
    }

    /** A path segment decoded as a path has it: a "+" is a plus, not a space. */
    private fun pathSegment(raw: String) = URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8")

    /** /streams/{id}.ts: a stream named by a playlist data file. */
    private fun playlistStream(ex: HttpExchange, path: String) {
        val url = baseUrl + path
        val known = dataDir.listFiles { f -> f.name.endsWith(".m3u") }.orEmpty().any { f -> playlistEntries(f.name).any { it.url == url } }
        if (!known) throw HttpError(404, "No stream $path")
        // The broken stream fails with a server error, the stalled one trickles too slowly to ever play.
        if (path == "/streams/broken.ts") throw HttpError(500, "Stream failed")
        sendStream(ex, if (path == "/streams/stalled.ts") 16 else Int.MAX_VALUE)
    }

    /**
     * A live stream that a player decodes with no codec: a 440 Hz tone as 8 kHz 16-bit mono PCM in a WAV file, sent a
     * quarter second at a time at its playing speed (or only [bytesPerQuarterSecond] of each quarter), for an hour or until
     * the client goes.
     */
    private fun sendStream(ex: HttpExchange, bytesPerQuarterSecond: Int = Int.MAX_VALUE) {
        ex.responseHeaders.set("Content-Type", "audio/wav")
        if (ex.requestMethod == "HEAD") return ex.sendResponseHeaders(200, -1)
        val rate = 8000
        val chunk = java.nio.ByteBuffer.allocate(rate / 2).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until rate / 4) chunk.putShort((8000 * Math.sin(2 * Math.PI * 440 * i / rate)).toInt().toShort())
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray())
            .putInt(36 + rate * 2 * STREAM_SECONDS).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate)
            .putInt(rate * 2).putShort(2).putShort(16).put("data".toByteArray()).putInt(rate * 2 * STREAM_SECONDS)
        ex.sendResponseHeaders(200, 0)
        try {
            ex.responseBody.write(header.array())
            repeat(STREAM_SECONDS * 4) {
                ex.responseBody.write(chunk.array(), 0, minOf(bytesPerQuarterSecond, chunk.capacity()))
                ex.responseBody.flush()
                Thread.sleep(250)
            }
        } catch (e: java.io.IOException) {
            // The player has gone.
        }
    }

    // ── Data files ─────────────────────────────────────────────────────────

    private fun safeName(name: String): String {
        if (!name.matches(Regex("[A-Za-z0-9._-]+")) || name.startsWith(".")) throw HttpError(404, "No such file")
        return name
    }

    /** Reads a text data file, filling in {base} and the UTC dates {yesterday}, {today}, {tomorrow} (yyyyMMdd). */
    private fun readData(name: String): String {
        val file = File(dataDir, safeName(name))
        if (!file.isFile) throw HttpError(404, "No data file $name")
        val today = LocalDate.now(ZoneOffset.UTC)
        val day = DateTimeFormatter.BASIC_ISO_DATE
        return file.readText().replace("{base}", baseUrl).replace("{yesterday}", today.minusDays(1).format(day))
            .replace("{today}", today.format(day)).replace("{tomorrow}", today.plusDays(1).format(day))
    }

    private fun dataFile(ex: HttpExchange, name: String) {
        when {
            name.endsWith(".m3u") || name.endsWith(".m3u8") -> send(ex, 200, "audio/x-mpegurl", readData(name).toByteArray())
            name.endsWith(".xml") -> send(ex, 200, "application/xml", readData(name).toByteArray())
            else -> {
                val file = File(dataDir, safeName(name))
                if (!file.isFile) throw HttpError(404, "No data file $name")
                send(ex, 200, "application/octet-stream", file.readBytes())
            }
        }
    }

    // ── HTTP helpers ───────────────────────────────────────────────────────

    private fun parseForm(raw: String?): Map<String, String> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }

    private fun jsonBody(ex: HttpExchange): JsonObject = try {
        JsonParser.parseString(String(ex.requestBody.readBytes())).asJsonObject
    } catch (e: Exception) {
        throw HttpError(400, "Body must be a JSON object")
    }

    private fun JsonObject.string(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    private fun sendJson(ex: HttpExchange, code: Int, body: Any?) =
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).toByteArray())

    private fun send(ex: HttpExchange, code: Int, type: String, body: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.write(body)
    }

    companion object {
        private const val PIN_TTL_SECONDS = 600L
        private const val STREAM_SECONDS = 3600
        private const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

        /** Starts the server on 127.0.0.1 (port 0 picks a free one); data files come from [dataDir]. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, dataDir: File = File("stubs/data")): StubServer {
            require(File(dataDir, "playlist.m3u").isFile) { "No stub data in ${dataDir.absolutePath}" }
            return StubServer(dataDir, port)
        }

        /** Runs until killed: `StubServer [port] [dataDir]`; prints the base URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = start(args.getOrNull(0)?.toInt() ?: 0, File(args.getOrNull(1) ?: "stubs/data"))
            println(stub.baseUrl)
            Thread.currentThread().join()
        }
    }
}
