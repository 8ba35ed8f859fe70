package app.channels.load

import android.app.Application
import android.content.Context
import app.data.dao.ChannelDao
import app.database.tasks.IptvLocalDataSource
import com.galvatix.iptv.data.source.remote.UmaApiService
import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The favourites repository under the name its users take. */
typealias IptvRepository = IptvRepositoryImpl

/** The favourites repository, as the cache clear names it. */
typealias ChannelRepository = IptvRepositoryImpl

class IptvRepositoryImpl(
    val localDataSource: IptvLocalDataSource,
    val apiService: UmaApiService,
    val channelMapper: ChannelMapper,
    channelDaoAdapter: ChannelDao,
    val application: Application,
    val dispatcher: CoroutineDispatcher
) : Closeable {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or other launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Cancels any running sync; launches made after close will not run.
     */
    /** After the cache is cleared, the favourites sync again from the backend when the device is paired. */
    fun onCacheCleared() = startStatusSyncIfPaired(this)

    /** LoadStateLambda (through HomeViewModel.repositoryCall): syncs the favourites with the backend. */
    suspend fun refresh() = FavoritesSyncer(this).sync()

    override fun close() {
        scope.cancel()
    }

    companion object {
        /**
         * Starts the status sync when a TV code is stored and demo mode is off.
         */
        @JvmStatic
        fun startStatusSyncIfPaired(repository: IptvRepositoryImpl) {
            val prefs = repository.application.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
            // A missing or null code becomes "", which counts as not paired.
            val tvCode = prefs.getString("tv_code", "") ?: ""

            // Sync starts only when both hold: a code is stored and demo mode is off.
            if (tvCode.isNotEmpty() && !prefs.getBoolean("is_demo_mode", false)) {
                // Returns at once; the caller does not wait for the sync.
                repository.scope.launch {
                    FavoritesSyncRunner(repository).run()
                }
            }
        }
    }
}
