package app.channel

import android.util.Log
import androidx.navigation.NavOptionsBuilder
import app.navigation.NavBuilderAction

/** Callbacks that the activity and the navigation hand on. */
object NavigationAction {
    /** Logs a failed licence check; true when the check could not be made. */
    val drmLogAction: (Boolean) -> Unit = { checkFailed ->
        Log.w("AmazonDRM", if (checkFailed) "License verification failed" else "App is not licensed")
    }

    /** Options of a top-level route opened from the rail: back to home with its state kept, one copy on top. */
    @Suppress("UNCHECKED_CAST")
    val screenDestination = NavBuilderAction.guideDestination as NavOptionsBuilder.() -> Unit

    /** Search opened from another route takes the same options. */
    val searchScreenDestination = screenDestination
}
