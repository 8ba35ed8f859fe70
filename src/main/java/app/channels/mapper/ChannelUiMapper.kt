package app.channels.mapper

/** Maps channels to what the channel screens show (DI id 20). */
class ChannelUiMapper
