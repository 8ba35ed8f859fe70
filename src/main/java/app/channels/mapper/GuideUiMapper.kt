package app.channels.mapper

/** Maps guide programmes to what the guide screen shows (DI id 21). */
class GuideUiMapper
