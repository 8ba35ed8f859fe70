/*
 * Hilt retained-scope component that keeps the app-wide component, lazily creates one shared
 * ActivityRetainedLifecycle, and creates activity builders bound to itself.
 */
package app.channel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentEntry {
    public final AppComponent singletonComponent;
    public final Provider lifecycleProvider;
    public final ActivityRetainedComponentImpl self = this;

    public ActivityRetainedComponentImpl(AppComponent appComponent) {
        this.singletonComponent = appComponent;
        // DoubleCheck memoizes the provider, so every getActivityRetainedLifecycle call on this
        // instance returns the lifecycle object created on first use.
        this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Passing self lets the new activity node link back to this retained scope.
        return new ActivityCBuilder(this.singletonComponent, this.self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
    }
}
