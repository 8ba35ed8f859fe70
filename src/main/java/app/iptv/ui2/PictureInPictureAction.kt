/*
 * Case 0 puts the activity held by the media controls into picture-in-picture at 16:9; any other
 * case builds new MediaControls from the activity.
 */
package app.iptv.ui2

import android.app.PictureInPictureParams
import android.util.Rational
import app.channel.MediaControls
import com.galvatix.iptv.ComposeMainActivity

/**
 * Enter Picture-in-Picture mode, or create the media controls.
 */
class PictureInPictureAction(
    val activity: ComposeMainActivity?,
    val caseIndex: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val act = activity
                // With no activity or no controls in intentCoordinator, nothing happens and Unit
                // is returned.
                if (act != null) {
                    val controller = act.intentCoordinator.value as MediaControls?
                    if (controller != null) {
                        // Any Throwable from building params or entering the mode is caught, so
                        // the call still returns Unit.
                        try {
                            val params = PictureInPictureParams.Builder().setAspectRatio(
                                Rational(16, 9)
                            ).build()
                            // The mode is entered on the controls' own activity, not on the
                            // captured one.
                            controller.activity.enterPictureInPictureMode(params)
                        } catch (t: Throwable) {
                            Result.failure<Unit>(t)
                        }
                    }
                }
                return Unit
            }
            else -> {
                // Any caseIndex other than 0 builds new MediaControls for the activity.
                return MediaControls(activity as android.content.Context)
            }
        }
    }
}
