package app.channel

import app.common.Outlines
import app.data.dao.ChannelDao
import app.data.dao.GroupDao
import app.data.dao.HomeDao
import app.main.ActivityRetainedCBuilder
import c3.B0_2
import com.galvatix.iptv.data.source.local.UmaDatabase
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * Each provider field stores a SwitchingProvider id. That id must match the case in
 * SwitchingProvider.get(); otherwise the cast where the value is read, such as "as UmaDatabase",
 * throws ClassCastException.
 */
class AppComponent(@JvmField val contextModule: ApplicationContextModule) : BaseSingletonComponent() {

    @JvmField val self: AppComponent = this

    /**
     * Every DAO handed out by this component comes from the instance this provider returns.
     */
    @JvmField val databaseProvider: c4.c_2<*> = Outlines.scopedProvider(this, 0)
    @JvmField val okHttpClientProvider: c4.c_2<*> = Outlines.scopedProvider(this, 4)
    @JvmField val retrofitProvider: c4.c_2<*> = Outlines.scopedProvider(this, 3)
    @JvmField val apiServiceProvider: c4.c_2<*> = Outlines.scopedProvider(this, 2)
    @JvmField val epgRepositoryProvider: c4.c_2<*> = Outlines.scopedProvider(this, 1)
    @JvmField val channelRemoteDataSourceProvider: c4.c_2<*> = Outlines.scopedProvider(this, 7)
    @JvmField val channelLocalDataSourceProvider: c4.c_2<*> = Outlines.scopedProvider(this, 8)
    @JvmField val parserProvider: c4.c_2<*> = Outlines.scopedProvider(this, 9)
    @JvmField val m3uDataSourceProvider: c4.c_2<*> = Outlines.scopedProvider(this, 10)
    @JvmField val xtreamDataSourceProvider: c4.c_2<*> = Outlines.scopedProvider(this, 11)
    @JvmField val channelRepositoryProvider: c4.c_2<*> = Outlines.scopedProvider(this, 6)
    /**
     * Built by hand instead of through Outlines.scopedProvider. b starts as c4.d_2.c and a holds
     * the SwitchingProvider for id 5; deferredProviderB does the same for id 12.
     */
    @JvmField val deferredProviderA: c4.c_2<*> = run {
        val provider = SwitchingProvider(this, 5)
        val uninitialized = c4.d_2.c
        val singleCheck = c4.d_2<Any>()
        singleCheck.b = uninitialized
        singleCheck.a = provider
        singleCheck
    }
    @JvmField val deferredProviderB: c4.c_2<*> = run {
        val provider = SwitchingProvider(this, 12)
        val singleCheck = c4.d_2<Any>()
        singleCheck.b = c4.d_2.c
        singleCheck.a = provider
        singleCheck
    }
    @JvmField val rendererProvider: c4.c_2<*> = Outlines.scopedProvider(this, 14)
    @JvmField val programRepositoryProvider: c4.c_2<*> = Outlines.scopedProvider(this, 15)
    @JvmField val homeRepositoryProvider: c4.c_2<*> = Outlines.scopedProvider(this, 13)
    @JvmField val updateWorkerProvider: c4.c_2<*> = Outlines.scopedProvider(this, 16)
    @JvmField val storageProvider: c4.c_2<*> = Outlines.scopedProvider(this, 17)
    @JvmField val groupLocalDataSourceProvider: c4.c_2<*> = Outlines.scopedProvider(this, 19)
    @JvmField val epgSyncProvider: c4.c_2<*> = Outlines.scopedProvider(this, 18)
    @JvmField val searchHistoryProvider: c4.c_2<*> = Outlines.scopedProvider(this, 20)
    @JvmField val settingsProvider: c4.c_2<*> = Outlines.scopedProvider(this, 21)
    @JvmField val networkMonitorProvider: c4.c_2<*> = Outlines.scopedProvider(this, 22)
    @JvmField val favoritesLocalDataSourceProvider: c4.c_2<*> = Outlines.scopedProvider(this, 24)
    @JvmField val favoritesRepositoryProvider: c4.c_2<*> = Outlines.scopedProvider(this, 23)
    @JvmField val navigationProvider: c4.c_2<*> = Outlines.scopedProvider(this, 25)
    @JvmField val playlistLocalDataSourceProvider: c4.c_2<*> = Outlines.scopedProvider(this, 27)
    @JvmField val playlistRepositoryProvider: c4.c_2<*> = Outlines.scopedProvider(this, 26)

    /**
     * Goes through databaseProvider on every call, so each DAO request asks that provider again.
     * The DAO is passed to Z_2.g before it is returned.
     */
    fun provideChannelDao(): ChannelDao {
        val database = databaseProvider.get() as UmaDatabase
        val channelDao = database.channelDao()
        androidx.leanback.widget.Z_2.g(channelDao)
        return channelDao
    }

    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return B0_2.l as Set<Boolean>
    }

    /**
     * self is the same object as this.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return ActivityRetainedCBuilder(self)
    }

    override fun serviceComponentBuilder(): ServiceComponentBuilder {
        return f0.b_2(29, false)
    }

    companion object {

        /**
         * Same steps as provideChannelDao, with the component passed in explicitly so
         * SwitchingProvider can call them as static functions.
         */
        @JvmStatic
        fun provideHomeDao(component: AppComponent): HomeDao {
            val database = component.databaseProvider.get() as UmaDatabase
            val homeDao = database.homeDao()
            androidx.leanback.widget.Z_2.g(homeDao)
            return homeDao
        }

        @JvmStatic
        fun provideGroupDao(component: AppComponent): GroupDao {
            val database = component.databaseProvider.get() as UmaDatabase
            val groupDao = database.groupDao()
            androidx.leanback.widget.Z_2.g(groupDao)
            return groupDao
        }
    }
}
