/*
 * Maps each requested key to that channel's cached programs that overlap the start to end window,
 * sorted by start and then end; an unknown channel gets an empty list.
 */
package app.channels.load

import app.domain.model.EpgProgram
import java.time.Instant

class GroupedEntriesLoader(
    private val owner: EpgSyncRepository,
    private val keys: List<String>,
    private val end: Instant,
    private val start: Instant
) {
    suspend fun load(): Map<String, List<EpgProgram>> {
        owner.ensureLoaded()
        return keys.associateWith { key ->
            val programs = owner.cacheByChannel[EpgSyncRepository.normalizeId(key)] ?: emptyList()
            // Programs that only touch the window's edge are left out: one ending exactly at
            // start, or starting exactly at end, fails these strict comparisons.
            programs.filter { it.start < end && it.end > start }
                .sortedWith(compareBy({ it.start }, { it.end }))
        }
    }
}
