/*
 * Loads the channel list into local storage from one of three sources, chosen by the
 * "playlist_source_type" setting, and saves a matching guide URL. runOnIo moves to the IO
 * dispatcher and sends "m3u" and "xtream" to importPlaylist. Any other value, including a missing
 * one, goes to loadChannelsWithAlternates. Both paths map items through channelMapper, write them
 * through localDataSource and replace alternateStreams. Errors other than cancellation come back
 * as a Failure and are not thrown.
 */
package app.channels.load

import android.content.Context
import app.api.ApiService
import app.data.dao.GroupDao
import app.database.tasks.ChannelLocalDataSource
import app.result.Failure
import app.result.LoadResult
import app.result.Success
import com.galvatix.iptv.data.source.remote.ChannelRemoteDataSource
import com.galvatix.iptv.data.source.remote.playlist.M3uDataSource
import com.galvatix.iptv.data.source.remote.playlist.PlaylistFetch
import com.galvatix.iptv.data.source.remote.playlist.XtreamDataSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PlaylistRepository(
    private val remoteDataSource: ChannelRemoteDataSource,
    internal val localDataSource: ChannelLocalDataSource,
    private val cacheStore: GroupDao,
    private val channelMapper: ChannelMapper,
    internal val m3uDataSource: M3uDataSource,
    internal val xtreamDataSource: XtreamDataSource,
    internal val context: Context,
    internal val ioDispatcher: CoroutineDispatcher,
) : ApiService {

    /** Alternate stream URLs per channel ID. Only populated for paired-source channels. */
    @Volatile
    var alternateStreams: Map<String, List<String>> = emptyMap()
        private set

    suspend fun runOnIo(): LoadResult<Unit> = withContext(ioDispatcher) {
        try {
            val prefs = context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
            val type = prefs.getString("playlist_source_type", "paired")
                ?: "paired"

            when (type) {
                "m3u" -> importPlaylist { PlaylistFetchLambda(0, this@PlaylistRepository)() as PlaylistFetch }
                "xtream" -> importPlaylist { PlaylistFetchLambda(1, this@PlaylistRepository)() as PlaylistFetch }
                else -> loadChannelsWithAlternates()
            }
        } catch (e: CancellationException) {
            // Rethrown before the general catch so that cancellation stops the coroutine instead
            // of turning into a Failure.
            throw e
        } catch (e: Exception) {
            Failure(e)
        }
    }

    private suspend fun importPlaylist(
        fetchPlaylist: () -> PlaylistFetch
    ): LoadResult<Unit> {
        val result = fetchPlaylist()
        // An empty playlist returns before anything changes, so the earlier alternate streams,
        // guide URL and stored channels stay as they were.
        if (result.channels.isEmpty()) {
            return Failure(Exception("No channels found in playlist"))
        }
        alternateStreams = emptyMap()
        // A null or blank URL is saved as empty, and any other URL is trimmed.
        val epgUrl = result.epgUrl?.takeIf { it.isNotBlank() }.orEmpty()
        context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
            .edit()
            .putString("playlist_epg_url", epgUrl.trim())
            .apply()
        val items = result.channels.map { channelMapper.map(it) }
        withContext(localDataSource.ioDispatcher) {
            localDataSource.insertAll(items)
            localDataSource.insertFavorites(items)
        }
        return Success(Unit)
    }

    private suspend fun loadChannelsWithAlternates(): LoadResult<Unit> {
        val channelDtoList = when (val remoteResult = remoteDataSource.fetchChannels()) {
            is Success -> remoteResult.data
            is Failure -> return Failure(remoteResult.exception)
        }
        // Only channels with at least one alternate get an entry. For example, a channel with two
        // alternates maps its id to those two URLs. If two items share an id, toMap keeps the last
        // one.
        alternateStreams = channelDtoList
            .mapNotNull { dto ->
                val alts = dto.alternateStreams?.map { it.streamUrl } ?: emptyList()
                if (alts.isNotEmpty()) dto.id to alts else null
            }
            .toMap()
        // Clears any guide URL saved by an earlier m3u or Xtream import.
        context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
            .edit()
            .putString("playlist_epg_url", "".trim())
            .apply()
        val items = channelDtoList.map { channelMapper.map(it) }
        withContext(localDataSource.ioDispatcher) {
            localDataSource.insertAll(items)
            localDataSource.insertFavorites(items)
        }
        return Success(Unit)
    }
}
