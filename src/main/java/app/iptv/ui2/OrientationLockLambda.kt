package app.iptv.ui2

import app.gesture.ActivityHolder as HostState

/**
 * Switches the activity to sensor landscape (index 0) or to portrait (any other index).
 */
class OrientationLockLambda(
    val hostState: HostState,
    val index: Int
) : () -> Unit {

    override fun invoke() {
        when (index) {
            // With no activity attached, the safe call skips the orientation request without
            // error.
            0 -> hostState.activity?.requestedOrientation = 6 // ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else -> hostState.activity?.requestedOrientation = 1 // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
