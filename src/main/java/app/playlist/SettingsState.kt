package app.playlist

/** The player's state, under the name AnimatedControlsLambda imports. */
typealias SettingsState = app.channels.model.SettingsState
