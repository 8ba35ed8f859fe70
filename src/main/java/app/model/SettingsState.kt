package app.model

/** The player's state, under the name the back handler imports. */
typealias SettingsState = app.channels.model.SettingsState
