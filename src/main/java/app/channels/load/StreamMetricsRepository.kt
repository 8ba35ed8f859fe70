/*
 * Bundles the metrics store, the API service and the application for the report jobs. It also
 * gives them two helpers: a device identifier for server payloads, and ensureMetrics. Every shown
 * job calls ensureMetrics for a channel before it writes that channel's status. Local reads and
 * writes go through CoroutinesRoom against the store's database.
 */
package app.channels.load

import android.app.Application
import android.os.CancellationSignal
import android.provider.Settings
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.DaoCall
import app.data.dao.MetricsStore
import com.galvatix.iptv.data.source.local.UmaDatabase_Impl
import com.galvatix.iptv.data.source.local.entity.StreamMetricsEntity
import com.galvatix.iptv.data.source.remote.UmaApiService

class StreamMetricsRepository(
    val store: MetricsStore,
    val apiService: UmaApiService,
    val application: Application,
    val scope: kotlinx.coroutines.CoroutineDispatcher,
) {
    /**
     * Falls back to "unknown_device" when the platform returns no ANDROID_ID, so payloads always
     * get a non-null id.
     */
    fun getDeviceId(): String =
        Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown_device"

    // Creates an empty metrics row the first time a channel is seen.
    suspend fun ensureMetrics(channelId: String?) {
        // Room's pooled query takes one bind argument; the channel id fills slot 1 below.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM stream_metrics WHERE channelId = ?", 1)
        if (channelId == null) query.bindNull(1) else query.bindString(1, channelId)
        // This is a non-transactional read with a fresh cancellation signal; a null result means
        // no row matched.
        val existing = CoroutinesRoom.execute(store.db as UmaDatabase_Impl, false, CancellationSignal(), DaoCall(9, store, query))
        if (existing == null) {
            // The new row starts with zeros in four numeric fields and nulls in the remaining
            // four.
            val entity = StreamMetricsEntity(channelId, 0, 0, 0, 0, null, null, null, null)
            // The insert runs inside a write transaction.
            CoroutinesRoom.execute(store.db as UmaDatabase_Impl, true, DaoCall(10, store, entity))
        }
    }
}

/** The metrics repository under the name the status reporters give it. */
typealias StreamMetricsRepositoryImpl = StreamMetricsRepository
