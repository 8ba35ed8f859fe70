package app.gesture

/** What the player's touch gestures ask of it: a long horizontal swipe seeks (back when true), a pinch zooms (in when true). */
interface GestureCallbacks {
    fun onSeek(backward: Boolean)

    fun onZoom(zoomIn: Boolean)

    /** A double tap, a long press (the audio menu) and a tap on the player (PlayerLauncher's handlers need them). */
    fun onDoubleTap()

    fun onLongPress()

    fun onTap()
}
