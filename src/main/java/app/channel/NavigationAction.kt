package app.channel

import android.util.Log

/** Callbacks that the activity and the navigation hand on. */
object NavigationAction {
    /** Logs a failed licence check; true when the check could not be made. */
    val drmLogAction: (Boolean) -> Unit = { checkFailed ->
        Log.w("AmazonDRM", if (checkFailed) "License verification failed" else "App is not licensed")
    }
}
