package app.iptv.ui2

import androidx.lifecycle.viewModelScope
import app.channels.ChannelSearchViewModel
import app.viewmodels.SearchQueryJob
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

/**
 * Search query handler: runs the query job in the view model's scope.
 */
class SearchQueryHandler(
    private val debugMode: ChannelSearchViewModel,
    private val contentType: Int
) : Lambda<Unit>(1), (String) -> Unit {
    /**
     * Each call launches a new coroutine in viewModelScope. Nothing here cancels earlier searches;
     * all are cancelled when the view model is cleared.
     */
    override fun invoke(query: String) {
        debugMode.viewModelScope.launch(block = SearchQueryJob(debugMode, query, null))
    }
}
