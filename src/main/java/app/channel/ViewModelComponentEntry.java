/*
 * Abstract ViewModel-scoped Hilt component type that adds the entry point HiltViewModelFactory
 * uses to read the view model maps.
 */
package app.channel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentEntry implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
