/*
 * Whenever either the channel status flow or the health counts flow emits, combine pairs the
 * latest value of each and passes the pair to ChannelStateCollector2.
 */
package app.channels

import kotlinx.coroutines.flow.combine

class HealthStateCollector(
    private val repository: PlayerViewModel,
) {
    suspend fun run() {
        repository.channelRepository.getStatusFlow(Unit)
            .combine(repository.channelHealthDao.observeCounts()) { statuses, counts ->
                Pair(statuses, counts)
            }
            .collect(ChannelStateCollector2(repository, 4))
    }
}
