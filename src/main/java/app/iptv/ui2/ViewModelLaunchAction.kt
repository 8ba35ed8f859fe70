/*
 * Launches clearing of the search state in the view model's scope, so the work is cancelled along
 * with the view model. Both variants do this.
 */
package app.iptv.ui2

import androidx.lifecycle.viewModelScope
import app.channels.ChannelSearchViewModel
import kotlinx.coroutines.launch

class ViewModelLaunchAction(
    private val viewModel: ChannelSearchViewModel,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> viewModel.viewModelScope.launch { viewModel.clearSearchState() }
            else -> viewModel.viewModelScope.launch { viewModel.clearSearchState() }
        }
    }
}
