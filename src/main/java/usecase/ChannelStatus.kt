package usecase

/** A channel's stream status as the player marks it and reports it to the backend. */
enum class ChannelStatus { ALIVE, DEAD, UNRESPONSIVE }
