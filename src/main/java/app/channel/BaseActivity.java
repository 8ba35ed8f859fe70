/*
 * Base activity that wires Hilt into ComponentActivity. It lazily creates one
 * ActivityComponentManager and exposes its component, registers ActivityInjectorCallback so fields
 * are injected when a context becomes available, and routes the default view model factory through
 * Hilt. onCreate takes the SavedStateHandleHolder from the manager, and onDestroy clears it.
 */
package app.channel;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.galvatix.iptv.ComposeMainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
   /**
    * Written once under componentLock; volatile so that a thread which sees it non-null also sees
    * the fully built manager.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Set by ActivityInjectorCallback on its first delivery, so injection runs at most once per
    * activity instance.
    */
   public boolean injected = false;
   public SavedStateHandleHolder savedStateHandleHolder;

   public BaseActivity() {
      ActivityInjectorCallback callback = new ActivityInjectorCallback((ComposeMainActivity) this);
      // delivered right away when a context is already available
      addOnContextAvailableListener(callback);
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The superclass factory is handed to Hilt as the fallback delegate.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public final ActivityComponentManager componentManager() {
      // Double-checked locking: the first check skips the lock once the manager exists, and the
      // second stops two racing threads from each building one.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Skipped when the application is not a Hilt generated component manager, which leaves
      // savedStateHandleHolder null.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         // Only an invalid holder receives the activity's default view model creation extras.
         if (holder.isInvalid()) {
            holder = this.savedStateHandleHolder;
            holder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      // Null when onCreate skipped the holder lookup.
      if (holder != null) {
         holder.clear();
      }

   }
}
