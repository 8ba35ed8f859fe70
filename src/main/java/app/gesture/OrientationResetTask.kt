/*
 * Two seconds after a portrait request, gives orientation back to the system by requesting
 * unspecified orientation. This happens only when auto-rotate is on, orientation is not locked and
 * there is an activity.
 */
package app.gesture

import android.app.Activity
import android.content.pm.ActivityInfo
import kotlinx.coroutines.delay

object OrientationResetTask {
    suspend fun run(
        autoRotate: Boolean,
        lockedOrientation: Boolean,
        activity: Activity?
    ) {
        if (autoRotate && !lockedOrientation && activity != null && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            delay(2000)
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        }
    }
}
