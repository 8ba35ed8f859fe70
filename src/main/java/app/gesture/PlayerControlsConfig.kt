/*
 * Holds the action handlers and plain callbacks that the player controls need, so they travel as
 * one value; it adds no behaviour, and each property is only read back by the code that receives
 * it.
 */
package app.gesture

import app.iptv.ui2.ActionDispatcher
import app.iptv.ui2.ActionHandler
import app.iptv.ui2.BackPressAction
import app.iptv.ui2.PictureInPictureAction
import app.iptv.ui2.PlayerActionHandler

class PlayerControlsConfig(
    val controlsConfig: BackPressAction,
    val layoutConfig: ActionDispatcher,
    val timeBarConfig: PlayerActionHandler,
    val onShowTracks: () -> Unit,
    val onCycleAspect: () -> Unit,
    val bottomBarConfig: ActionHandler,
    val playButtonConfig: PlayerActionHandler,
    val shutterButtonConfig: PlayerActionHandler,
    val fullscreenConfig: PictureInPictureAction,
    val onEnterFullscreen: () -> Unit,
    val onExitFullscreen: () -> Unit,
)
