package app.channel;

import app.channels.load.SettingsRepository;

import com.galvatix.iptv.ComposeMainActivity;

import app.health.ChannelHealthScanner;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Runs once the activity has a context and injects its fields from the app component.
 */
public final class ActivityInjectorCallback implements f.b_2 {
   public final ComposeMainActivity activity;

   public ActivityInjectorCallback(ComposeMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a(d.k context) {
      BaseActivity base = this.activity;
      // inject only once
      if (!base.injected) {
         // The flag is set before injecting, so a repeated callback does nothing even if the first
         // injection threw.
         base.injected = true;
         ComposeMainActivityInjector injector = (ComposeMainActivityInjector)base.generatedComponent();
         ComposeMainActivity mainActivity = (ComposeMainActivity)UnsafeCasts.unsafeCast(base);
         AppComponent appComponent = ((ActivityComponentImpl)injector).appComponent;
         mainActivity.healthScanner = (ChannelHealthScanner)appComponent.healthScannerProvider.get();
         mainActivity.settingsRepository = (SettingsRepository)appComponent.settingsRepositoryProvider.get();
      }
   }
}
