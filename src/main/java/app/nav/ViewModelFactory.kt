package app.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Minimal [ViewModelProvider.Factory] that instantiates [ThumbnailManager] with its no-arg constructor. */
class ViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is never checked, so every request gets a new ThumbnailManager.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ThumbnailManager() as T
    }
}
