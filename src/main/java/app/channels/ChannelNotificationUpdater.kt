/*
 * After a ten-second wait, reports a play of this channel through ReportPlayJob, but only if
 * playback is still running at that moment.
 */
package app.channels

import app.channels.load.ReportPlayJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ChannelNotificationUpdater(private val viewModel: ChannelViewModel, private val channelId: String) {
    suspend operator fun invoke() {
        delay(10000)
        if (viewModel.state.value.isPlaying) {
            viewModel.currentChannelId = channelId
            val wasResumed = viewModel.state.value.wasResumed
            val source = viewModel.state.value.source
            val remoteSource = viewModel.streamHealthRepository.remoteSource
            // The report runs on the remote source's own scope, using the resume flag and source
            // read after the delay.
            withContext(remoteSource.scope) {
                ReportPlayJob(remoteSource, channelId, wasResumed, source)()
            }
        }
    }
}
