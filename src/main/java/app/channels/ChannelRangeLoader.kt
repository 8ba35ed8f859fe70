/*
 * Pads the requested range by twenty indices on each side, then loads it through the owner.
 */
package app.channels

class ChannelRangeLoader(
    private val owner: GuideViewModel,
    private val startIndex: Int,
    private val endIndex: Int,
) {

  suspend fun load() {
    val start = startIndex - 20
    val end = endIndex + 20
    owner.loadVisibleRange(start, end)
  }
}
