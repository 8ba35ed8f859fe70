package app.state

/** The player's state, under the name the key handler imports. */
typealias SettingsState = app.channels.model.SettingsState
