/*
 * Runs a search on the view model with the text held at the moment of the call. Both variants make
 * the same call.
 */
package app.iptv.ui2

import androidx.compose.runtime.MutableState
import app.channels.ChannelSearchViewModel

class ValueCallbackAction(
    private val viewModel: ChannelSearchViewModel,
    private val valueProvider: MutableState<String>,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> viewModel.search(valueProvider.value)
            else -> viewModel.search(valueProvider.value)
        }
    }
}
