/*
 * Builds the component one level down from ActivityCBuilder. It holds the singleton, retained and
 * activity-level components its creator passes in, requires a fragment through fragment(...), and
 * then builds ActivityComponentBuilderImpl from those three parents.
 */
package app.channel;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the fragment component under the activity component.
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * This is the activity-level parent; its type is ApplicationComponentImpl, the same type that
     * ActivityCBuilder.build() returns.
     */
    public final ApplicationComponentImpl activityComponent;
    public Fragment fragment;

    public FragmentCBuilder(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl, ApplicationComponentImpl applicationComponentImpl) {
        this.singletonComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponentImpl;
        this.activityComponent = applicationComponentImpl;
    }

    @Override
    public final FragmentComponentBuilder fragment(Fragment fragment) {
        // Null is rejected here, and returning this lets fragment(...) be chained straight into
        // build().
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public final FragmentComponent build() {
        // Throws IllegalStateException when no fragment was set. The fragment is only checked here
        // and is never handed to the built component.
        Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
        return new ActivityComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent, this.activityComponent);
    }
}
