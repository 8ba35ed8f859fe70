/*
 * Allows gestures only when neither given flag is set.
 */
package app.gesture

class NeitherFlagPredicate(
    val controlsVisible: Boolean,
    val updatedRecently: Boolean,
) : () -> Boolean {
    override fun invoke(): Boolean = !controlsVisible && !updatedRecently
}
