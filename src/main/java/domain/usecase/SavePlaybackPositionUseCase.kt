package domain.usecase

import app.channels.load.PlaybackRepository

/** Where the player is in each channel, as PlaybackPositionSaver saves it and the player reads it back. */
class SavePlaybackPositionUseCase(val repository: PlaybackRepository)
