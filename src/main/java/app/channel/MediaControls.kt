package app.channel

/** The player's media controls: the activity's coordinator of the player's broadcasts, under the name the player's parts use. */
typealias MediaControls = PlayerIntentCoordinator
