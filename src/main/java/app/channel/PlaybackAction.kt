package app.channel

/** The player's previous/next channel actions. */
enum class PlaybackAction { PREV, NEXT }
