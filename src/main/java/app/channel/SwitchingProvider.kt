/*
 * Builds each application dependency on demand from an integer id: get() switches on
 * switchingProviderId and returns a newly constructed object, which the DoubleCheck or SingleCheck
 * wrapper in AppComponent then keeps. Dependencies are fetched through the component's provider
 * fields, so a first request pulls in its whole chain lazily. Asking for id 6, for example,
 * triggers ids 7, 8, 9, 10 and 11; id 7 triggers 2, which triggers 3 and then 4; and id 8 reaches
 * id 0 through provideChannelDao. An id with no case throws AssertionError carrying that id.
 */
package app.channel

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.room.Room
import app.channels.load.ChannelMapper
import app.channels.load.EpgSyncRepository
import app.channels.load.IptvRepositoryImpl
import app.channels.load.PlaybackRepository
import app.channels.load.PlaylistRepository
import app.channels.load.SearchRepository
import app.channels.load.SettingsRepository
import app.channels.load.StreamMetricsRepository
import app.channels.mapper.ChannelUiMapper
import app.channels.mapper.GuideUiMapper
import app.core.AppDispatchers
import app.core.AppInterceptor
import app.database.tasks.ChannelLocalDataSource
import app.database.tasks.IptvLocalDataSource
import app.database.tasks.PlaybackLocalDataSource
import app.database.tasks.SearchLocalDataSource
import app.health.AnalyticsHelper
import app.health.ChannelHealthScanner
import app.health.ThumbnailStore
import app.stream.PlayerFactory
import app.update.AppUpdater
import com.galvatix.iptv.data.source.local.UmaDatabase
import com.galvatix.iptv.data.source.remote.ChannelRemoteDataSource
import com.galvatix.iptv.data.source.remote.UmaApiService
import com.galvatix.iptv.data.source.remote.epg.XmltvEpgDataSource
import com.galvatix.iptv.data.source.remote.epg.XmltvParser
import com.galvatix.iptv.data.source.remote.playlist.M3uDataSource
import com.galvatix.iptv.data.source.remote.playlist.XtreamDataSource
import com.galvatix.iptv.worker.ChannelSyncWorker
import com.galvatix.iptv.worker.EpgSyncWorker
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SwitchingProvider(
    @JvmField val component: AppComponent,
    @JvmField val switchingProviderId: Int
) : Provider<Any> {

    /**
     * Each call constructs a new object; only the wrappers in AppComponent make repeated requests
     * return the same one, so calling get() here directly bypasses that.
     */
    override fun get(): Any {
        when (switchingProviderId) {
            0 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                // The seven migrations chain versions 1 through 8 one step at a time, so removing
                // one would break the upgrade path across that step.
                val builder = Room.databaseBuilder(context, UmaDatabase::class.java, "uma_db")
                builder.addMigrations(
                    UmaDatabase.MIGRATION_1_2, UmaDatabase.MIGRATION_2_3, UmaDatabase.MIGRATION_3_4,
                    UmaDatabase.MIGRATION_4_5, UmaDatabase.MIGRATION_5_6, UmaDatabase.MIGRATION_6_7,
                    UmaDatabase.MIGRATION_7_8
                )
                // build() only creates the Room object; Room opens the file and runs migrations
                // later, on first access.
                return builder.build()
            }

            1 -> {
                val service = component.apiServiceProvider.get() as UmaApiService
                val httpClient = component.okHttpClientProvider.get() as OkHttpClient
                // XmltvParser and XmltvEpgDataSource are constructed here rather than through a
                // provider, so they are made once per build of id 1, sharing the OkHttpClient of
                // id 4.
                val parser = XmltvParser()
                val epgSource = XmltvEpgDataSource(httpClient, parser)
                val database = component.databaseProvider.get() as UmaDatabase
                val epgDao = database.epgDao()
                Preconditions.checkNotNullFromProvides(epgDao)
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                val dispatcher = AppDispatchers.dispatcher()
                return EpgSyncRepository(service, epgSource, epgDao, context, dispatcher)
            }

            2 -> {
                // Retrofit comes from id 3, which in turn needs id 4, so the first UmaApiService
                // request also builds the HTTP client and the Retrofit instance.
                val retrofit = component.retrofitProvider.get() as Retrofit
                return retrofit.create(UmaApiService::class.java)
            }

            3 -> {
                val httpClient = component.okHttpClientProvider.get() as OkHttpClient
                // Retrofit rejects a base URL whose path does not end in a slash, so the trailing
                // slash must stay; responses are decoded with Gson.
                return Retrofit.Builder().baseUrl("https://api.tvservice.example/").client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create()).build()
            }

            4 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(30L, unit)
                builder.readTimeout(30L, unit)
                builder.writeTimeout(30L, unit)
                // Logging interceptor that keeps the TV code header out of the logs; header names
                // match without regard to case, so x-tv-code and X-TV-Code both stay hidden.
                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.redactHeader("X-TV-Code")
                // Interceptors run in the order added, so the logging interceptor sees each
                // request before AppInterceptor does, and anything AppInterceptor changes in the
                // request is absent from that log.
                builder.addInterceptor(loggingInterceptor)
                val appInterceptor = AppInterceptor(context)
                builder.addInterceptor(appInterceptor)
                return builder.build()
            }

            // Ids 5 and 12 are the assisted factories of the two workers. AppComponent wraps these
            // two in SingleCheck directly instead of scopedProvider.
            5 -> return WorkerAssistedFactory { context, params ->
                ChannelSyncWorker(context, params, component.channelRepositoryProvider.get() as PlaylistRepository)
            }

            6 -> {
                val remoteSource = component.channelRemoteDataSourceProvider.get() as ChannelRemoteDataSource
                val localSource = component.channelLocalDataSourceProvider.get() as ChannelLocalDataSource
                // groupDao comes through the static AppComponent helper rather than a provider
                // field, so it is read fresh from the database on each build; the other five
                // sources are the instances kept by their wrappers.
                val groupDao = AppComponent.provideGroupDao(component)
                // parserProvider is id 9, which builds a ChannelMapper with no arguments; id 18
                // reads the same kept instance.
                val parser = component.parserProvider.get() as ChannelMapper
                val m3uSource = component.m3uDataSourceProvider.get() as M3uDataSource
                val xtreamSource = component.xtreamDataSourceProvider.get() as XtreamDataSource
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                val dispatcher = AppDispatchers.dispatcher()
                return PlaylistRepository(remoteSource, localSource, groupDao, parser, m3uSource, xtreamSource, context, dispatcher)
            }

            7 -> {
                val service = component.apiServiceProvider.get() as UmaApiService
                val dispatcher = AppDispatchers.dispatcher()
                return ChannelRemoteDataSource(service, dispatcher)
            }

            8 -> {
                // provideChannelDao builds the database through id 0 on first use.
                val channelDao = component.provideChannelDao()
                val dispatcher = AppDispatchers.dispatcher()
                return ChannelLocalDataSource(channelDao, dispatcher)
            }

            9 -> return ChannelMapper()

            10 -> {
                val httpClient = component.okHttpClientProvider.get() as OkHttpClient
                return M3uDataSource(httpClient)
            }

            11 -> {
                val httpClient = component.okHttpClientProvider.get() as OkHttpClient
                return XtreamDataSource(httpClient)
            }

            // Like id 5, this factory captures the component and reads epgRepositoryProvider only
            // when a worker is built. As a result, id 1 and its chain are not constructed until
            // the first EpgSyncWorker is created.
            12 -> return WorkerAssistedFactory { context, params ->
                EpgSyncWorker(context, params, component.epgRepositoryProvider.get() as EpgSyncRepository)
            }

            13 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                val homeDao = AppComponent.provideHomeDao(component)
                val channelDao = component.provideChannelDao()
                // rendererProvider is id 14, so building id 13 first builds the ThumbnailStore,
                // and both end up with DAOs from the same database.
                val renderer = component.rendererProvider.get() as ThumbnailStore
                val programRepository = component.programRepositoryProvider.get() as StreamMetricsRepository
                val dispatcher = AppDispatchers.dispatcher()
                return ChannelHealthScanner(context, homeDao, channelDao, renderer, programRepository, dispatcher)
            }

            14 -> return ThumbnailStore(
                ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule),
                AppComponent.provideHomeDao(component),
                component.provideChannelDao(),
                AppDispatchers.dispatcher()
            )

            15 -> {
                val database = component.databaseProvider.get() as UmaDatabase
                val programDao = database.programDao()
                Preconditions.checkNotNullFromProvides(programDao)
                val service = component.apiServiceProvider.get() as UmaApiService
                // This case and id 18 pass the Application from provideApplication, whereas the
                // other cases pass the Context from provideContext.
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.contextModule)
                val dispatcher = AppDispatchers.dispatcher()
                return StreamMetricsRepository(programDao, service, application, dispatcher)
            }

            16 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                val dispatcher = AppDispatchers.dispatcher()
                return SettingsRepository(context, dispatcher)
            }

            17 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                return AppUpdater(context)
            }

            18 -> {
                // groupLocalDataSourceProvider is id 19, so this shares the IptvLocalDataSource
                // and its group DAO with every other holder of that provider.
                val groupLocalSource = component.groupLocalDataSourceProvider.get() as IptvLocalDataSource
                val service = component.apiServiceProvider.get() as UmaApiService
                val parser = component.parserProvider.get() as ChannelMapper
                val channelDao = component.provideChannelDao()
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.contextModule)
                val dispatcher = AppDispatchers.dispatcher()
                return IptvRepositoryImpl(groupLocalSource, service, parser, channelDao, application, dispatcher)
            }

            19 -> {
                val groupDao = AppComponent.provideGroupDao(component)
                val dispatcher = AppDispatchers.dispatcher()
                return IptvLocalDataSource(groupDao, dispatcher)
            }

            20 -> return ChannelUiMapper()

            21 -> return GuideUiMapper()

            22 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                // Reuses the single OkHttpClient of id 4, so any request PlayerFactory makes with
                // it gets the same timeouts and interceptors as the rest of the graph.
                val httpClient = component.okHttpClientProvider.get() as OkHttpClient
                return PlayerFactory(context, httpClient)
            }

            23 -> {
                // favoritesLocalDataSourceProvider is id 24, which wraps the favorites DAO of the
                // database in a PlaybackLocalDataSource.
                val favoritesLocalSource = component.favoritesLocalDataSourceProvider.get() as PlaybackLocalDataSource
                val dispatcher = AppDispatchers.dispatcher()
                return PlaybackRepository(favoritesLocalSource, dispatcher)
            }

            24 -> {
                val database = component.databaseProvider.get() as UmaDatabase
                val favoritesDao = database.favoritesDao()
                Preconditions.checkNotNullFromProvides(favoritesDao)
                val dispatcher = AppDispatchers.dispatcher()
                return PlaybackLocalDataSource(favoritesDao, dispatcher)
            }

            25 -> return AnalyticsHelper()

            26 -> {
                // playlistLocalDataSourceProvider is id 27, which wraps playlistDao in a
                // SearchLocalDataSource.
                val playlistLocalSource = component.playlistLocalDataSourceProvider.get() as SearchLocalDataSource
                val dispatcher = AppDispatchers.dispatcher()
                return SearchRepository(playlistLocalSource, dispatcher)
            }

            27 -> {
                val database = component.databaseProvider.get() as UmaDatabase
                val playlistDao = database.playlistDao()
                Preconditions.checkNotNullFromProvides(playlistDao)
                val dispatcher = AppDispatchers.dispatcher()
                return SearchLocalDataSource(playlistDao, dispatcher)
            }

            else -> throw AssertionError(switchingProviderId)
        }
    }
}
