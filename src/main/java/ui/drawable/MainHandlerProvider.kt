package ui.drawable

import android.os.Handler
import android.os.Looper

/** The main looper's handler that drawables schedule on, made once by [MainHandlerProvider]. */
object MainHandler {
    val handler = lazy(LazyThreadSafetyMode.NONE, MainHandlerProvider)
}

object MainHandlerProvider : () -> Handler {
    /**
     * Each call builds a new Handler bound to the main looper.
     */
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
