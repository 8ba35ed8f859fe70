/*
 * Hilt builder for a view-model component. Callers must supply a SavedStateHandle and a
 * ViewModelLifecycle before calling build, which checks both and returns a HiltViewModelModule
 * bound to the app-wide and retained components. Both setters return this, so calls can be
 * chained.
 */
package app.channel;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final AppComponent singletonComponent;
    /**
     * Stays null until savedStateHandle is called, and build rejects a null value here.
     */
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilderImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponentImpl;
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        // Calling getClass() throws NullPointerException at the setter when the argument is null,
        // instead of failing later.
        savedStateHandle.getClass();
        this.savedStateHandle = savedStateHandle;
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        // Same null check as in savedStateHandle, so a null lifecycle fails right away.
        viewModelLifecycle.getClass();
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }

    @Override
    public final ViewModelComponent build() {
        // Throws IllegalStateException if either setter was never called.
        Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
        return new HiltViewModelModule(this.singletonComponent, this.activityRetainedComponent);
    }
}
