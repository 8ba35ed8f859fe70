/*
 * Sets up the app's Hilt component, builds a worker factory that maps worker class names to their
 * assisted factories, and schedules two periodic background syncs. onCreate first calls
 * injectIfNecessary, which fills workConfiguration once and then runs the platform onCreate. Only
 * after that are the channel sync (every 6 hours) and the EPG sync (every 12 hours) enqueued.
 * getWorkManagerConfiguration hands WorkManager that same factory, so it depends on injection
 * having already run.
 */
package com.galvatix.iptv;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.BackoffPolicy;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import android.app.Application;

import com.google.common.collect.ImmutableMap;

import javax.inject.Provider;

import com.galvatix.iptv.worker.ChannelSyncWorker;
import com.galvatix.iptv.worker.EpgSyncWorker;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.collections.CollectionsKt;

import app.channel.AppComponent;
import app.channel.AppComponentSupplier;
import app.channel.UmaSingletonEntryPoint;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@HiltAndroidApp
public final class UmaApplication extends Application implements Configuration.Provider, GeneratedComponentManagerHolder {

    public HiltWorkerFactory workConfiguration;
    /**
     * Guards the one-time build of the worker factory. It is set to true before the work starts,
     * so a later call skips straight to the platform onCreate.
     */
    public boolean injected = false;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new AppComponentSupplier(this));

    @Override
    public final GeneratedComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    public final void injectIfNecessary() {
        if (!this.injected) {
            this.injected = true;
            // Worker class names alternating with their assisted factories
            Object[] workerEntries = new Object[4];
            workerEntries[0] = "com.galvatix.iptv.worker.ChannelSyncWorker";
            // The generated component serves as the entry point and, after the cast below, as the
            // AppComponent whose deferred providers feed the worker map.
            UmaSingletonEntryPoint entryPoint = (UmaSingletonEntryPoint) this.componentManager.generatedComponent();
            UmaApplication application = (UmaApplication) UnsafeCasts.unsafeCast(this);
            AppComponent component = (AppComponent) entryPoint;
            Provider channelSyncFactory = (Provider) (workerEntries[1] = component.deferredProviderA);
            workerEntries[2] = "com.galvatix.iptv.worker.EpgSyncWorker";
            Provider epgSyncFactory = (Provider) (workerEntries[3] = component.deferredProviderB);

            // Even slots are keys and odd slots are values, giving two entries, each a worker
            // class name paired with the provider of its factory.
            ImmutableMap workerMap = ImmutableMap.of(workerEntries[0], workerEntries[1], workerEntries[2], workerEntries[3]);
            application.workConfiguration = new HiltWorkerFactory(workerMap);
        }
        // Runs on every call, whether or not the factory was just built.
        super.onCreate();
    }

    @Override
    public final Configuration getWorkManagerConfiguration() {
        // Builds a new configuration on each call around the factory that injectIfNecessary
        // stores. Until that method has run, the field is still unset.
        return new Configuration.Builder().setWorkerFactory(this.workConfiguration).build();
    }

    @Override
    public final void onCreate() {
        injectIfNecessary();

        Set channelTriggers = CollectionsKt.toSet(new LinkedHashSet<Constraints.ContentUriTrigger>());
        // Requires a connected network. Of the boolean flags, only the fourth is set, and no
        // content URI triggers are given because the set is empty.
        Constraints constraints = new Constraints(NetworkType.CONNECTED, false, false, true, false, -1L, -1L, channelTriggers);
        PeriodicWorkRequest.Builder channelSyncBuilder = new PeriodicWorkRequest.Builder(ChannelSyncWorker.class, 6L, TimeUnit.HOURS);
        channelSyncBuilder.setConstraints(constraints);
        // A failed run is retried with exponential backoff that starts from WorkManager's minimum
        // delay.
        PeriodicWorkRequest periodicChannelSync = channelSyncBuilder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS).build();

        // KEEP leaves an already queued job with this unique name in place, so calling onCreate
        // again does not reset its schedule.
        WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork("channel_sync_work", ExistingPeriodicWorkPolicy.KEEP, periodicChannelSync);

        Set epgTriggers = CollectionsKt.toSet(new LinkedHashSet<Constraints.ContentUriTrigger>());
        // Same as the channel constraints, except that the fourth flag is false here.
        Constraints epgConstraints = new Constraints(NetworkType.CONNECTED, false, false, false, false, -1L, -1L, epgTriggers);
        PeriodicWorkRequest.Builder epgSyncBuilder = new PeriodicWorkRequest.Builder(EpgSyncWorker.class, 12L, TimeUnit.HOURS);
        epgSyncBuilder.setConstraints(epgConstraints);
        PeriodicWorkRequest periodicEpgSync = epgSyncBuilder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS).build();

        WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork("epg_sync_work", ExistingPeriodicWorkPolicy.KEEP, periodicEpgSync);
    }
}
