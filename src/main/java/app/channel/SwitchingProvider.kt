package app.channel

import app.core.AppDispatchers
import app.core.AppInterceptor
import app.datasource.ChannelLocalDataSource
import app.datasource.FavoritesLocalDataSource
import app.datasource.GroupLocalDataSource
import app.datasource.PlaylistLocalDataSource
import app.home.HomeNavigation
import app.home.HomeRenderer
import app.home.HomeRepository
import app.network.NetworkMonitor
import app.parser.PlaylistParser
import app.preferences.SearchHistoryStore
import app.preferences.SettingsStore
import app.repository.AndroidUpdateWorker
import app.repository.ChannelRepository
import app.repository.EpgRepository
import app.channels.load.EpgSyncRepository
import app.repository.FavoritesRepository
import app.channels.load.PlaylistRepository
import app.repository.ProgramRepository
import app.storage.AppStorage
import com.galvatix.iptv.data.source.local.UmaDatabase
import com.galvatix.iptv.data.source.remote.ChannelRemoteDataSource
import com.galvatix.iptv.data.source.remote.UmaApiService
import com.galvatix.iptv.data.source.remote.epg.XmltvEpgDataSource
import com.galvatix.iptv.data.source.remote.epg.XmltvParser
import com.galvatix.iptv.data.source.remote.playlist.M3uDataSource
import com.galvatix.iptv.data.source.remote.playlist.XtreamDataSource
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Maps switchingProviderId 0 to 27 to one binding each. Every get() call constructs a new object,
 * so any sharing comes from the wrapper AppComponent puts around this provider. Dependencies come
 * through component providers, so one id can trigger others first; for example, 2 pulls 3, which
 * pulls 4.
 */
