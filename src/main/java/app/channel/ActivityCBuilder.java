/*
 * Builds the activity-level component from the singleton and retained components given to the
 * constructor. Call activity(...) before build(); otherwise build() fails.
 */
package app.channel;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the activity component under the singleton and retained parents.
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public Activity activity;

    public ActivityCBuilder(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponentImpl;
    }

    @Override
    public final ActivityComponentBuilder activity(Activity activity) {
        // A null activity fails here at once rather than later at build().
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public final ActivityComponent build() {
        // Throws IllegalStateException if activity(...) was never called. The activity is only
        // checked here and is not passed to the new component.
        Preconditions.checkBuilderRequirement(this.activity, Activity.class);
        return new ApplicationComponentImpl(this.singletonComponent, this.activityRetainedComponent);
    }
}
