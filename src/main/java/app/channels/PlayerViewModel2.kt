/*
 * Holds the channel list for the player as a state flow. It collects the ChannelFlowUseCase flow
 * for the view model's lifetime and replaces the list with each emission.
 */
package app.channels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galvatix.iptv.data.source.local.entity.ChannelEntity as Channel
import app.stream.PlayerFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.usecase.ChannelFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PlayerViewModel2 @Inject constructor(
    internal val pairingRepository: ChannelFlowUseCase,
    private val playerFactory: PlayerFactory
) : ViewModel() {
    /**
     * Starts empty, so observers see an empty list until the first emission.
     */
    internal val _state = MutableStateFlow<List<Channel>>(emptyList())
    val state: StateFlow<List<Channel>> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // collect does not return while the flow stays active. It stops when viewModelScope is
            // cancelled as the view model is cleared.
            pairingRepository().collect { channels ->
                _state.value = channels
            }
        }
    }
}
