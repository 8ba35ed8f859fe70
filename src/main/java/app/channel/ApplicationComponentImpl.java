/*
 * Activity-level Hilt component node that keeps the app-wide and retained components and uses them
 * to build fragment, view and view-model builders. getHiltInternalFactoryFactory combines the set
 * of view-model class names from getViewModelKeys with a new ViewModelComponentBuilderImpl. As a
 * result, every view-model created through that factory is tied to this node's retained component.
 */
package app.channel;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import dagger.internal.LazyClassKeyMap;

import java.util.HashMap;
import java.util.Map;

public final class ApplicationComponentImpl extends ActivityComponentEntry {
    public final AppComponent singletonComponent;
    public final ApplicationComponentImpl self = this;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ApplicationComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponentImpl;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Passing self lets each fragment component reach back to this activity node as its
        // parent.
        return new FragmentCBuilder(this.singletonComponent, this.activityRetainedComponent, this.self);
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilderImpl();
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds a new factory on every call, including calls that arrive through
        // ActivityComponentBuilderImpl.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent));
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Returns a new builder on each call, and both of its setters must run before build.
        return new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent);
    }

    @Override
    public final Map getViewModelKeys() {
        // An initial capacity of 9 gives a 16-slot table with a resize threshold of 12, so the
        // nine entries below fit without a rehash.
        Map<String, Boolean> builder = new HashMap<>(9);
        Boolean b = Boolean.TRUE;
        builder.put("app.channels.ChannelSearchViewModel", b);
        builder.put("app.channels.ChannelsViewModel", b);
        builder.put("app.channels.GuideViewModel", b);
        builder.put("app.channels.MainViewModel", b);
        builder.put("app.channels.PinViewModel", b);
        builder.put("app.channels.PlayerViewModel", b);
        builder.put("app.channels.PlayerViewModel2", b);
        builder.put("app.channels.HomeViewModel", b);
        builder.put("app.channels.AppUpdateViewModel", b);
        // Every value is TRUE, so the map works as a set of view-model class names;
        // LazyClassKeyMap wraps it so callers can look entries up by class.
        return LazyClassKeyMap.of(builder);
    }
}
