/*
 * Makes sure the owner's program cache is loaded, finds one channel's list by its normalized key,
 * and returns the current and next programs from that list.
 */
package app.channels.load

import app.channels.load.EpgSyncRepository.Companion.findCurrentAndNext
import app.channels.load.EpgSyncRepository.Companion.normalizeId
import app.channels.model.EpgProgram

class EntryListLoader(
    private val owner: EpgSyncRepository,
    private val key: String,
) {
    suspend fun load(): Pair<EpgProgram?, EpgProgram?> = owner.run {
        ensureLoaded()
        val list = cacheByChannel[normalizeId(key)]
        findCurrentAndNext(list)
    }
}
