/*
 * Hilt component node that returns a new view builder on each call and forwards view-model factory
 * requests to the ApplicationComponentImpl it holds.
 */
package app.channel;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ActivityComponentBuilderImpl extends FragmentComponentEntry {
    public final ApplicationComponentImpl activityRetainedComponent;

    public ActivityComponentBuilderImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl, ApplicationComponentImpl applicationComponentImpl) {
        this.activityRetainedComponent = applicationComponentImpl;
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewComponentBuilderImpl();
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating means this node and its parent share one source of view-model keys, but each
        // call still returns a new factory object built by ApplicationComponentImpl.
        return this.activityRetainedComponent.getHiltInternalFactoryFactory();
    }
}
