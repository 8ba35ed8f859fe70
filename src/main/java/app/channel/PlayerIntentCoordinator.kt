package app.channel

import android.content.BroadcastReceiver
import android.content.Context
import android.app.Activity

/** Holds the media-control broadcast receiver registered for the player, and its callback. */
class PlayerIntentCoordinator(val context: Context) {
    var receiver: BroadcastReceiver? = null

    /** The activity the coordinator was made for, which enters picture-in-picture. */
    val activity: Activity get() = context as Activity
    var callback: ((String) -> Unit)? = null

    /** The coordinator holds nothing beyond the receiver and callback, which the activity clears. */
    fun release() {}
}
