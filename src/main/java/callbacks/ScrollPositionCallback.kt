package callbacks

/** Receives the guide list's first visible item index and its scroll offset. */
typealias ScrollPositionCallback = (Int, Int) -> Unit