class SwitchingProvider(
    @JvmField val component: AppComponent,
    @JvmField val switchingProviderId: Int
) : c4.c_2<Any> {

    override fun get(): Any {
        when (switchingProviderId) {
            // Migrations are listed in version order from 1 to 8. A schema bump needs its
            // migration appended to this list.
            0 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                val builder = J4.l_2.z(context, UmaDatabase::class.java, "uma_db")
                builder.a(
                    UmaDatabase.MIGRATION_1_2, UmaDatabase.MIGRATION_2_3, UmaDatabase.MIGRATION_3_4,
                    UmaDatabase.MIGRATION_4_5, UmaDatabase.MIGRATION_5_6, UmaDatabase.MIGRATION_6_7,
                    UmaDatabase.MIGRATION_7_8
                )
                return builder.b() as UmaDatabase
            }

            1 -> {
                val service = component.apiServiceProvider.get() as UmaApiService
                val httpClient = component.okHttpClientProvider.get() as B4.B_2
                val parser = XmltvParser()
                val epgSource = XmltvEpgDataSource(httpClient, parser)
                val database = component.databaseProvider.get() as UmaDatabase
                val epgDao = database.epgDao()
                androidx.leanback.widget.Z_2.g(epgDao)
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                val dispatcher = AppDispatchers.dispatcher()
                return EpgRepository(service, epgSource, epgDao, context, dispatcher)
            }

            2 -> {
                // The cast to Retrofit throws if retrofitProvider is wired to an id other than 3.
                val retrofit = component.retrofitProvider.get() as Retrofit
                return retrofit.create(UmaApiService::class.java)
            }

            3 -> {
                val httpClient = component.okHttpClientProvider.get() as B4.B_2
                // Retrofit rejects a base URL whose path does not end in '/', so the trailing
                // slash must stay. The client comes from id 4, so its timeouts and interceptors
                // apply to every API call.
                return Retrofit.Builder().baseUrl("https://api.tvservice.example/").client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create()).build()
            }

            4 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                val builder = B4.A_2()
                val unit = TimeUnit.SECONDS
                builder.a(30L, unit)
                builder.b(30L, unit)
                builder.x = C4.c_2.b(30L, unit)
                // Logging interceptor that keeps the TV code header out of the logs
                val loggingInterceptor = O4.b_2()
                // Cleared first, so the set built below holds only the one redacted header name.
                loggingInterceptor.a = emptySet<String>()
                val comparator: Comparator<String> = String.CASE_INSENSITIVE_ORDER
                // CASE_INSENSITIVE_ORDER makes membership checks on this TreeSet ignore case, as
                // HTTP header names do, so x-tv-code and X-TV-Code both match.
                val redactedHeaders = TreeSet<String>(comparator)
                redactedHeaders.addAll(loggingInterceptor.a)
                redactedHeaders.add("X-TV-Code")
                loggingInterceptor.a = redactedHeaders
                builder.c.add(loggingInterceptor)
                val appInterceptor = AppInterceptor(context)
                builder.c.add(appInterceptor)
                return B4.B_2(builder)
            }

            // Ids 5 and 12 both return ChannelViewModelBase with this provider and a variant of 0
            // or 1. AppComponent wraps these two in c4.d_2 directly instead of scopedProvider.
            5 -> return ChannelViewModelBase(this, 0)

            6 -> {
                val remoteSource = component.channelRemoteDataSourceProvider.get() as ChannelRemoteDataSource
                val localSource = component.channelLocalDataSourceProvider.get() as ChannelLocalDataSource
                val groupDao = AppComponent.provideGroupDao(component)
                val parser = component.parserProvider.get() as PlaylistParser
                val m3uSource = component.m3uDataSourceProvider.get() as M3uDataSource
                val xtreamSource = component.xtreamDataSourceProvider.get() as XtreamDataSource
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                val dispatcher = AppDispatchers.dispatcher()
                return ChannelRepository(remoteSource, localSource, groupDao, parser, m3uSource, xtreamSource, context, dispatcher)
            }

            7 -> {
                val service = component.apiServiceProvider.get() as UmaApiService
                val dispatcher = AppDispatchers.dispatcher()
                return ChannelRemoteDataSource(service, dispatcher)
            }

            8 -> {
                val channelDao = component.provideChannelDao()
                val dispatcher = AppDispatchers.dispatcher()
                return ChannelLocalDataSource(channelDao, dispatcher)
            }

            9 -> return PlaylistParser()

            10 -> {
                val httpClient = component.okHttpClientProvider.get() as B4.B_2
                return M3uDataSource(httpClient)
            }

            11 -> {
                val httpClient = component.okHttpClientProvider.get() as B4.B_2
                return XtreamDataSource(httpClient)
            }

            12 -> return ChannelViewModelBase(this, 1)

            13 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                val homeDao = AppComponent.provideHomeDao(component)
                val channelDao = component.provideChannelDao()
                val renderer = component.rendererProvider.get() as HomeRenderer
                val programRepository = component.programRepositoryProvider.get() as ProgramRepository
                val dispatcher = AppDispatchers.dispatcher()
                return HomeRepository(context, homeDao, channelDao, renderer, programRepository, dispatcher)
            }

            // Unlike id 13, this case fetches its DAOs and context inline and takes no other
            // repository.
            14 -> return HomeRenderer(
                ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule),
                AppComponent.provideHomeDao(component),
                component.provideChannelDao(),
                AppDispatchers.dispatcher()
            )

            15 -> {
                val database = component.databaseProvider.get() as UmaDatabase
                val programDao = database.programDao()
                androidx.leanback.widget.Z_2.g(programDao)
                val service = component.apiServiceProvider.get() as UmaApiService
                // ProgramRepository gets the Application from contextModule, while most other
                // cases get a Context from the same module.
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.contextModule)
                val dispatcher = AppDispatchers.dispatcher()
                return ProgramRepository(programDao, service, application, dispatcher)
            }

            16 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                val dispatcher = AppDispatchers.dispatcher()
                return AndroidUpdateWorker(context, dispatcher)
            }

            17 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                return AppStorage(context)
            }

            18 -> {
                val groupLocalSource = component.groupLocalDataSourceProvider.get() as GroupLocalDataSource
                val service = component.apiServiceProvider.get() as UmaApiService
                val parser = component.parserProvider.get() as PlaylistParser
                val channelDao = component.provideChannelDao()
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.contextModule)
                val dispatcher = AppDispatchers.dispatcher()
                return EpgSyncRepository(groupLocalSource, service, parser, channelDao, application, dispatcher)
            }

            19 -> {
                val groupDao = AppComponent.provideGroupDao(component)
                val dispatcher = AppDispatchers.dispatcher()
                return GroupLocalDataSource(groupDao, dispatcher)
            }

            20 -> return SearchHistoryStore()

            21 -> return SettingsStore()

            22 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                val httpClient = component.okHttpClientProvider.get() as B4.B_2
                return NetworkMonitor(context, httpClient)
            }

            23 -> {
                val favoritesLocalSource = component.favoritesLocalDataSourceProvider.get() as FavoritesLocalDataSource
                val dispatcher = AppDispatchers.dispatcher()
                return FavoritesRepository(favoritesLocalSource, dispatcher)
            }

            24 -> {
                val database = component.databaseProvider.get() as UmaDatabase
                val favoritesDao = database.favoritesDao()
                androidx.leanback.widget.Z_2.g(favoritesDao)
                val dispatcher = AppDispatchers.dispatcher()
                return FavoritesLocalDataSource(favoritesDao, dispatcher)
            }

            25 -> return HomeNavigation()

            26 -> {
                val playlistLocalSource = component.playlistLocalDataSourceProvider.get() as PlaylistLocalDataSource
                val dispatcher = AppDispatchers.dispatcher()
                return PlaylistRepository(playlistLocalSource, dispatcher)
            }

            27 -> {
                val database = component.databaseProvider.get() as UmaDatabase
                val playlistDao = database.playlistDao()
                androidx.leanback.widget.Z_2.g(playlistDao)
                val dispatcher = AppDispatchers.dispatcher()
                return PlaylistLocalDataSource(playlistDao, dispatcher)
            }

            else -> throw AssertionError(switchingProviderId)
        }
    }
}
