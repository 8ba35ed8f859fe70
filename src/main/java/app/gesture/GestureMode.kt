package app.gesture

/** The kind a touch gesture turns out to be once it passes the touch slop, or a pinch with two fingers. */
enum class GestureMode { UNDECIDED, HORIZONTAL, BRIGHTNESS, VOLUME, PINCH }

/** Which level a vertical swipe shows: brightness on the left half, volume on the right. */
enum class IndicatorType { BRIGHTNESS, VOLUME }
