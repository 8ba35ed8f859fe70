/*
 * Holds the application-wide object graph as one Provider field per dependency, each wrapping a
 * SwitchingProvider whose integer id picks the construction code in SwitchingProvider.get. Most
 * fields go through scopedProvider, so an object is built on its first get() and that same object
 * is returned afterwards. Construction is lazy, so the order of the fields does not set the order
 * in which objects are built. DAOs are not cached: each provide method asks the memoized database
 * for a DAO on every call.
 */
package app.channel

import app.data.dao.ChannelDao
import app.data.dao.GroupDao
import app.data.dao.HomeDao
import app.main.ActivityRetainedCBuilder
import com.galvatix.iptv.data.source.local.UmaDatabase
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.SingleCheck
import javax.inject.Provider

class AppComponent(@JvmField val contextModule: ApplicationContextModule) : AppSingletonComponent() {

    @JvmField val self: AppComponent = this

    /**
     * Each id must match the SwitchingProvider case that builds the type its field is later cast
     * to. For example, id 0 builds the Room database that provideChannelDao casts to UmaDatabase,
     * so a swapped id would fail with ClassCastException at the first cast.
     */
    @JvmField val databaseProvider: Provider<*> = scopedProvider(this, 0)
    @JvmField val okHttpClientProvider: Provider<*> = scopedProvider(this, 4)
    @JvmField val retrofitProvider: Provider<*> = scopedProvider(this, 3)
    @JvmField val apiServiceProvider: Provider<*> = scopedProvider(this, 2)
    @JvmField val epgRepositoryProvider: Provider<*> = scopedProvider(this, 1)
    @JvmField val channelRemoteDataSourceProvider: Provider<*> = scopedProvider(this, 7)
    @JvmField val channelLocalDataSourceProvider: Provider<*> = scopedProvider(this, 8)
    @JvmField val parserProvider: Provider<*> = scopedProvider(this, 9)
    @JvmField val m3uDataSourceProvider: Provider<*> = scopedProvider(this, 10)
    @JvmField val xtreamDataSourceProvider: Provider<*> = scopedProvider(this, 11)
    @JvmField val channelRepositoryProvider: Provider<*> = scopedProvider(this, 6)
    /**
     * Single-checked instead of scoped: the SwitchingProvider for id 5; deferredProviderB does the
     * same for id 12.
     */
    @JvmField val deferredProviderA: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider(this, 5))
    @JvmField val deferredProviderB: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider(this, 12))
    @JvmField val rendererProvider: Provider<*> = scopedProvider(this, 14)
    @JvmField val programRepositoryProvider: Provider<*> = scopedProvider(this, 15)
    @JvmField val homeRepositoryProvider: Provider<*> = scopedProvider(this, 13)
    @JvmField val updateWorkerProvider: Provider<*> = scopedProvider(this, 16)
    @JvmField val storageProvider: Provider<*> = scopedProvider(this, 17)
    @JvmField val groupLocalDataSourceProvider: Provider<*> = scopedProvider(this, 19)
    @JvmField val epgSyncProvider: Provider<*> = scopedProvider(this, 18)
    @JvmField val searchHistoryProvider: Provider<*> = scopedProvider(this, 20)
    @JvmField val settingsProvider: Provider<*> = scopedProvider(this, 21)
    @JvmField val networkMonitorProvider: Provider<*> = scopedProvider(this, 22)
    @JvmField val favoritesLocalDataSourceProvider: Provider<*> = scopedProvider(this, 24)
    @JvmField val favoritesRepositoryProvider: Provider<*> = scopedProvider(this, 23)
    @JvmField val navigationProvider: Provider<*> = scopedProvider(this, 25)
    @JvmField val playlistLocalDataSourceProvider: Provider<*> = scopedProvider(this, 27)
    @JvmField val playlistRepositoryProvider: Provider<*> = scopedProvider(this, 26)

    /**
     * Goes through databaseProvider on every call, so each DAO request asks that provider again.
     * The DAO is checked for null before it is returned.
     */
    fun provideChannelDao(): ChannelDao {
        // Because databaseProvider memoizes, the database is built only on the first call; later
        // calls reuse it and only repeat channelDao().
        val database = databaseProvider.get() as UmaDatabase
        val channelDao = database.channelDao()
        Preconditions.checkNotNullFromProvides(channelDao)
        return channelDao
    }

    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return emptySet()
    }

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return ActivityRetainedCBuilder(self)
    }

    override fun serviceComponentBuilder(): ServiceComponentBuilder {
        return object : ServiceComponentBuilder {
            /**
             * The service argument is ignored and the builder returns itself, so build() makes a
             * new ViewComponentImpl on each call, whichever service asked.
             */
            override fun service(service: android.app.Service): ServiceComponentBuilder = this
            override fun build(): dagger.hilt.android.components.ServiceComponent = ViewComponentImpl()
        }
    }

    companion object {

        /**
         * Each call wraps a new SwitchingProvider in DoubleCheck, which keeps the first object
         * get() returns and hands back that same object on later calls. It locks, so concurrent
         * first calls still share one instance.
         */
        private fun scopedProvider(component: AppComponent, id: Int): Provider<Any> =
            DoubleCheck.provider<Any>(SwitchingProvider(component, id))

        @JvmStatic
        fun provideHomeDao(component: AppComponent): HomeDao {
            val database = component.databaseProvider.get() as UmaDatabase
            val homeDao = database.homeDao()
            Preconditions.checkNotNullFromProvides(homeDao)
            return homeDao
        }

        @JvmStatic
        fun provideGroupDao(component: AppComponent): GroupDao {
            val database = component.databaseProvider.get() as UmaDatabase
            val groupDao = database.groupDao()
            Preconditions.checkNotNullFromProvides(groupDao)
            return groupDao
        }
    }
}
