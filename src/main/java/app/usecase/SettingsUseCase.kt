package app.usecase

import app.channels.load.SettingsRepository

/** The user settings as the view models take them. */
class SettingsUseCase(val repository: SettingsRepository)
