package app.gesture

import android.app.Activity

/** The player's activity, for its orientation. */
class ActivityHolder(val activity: Activity?)
