/*
 * Supplies the application-wide component: each get() wraps the stored application in an
 * ApplicationContextModule and returns a new AppComponent, and the stored object must be an
 * UmaApplication or the cast fails.
 */
package app.channel;

import com.galvatix.iptv.UmaApplication;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class AppComponentSupplier implements ComponentSupplier {
   public final Object application;

   public AppComponentSupplier(Object application) {
      this.application = application;
   }

   @Override
   public Object get() {
      ApplicationContextModule module = new ApplicationContextModule((UmaApplication)application);
      return new AppComponent(module);
   }
}
