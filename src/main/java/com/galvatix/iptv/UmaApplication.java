package com.galvatix.iptv;

import Y1.A_2;
import Y1.B_2;
import Y1.C_2;
import Y1.a_2;
import Y1.e_2;

import Z1.s_2;

import android.app.Application;

import c3.A0_2;
import c3.v_2;

import c4.c_2;

import com.galvatix.iptv.worker.ChannelSyncWorker;
import com.galvatix.iptv.worker.EpgSyncWorker;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import e4.t_2;

import app.channel.AppComponent;
import app.channel.AppComponentSupplier;
import app.channel.UmaSingletonEntryPoint;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import y1.b_2;

/**
 * Hilt application. onCreate first builds the worker factory map, then schedules channel sync
 * every 6 hours and EPG sync every 12 hours.
 */
@HiltAndroidApp
public final class UmaApplication extends Application implements a_2, GeneratedComponentManagerHolder {

    public b_2 workConfiguration;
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
            // The flag is set before the component is built, so a repeated call skips the block
            // instead of building a second map.
            this.injected = true;
            // Worker class names alternating with their assisted factories
            Object[] workerEntries = new Object[4];
            workerEntries[0] = "com.galvatix.iptv.worker.ChannelSyncWorker";
            UmaSingletonEntryPoint entryPoint = (UmaSingletonEntryPoint) this.componentManager.generatedComponent();
            UmaApplication application = (UmaApplication) UnsafeCasts.unsafeCast(this);
            AppComponent component = (AppComponent) entryPoint;
            // The assignment inside the cast puts one provider object in both the array slot and
            // the local, so the map and the registration below share it.
            c_2 channelSyncFactory = (c_2) (workerEntries[1] = component.deferredProviderA);
            workerEntries[2] = "com.galvatix.iptv.worker.EpgSyncWorker";
            c_2 epgSyncFactory = (c_2) (workerEntries[3] = component.deferredProviderB);

            v_2.c("com.galvatix.iptv.worker.ChannelSyncWorker", channelSyncFactory);
            v_2.c("com.galvatix.iptv.worker.EpgSyncWorker", epgSyncFactory);

            // Adding a worker takes two more array slots, name then factory, in the same
            // alternating order.
            A0_2 workerMap = A0_2.f(2, workerEntries, null);
            application.workConfiguration = new b_2(workerMap);
        }
        // Runs on every call, whether or not injection already happened, and always after the map
        // is set.
        super.onCreate();
    }

    @Override
    public final void onCreate() {
        injectIfNecessary();

        Set channelTriggers = t_2.w0(new LinkedHashSet<>());
        // Same as the EPG constraints except the fourth boolean, which is true only here.
        e_2 constraints = new e_2(2, false, false, true, false, -1L, -1L, channelTriggers);
        C_2 channelSyncBuilder = new A_2(ChannelSyncWorker.class, 6L, TimeUnit.HOURS);
        channelSyncBuilder.c.j = constraints;
        B_2 periodicChannelSync = (B_2) ((A_2) channelSyncBuilder.d(TimeUnit.MILLISECONDS)).a();

        // Runs on every process start because onCreate does. Each schedule goes under its own
        // name.
        s_2.R(this)
                .Q("channel_sync_work", periodicChannelSync);

        Set epgTriggers = t_2.w0(new LinkedHashSet<>());
        e_2 epgConstraints = new e_2(2, false, false, false, false, -1L, -1L, epgTriggers);
        C_2 epgSyncBuilder = new A_2(EpgSyncWorker.class, 12L, TimeUnit.HOURS);
        epgSyncBuilder.c.j = epgConstraints;
        B_2 periodicEpgSync = (B_2) ((A_2) epgSyncBuilder.d(TimeUnit.MILLISECONDS)).a();

        s_2.R(this)
                .Q("epg_sync_work", periodicEpgSync);
    }
}
