package android.support.v4.media.session

import android.content.Context
import android.content.res.Configuration

/** App helpers that the shrunk build placed in this class. */
object b_2 {
    /** True when the device runs in television mode. */
    @JvmStatic
    fun H(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
}
