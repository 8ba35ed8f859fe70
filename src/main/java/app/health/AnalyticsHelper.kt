package app.health

import android.util.Log

/** Records viewing and playback-error events; they go to the log, as the app has no analytics backend. */
class AnalyticsHelper {
    fun trackChannelWatch(channelName: String, group: String) {
        Log.i("Analytics", "channel_watch name=$channelName group=$group")
    }

    fun trackChannelError(channelName: String, group: String, errorMessage: String) {
        Log.i("Analytics", "channel_error name=$channelName group=$group error=$errorMessage")
    }
}
