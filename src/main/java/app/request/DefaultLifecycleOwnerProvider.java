/*
 * A LifecycleOwner that returns Coil's GlobalLifecycle from every call to getLifecycle.
 */
package app.request;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import coil.request.GlobalLifecycle;

public final class DefaultLifecycleOwnerProvider implements LifecycleOwner {
   @Override
   public final Lifecycle getLifecycle() {
      return GlobalLifecycle.INSTANCE;
   }
}
