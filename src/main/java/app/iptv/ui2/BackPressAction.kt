/*
 * Handles back by checking states in priority order and acting only on the first that holds: leave
 * a submenu level, dismiss the channel info, close the open menu, leave fullscreen when the lock
 * is on, or go to the channel list.
 */
package app.iptv.ui2

import android.app.Activity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import app.channels.PlayerViewModel
import app.gesture.ActivityHolder
import app.gesture.GestureState
import app.model.SettingsState
import app.nav.NavActionLambda

/**
 * Back-press handler.
 */
class BackPressAction(
    val gestureSide: GestureState,
    val viewModel: PlayerViewModel,
    val cutProgramLock: Boolean,
    val isFullscreen: Boolean,
    val holderActivity: ActivityHolder,
    val navigateToChannelList: NavActionLambda,
    val settingsUiState: State<*>
) : () -> Unit {
    override fun invoke() {
        val gesture = gestureSide
        if (gesture.isInSubmenu()) {
            val level: MutableIntState = gesture.menuLevel
            // Goes up one level and keeps the menu open.
            level.intValue = GestureState.parentLevel(level.intValue)
        } else if ((settingsUiState.value as SettingsState).showChannelInfo) {
            viewModel.dismissStatus()
        } else if (gesture.isMenuOpen()) {
            // The selection is reset to 0 before closing, so the menu reopens at its first entry.
            gesture.selectedIndex.intValue = 0
            gesture.closeMenu()
        } else if (cutProgramLock && isFullscreen) {
            // Back to portrait orientation
            val activity: Activity? = holderActivity.activity
            // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; with no activity, nothing changes and
            // back is consumed anyway.
            activity?.requestedOrientation = 1
        } else {
            // Reached only when no menu, info panel or locked fullscreen applies.
            navigateToChannelList.invoke()
        }
    }
}
