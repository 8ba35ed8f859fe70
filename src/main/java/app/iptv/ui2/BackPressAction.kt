package app.iptv.ui2

import android.app.Activity
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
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
    val settingsUiState: Q.Y_2
) : () -> Unit {
    /**
     * Order matters. Each press closes only the innermost open layer: submenu, status message,
     * menu, then the fullscreen lock. It navigates to the channel list only when none of these
     * apply.
     */
    override fun invoke() {
        val gesture = gestureSide
        if (gesture.isInSubmenu()) {
            val level: ParcelableSnapshotMutableIntState = gesture.menuLevel
            // This steps up one menu level instead of closing the menu.
            level.i(GestureState.parentLevel(level.g()))
        } else if ((settingsUiState.getValue() as SettingsState).statusShown) {
            viewModel.dismissStatus()
        } else if (gesture.isMenuOpen()) {
            // The selection resets to the first entry before the menu closes.
            gesture.selectedIndex.i(0)
            gesture.closeMenu()
        } else if (cutProgramLock && isFullscreen) {
            // Back to portrait orientation
            val activity: Activity? = holderActivity.activity
            // A null activity leaves the orientation unchanged, and the press still does not
            // navigate.
            activity?.requestedOrientation = 1
        } else {
            navigateToChannelList.invoke()
        }
    }
}
