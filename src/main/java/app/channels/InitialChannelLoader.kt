/*
 * Loads the first range, indices 0 to 30, through the owner.
 */
package app.channels

class InitialChannelLoader(private val owner: GuideViewModel) {

  suspend fun load() {
    owner.loadVisibleRange(0, 30)
  }
}
