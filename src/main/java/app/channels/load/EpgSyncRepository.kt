/*
 * Keeps an in-memory electronic program guide, grouped by channel, that is built from the Room
 * `epg_programs` table and refreshed from two sources: the remote API guide and an optional XMLTV
 * feed. `ensureLoaded` first fills the cache from the database once. It then tries `refresh` under
 * the same mutex until one refresh succeeds. A refresh merges both sources, writes them in one
 * transaction, and then rereads the whole table into the cache. `getNowAndNext` reads the cache
 * without locking, using the same normalized channel keys that `replaceCache` writes.
 */
package app.channels.load

import android.content.Context
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import app.data.dao.DaoCall
import app.data.dao.EpgProgramDao
import app.domain.EpgRepository
import app.domain.model.EpgProgram
import com.galvatix.iptv.data.source.local.UmaDatabase_Impl
import com.galvatix.iptv.data.source.local.entity.EpgProgramEntity
import com.galvatix.iptv.data.source.remote.UmaApiService
import com.galvatix.iptv.data.source.remote.epg.XmltvEpgDataSource
import com.galvatix.iptv.data.source.remote.playlist.StreamUrlTemplate
import java.time.Duration
import java.time.Instant
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class EpgSyncRepository(
    private val apiService: UmaApiService,
    private val xmltvSource: XmltvEpgDataSource,
    internal val programDao: EpgProgramDao,
    private val context: Context,
    val ioDispatcher: CoroutineDispatcher,
) : EpgRepository {

    /**
     * Keys are normalized channel ids. Each value holds programs with distinct start times, sorted
     * by start. `replaceCache` swaps in the whole map on every load or refresh.
     */
    internal val cacheByChannel = ConcurrentHashMap<String, List<EpgProgram>>()
    /**
     * Serializes the one-time database load and every refresh, so concurrent callers never run two
     * refreshes at once.
     */
    internal val refreshMutex = Mutex()
    /**
     * Set after the first database load attempt, even if that read failed, because
     * `loadCacheFromDatabase` swallows errors.
     */
    @Volatile internal var loaded = false
    /**
     * Volatile so the unlocked fast-path checks in `ensureLoaded` see writes made by other threads
     * inside the lock.
     */
    @Volatile internal var completed = false

    /**
     * Loads the cached guide and triggers a refresh on first call.
     * Subsequent calls trigger additional refreshes until the network refresh succeeds.
     * After that, this is a no-op.
     */
    suspend fun ensureLoaded() {
        if (!loaded) {
            refreshMutex.withLock {
                // Rechecked inside the lock so a caller that waited behind the first loader does
                // not load the database a second time.
                if (!loaded) {
                    loadCacheFromDatabase()
                    loaded = true
                }
            }
        }
        if (completed) return
        refreshMutex.withLock {
            if (completed) return
            // A failed refresh leaves `completed` false, so the next call retries. After one
            // success, refresh never runs again on this instance.
            if (refresh()) completed = true
        }
    }

    override fun getNowAndNext(tvgId: String): Pair<EpgProgram?, EpgProgram?>? {
        // Returning null before the first load lets callers tell "not loaded yet" apart from "no
        // programs", which returns a pair of nulls.
        if (!loaded) return null
        // Normalizing here means an id like " BBC1 " finds the entry stored under "bbc1".
        val programs = cacheByChannel[normalizeId(tvgId)]
        return findCurrentAndNext(programs)
    }

    /**
     * Runs [ensureLoaded] on the IO dispatcher.
     */
    suspend fun runInBackground() {
        withContext(ioDispatcher) {
            ensureLoaded()
        }
    }

    // -- Data loading --

    // Reads every stored program, ordered by channel and start time.
    private suspend fun queryAllPrograms(): Iterable<EpgProgramEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM epg_programs ORDER BY channelEpgId, startTimeMs", 0)
        val signal = CancellationSignal()
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(
            programDao.database as UmaDatabase_Impl,
            false,
            signal,
            DaoCall(1, programDao, query)
        ) as Iterable<EpgProgramEntity>
    }

    internal suspend fun loadCacheFromDatabase() {
        try {
            val programs = queryAllPrograms().map { it.toModel() }
            replaceCache(ArrayList(programs))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Keep the current cache when the database can't be read.
        }
    }

    internal suspend fun refresh(): Boolean {
        val allPrograms = mutableListOf<EpgProgram>()

        // API programs come first and XMLTV programs are appended. Duplicates across the two
        // sources are resolved later by `distinctBy` in `replaceCache`.
        allPrograms.addAll(fetchGuideFromApi())

        val xmltvUrl = context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
            .getString("epg_xmltv_url", "") ?: ""
        // The XMLTV URL setting wins. The playlist's EPG URL is used only when that setting is
        // blank.
        val effectiveUrl = xmltvUrl.ifBlank {
            context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
                .getString("playlist_epg_url", "") ?: ""
        }
        if (effectiveUrl.isNotBlank()) {
            allPrograms.addAll(
                runCatching { xmltvSource.fetch(StreamUrlTemplate.resolve(context, effectiveUrl)) }.getOrElse { emptyList() }
            )
        }

        // When neither source gives any program, the database and cache stay untouched and
        // `completed` stays false, so the refresh is retried.
        if (allPrograms.isEmpty()) return false

        try {
            val lastRefreshMs = Instant.now().toEpochMilli()
            val entities = ArrayList<EpgProgramEntity>(allPrograms.size)
            for (p in allPrograms) {
                entities.add(
                    EpgProgramEntity(
                        channelEpgId = p.channelId,
                        startTimeMs = p.start.toEpochMilli(),
                        endTimeMs = p.end.toEpochMilli(),
                        title = p.title,
                        description = p.description,
                        icon = p.icon
                    )
                )
            }
            val validIds = allPrograms.map { it.channelId }.distinct()
            // The cutoff is six hours before now; for example, at 12:00 it is 06:00 in epoch
            // milliseconds.
            val cutoffMs = Instant.now().minus(Duration.ofHours(6)).toEpochMilli()
            // Store the new programs and drop stale rows in one transaction.
            (programDao.database as UmaDatabase_Impl).withTransaction {
                programDao.upsertAndCleanup(entities, cutoffMs)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // If the write fails, the old cache is kept and the caller retries on its next
            // `ensureLoaded`.
            return false
        }

        return try {
            // The cache is rebuilt by rereading the whole table rather than from `allPrograms`, so
            // it also holds rows stored earlier that survived the cleanup.
            val programs = queryAllPrograms().map { it.toModel() }
            replaceCache(ArrayList(programs))
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }

    private suspend fun fetchGuideFromApi(): List<EpgProgram> {
        return try {
            val prefs = context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
            val tvCode = prefs.getString("tv_code", "") ?: ""
            if (tvCode.isBlank()) return emptyList()

            val response = apiService.getEpgGuide(tvCode)
            if (!response.isSuccessful) return emptyList()

            // A null body or a null channel list yields no programs, and a channel with null
            // programs contributes nothing.
            response.body()?.channels?.flatMap { channel ->
                (channel.programs ?: emptyList()).mapNotNull { prog ->
                    try {
                        EpgProgram(
                            channelId = channel.channelId,
                            title = prog.title,
                            description = prog.description,
                            start = Instant.parse(prog.start),
                            end = Instant.parse(prog.end),
                            icon = prog.icon
                        )
                    } catch (_: Exception) {
                        // Only the program whose start or end fails `Instant.parse` is dropped;
                        // the others from the same channel are kept.
                        null
                    }
                }
            } ?: emptyList()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            emptyList()
        }
    }

    private fun replaceCache(programs: ArrayList<EpgProgram>) {
        // Within each channel, `distinctBy` keeps the first program seen for a given start time,
        // which favours API entries over XMLTV ones. The survivors are then sorted by start.
        val grouped = programs.groupBy { normalizeId(it.channelId) }
            .mapValues { (_, list) ->
                list.distinctBy { it.start }
                    .sortedBy { it.start }
            }
        cacheByChannel.clear()
        cacheByChannel.putAll(grouped)
    }

    internal companion object {
        /**
         * `Locale.ROOT` keeps lowercasing independent of the device locale, so the same id gives
         * the same key on every device.
         */
        fun normalizeId(id: String): String = id.trim().lowercase(Locale.ROOT)

        private fun EpgProgramEntity.toModel() = EpgProgram(
            channelId = channelEpgId.orEmpty(),
            title = title,
            description = description,
            start = Instant.ofEpochMilli(startTimeMs),
            end = Instant.ofEpochMilli(endTimeMs),
            icon = icon
        )

        fun findCurrentAndNext(programs: List<EpgProgram>?): Pair<EpgProgram?, EpgProgram?> {
            if (programs == null) return null to null
            val now = Instant.now()
            // The start is inclusive and the end exclusive. At 11:00, a 10:00–11:00 program is not
            // current, while one starting at 11:00 is.
            val current = programs.firstOrNull { it.start <= now && it.end > now }
            // `next` is the earliest program starting strictly after now, found by start time, so
            // it does not depend on the list's order.
            val next = programs
                .filter { it.start > now }
                .minByOrNull { it.start }
            return current to next
        }
    }
}
