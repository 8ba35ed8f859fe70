/*
 * One stateless object serves both view-builder interfaces. The view it is given is ignored, and
 * each build() call returns a new, empty ViewComponentImpl.
 */
package app.channel;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/**
 * Builds the view components; they hold no bindings of their own.
 */
public final class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    @Override
    public final ViewComponentBuilderImpl view(View view) {
        // The view is not stored, so build() has nothing to check and works even if view(...) was
        // never called.
        return this;
    }

    @Override
    public final ViewComponentImpl build() {
        return new ViewComponentImpl();
    }
}
