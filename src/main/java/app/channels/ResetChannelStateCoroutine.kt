/*
 * Marks the state as loading, then collects the channel's flow into a ChannelEventCollector until
 * the flow completes or the coroutine is cancelled.
 */
package app.channels

suspend fun resetChannelState(viewModel: ChannelViewModel, channelId: String) {
    val mutableStateFlow = viewModel.state
    while (true) {
        val value = mutableStateFlow.value
        if (mutableStateFlow.compareAndSet(value, value.copy(isLoading = true))) {
            break
        }
    }
    viewModel.channelFlowUseCase.createFlow(channelId).collect(ChannelEventCollector(viewModel, channelId, 2))
}
