package motion

import app.ui.motion.StandardEasing

/** The app's motion, under the name IptvUiHelpers.kt uses. */
object AppMotion {
    val Easing = StandardEasing
}
