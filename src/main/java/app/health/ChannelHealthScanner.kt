package app.health

import android.content.Context
import android.util.Log
import app.channels.load.StreamMetricsRepository
import app.channels.load.SyncHealthJob
import app.data.dao.ChannelDao
import app.data.dao.ChannelHealthDao
import app.data.health.HealthCheckItem
import com.galvatix.iptv.data.source.local.entity.ChannelHealthEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Checks every channel's stream URL, stores the result in channel_health and syncs it to the
 * server. scanAll starts the automatic loop; RestartScan replaces it with a manual one.
 */
class ChannelHealthScanner(
    val context: Context,
    val channelHealthDao: ChannelHealthDao,
    val channelDao: ChannelDao,
    val thumbnailExtractor: ThumbnailStore,
    val streamMetricsRepository: StreamMetricsRepository,
    val dispatcher: CoroutineDispatcher,
) {
    /** The scope's job; cancelling it ends every scan. */
    val job = SupervisorJob()
    val scope = CoroutineScope(dispatcher + job)
    /** The running scan loop, if any. */
    var scanJob: Job? = null
    val mutex = Mutex()
    /** StreamUrlTemplate resolves stored stream URLs against the settings read from this context. */
    val baseUrl: Context get() = context
    private val clientDelegate = lazy(HttpClientFactory.shortTimeoutClient)
    val httpClient: OkHttpClient by clientDelegate

    private val _progress = MutableStateFlow(ScanProgress(0, 0, false))
    val progress: StateFlow<ScanProgress> = _progress.asStateFlow()

    /** Starts the automatic scan loop unless one is already running. */
    suspend fun scanAll() {
        StartScanGuarded(this).run()
    }

    /** One pass over all channels, in batches; results are stored, then synced. */
    suspend fun scan() {
        // Rows of channels that the playlist no longer has go first.
        channelHealthDao.deleteOrphans()
        val ids = channelDao.getAllChannels().map { it.id }
        val results = ArrayList<ChannelHealthEntity>()
        _progress.value = ScanProgress(0, ids.size, true)
        try {
            var scanned = 0
            for (batch in ids.chunked(BATCH_SIZE)) {
                val pairs = StreamUrlCollector(batch, this).collect()
                val checked = coroutineScope { HealthCheckAll(this, pairs, this@ChannelHealthScanner).checkAll() }
                for (e in checked) {
                    channelHealthDao.upsertStatus(e.channelId, e.status, e.lastCheckedAt, e.responseTimeMs, e.errorMessage)
                }
                results.addAll(checked)
                scanned += batch.size
                _progress.value = ScanProgress(scanned, ids.size, true)
            }
            Log.d("HealthScanner", "Scanned ${results.size} channels, ${results.count { it.status == "ONLINE" }} online")
            val items = results.mapTo(ArrayList()) { HealthCheckItem(it.channelId, it.status, it.responseTimeMs, it.lastCheckedAt) }
            SyncHealthJob(items, streamMetricsRepository).invoke()
        } finally {
            _progress.value = ScanProgress(_progress.value.scanned, ids.size, false)
        }
    }

    /** Releases the HTTP client's threads and connections. */
    fun close() {
        if (clientDelegate.isInitialized()) {
            httpClient.dispatcher.executorService.shutdown()
            httpClient.connectionPool.evictAll()
        }
    }

    companion object {
        private const val BATCH_SIZE = 10

        /** An HLS stream is online when its playlist loads and starts with #EXTM3U. */
        @JvmStatic
        fun scanHls(scanner: ChannelHealthScanner, channelId: String, url: String, startedAt: Long): ChannelHealthEntity {
            scanner.httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val elapsed = System.currentTimeMillis() - startedAt
                val error = when {
                    !response.isSuccessful -> "HTTP ${response.code}"
                    response.body?.string()?.trimStart()?.startsWith("#EXTM3U") != true -> "Invalid playlist"
                    else -> null
                }
                return ChannelHealthEntity(channelId, if (error == null) "ONLINE" else "OFFLINE", System.currentTimeMillis(), elapsed, error, null)
            }
        }

        /** A direct stream is online when the server answers its request with a success code. */
        @JvmStatic
        fun scanDirect(scanner: ChannelHealthScanner, channelId: String, url: String, startedAt: Long): ChannelHealthEntity {
            val request = Request.Builder().url(url).header("Range", "bytes=0-1023").build()
            scanner.httpClient.newCall(request).execute().use { response ->
                val elapsed = System.currentTimeMillis() - startedAt
                val error = if (response.isSuccessful) null else "HTTP ${response.code}"
                return ChannelHealthEntity(channelId, if (error == null) "ONLINE" else "OFFLINE", System.currentTimeMillis(), elapsed, error, null)
            }
        }
    }
}
