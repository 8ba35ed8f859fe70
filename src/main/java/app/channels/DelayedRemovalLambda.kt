package app.channels

import kotlinx.coroutines.delay

/**
 * A target 30 s ahead waits 60 s; one 5 min ahead waits 302 s.
 */
internal suspend fun ChannelViewModel.delayedRemoval(targetTimeMillis: Long) {
    // Wait until two seconds past the target time, but never less than a minute.
    delay((targetTimeMillis - System.currentTimeMillis() + 2000L).coerceAtLeast(60000))
    enrichChannels()
}
