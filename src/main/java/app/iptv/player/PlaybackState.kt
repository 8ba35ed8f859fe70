package app.iptv.player

/** Where an item's autoplaying preview stands (StreamItemLambda's TvStreamItem needs it). */
enum class PlaybackState { IDLE, BUFFERING, PLAYING }
