/*
 * Injects ComposeMainActivity's fields once the activity first has a context. It gets the activity
 * component through generatedComponent(), reaches the singleton AppComponent from it, and fills
 * two fields from that component's providers. BaseActivity's injected flag turns any later
 * delivery into a no-op.
 */
package app.channel;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.channels.load.SettingsRepository;

import com.galvatix.iptv.ComposeMainActivity;

import app.health.ChannelHealthScanner;

import dagger.hilt.internal.UnsafeCasts;

public final class ActivityInjectorCallback implements OnContextAvailableListener {
   public final ComposeMainActivity activity;

   public ActivityInjectorCallback(ComposeMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      BaseActivity base = this.activity;
      // inject only once
      if (!base.injected) {
         base.injected = true;
         // Calling generatedComponent() builds the activity component manager on first use if
         // nothing has created it yet.
         MainActivityEntryPoint injector = (MainActivityEntryPoint)base.generatedComponent();
         ComposeMainActivity mainActivity = (ComposeMainActivity)UnsafeCasts.unsafeCast(base);
         AppComponent appComponent = ((ApplicationComponentImpl)injector).singletonComponent;
         mainActivity.channelHealthScanner = (ChannelHealthScanner)appComponent.homeRepositoryProvider.get();
         mainActivity.appConfig = (SettingsRepository)appComponent.updateWorkerProvider.get();
      }
   }
}
