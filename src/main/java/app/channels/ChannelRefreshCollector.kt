/*
 * Collects the program repository's favorite-id flow into a FocusCollector bound to the owner,
 * suspending while that flow emits.
 */
package app.channels

import app.focus.FocusCollector

class ChannelRefreshCollector(private val owner: GuideViewModel) {

  suspend fun refresh() {
    val programRepository = owner.programRepository
    val flow = programRepository.getFavoriteIds()
    flow.collect(FocusCollector(2, owner))
  }
}
