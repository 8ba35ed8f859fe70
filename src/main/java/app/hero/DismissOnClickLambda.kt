package app.hero

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

/**
 * @param callbackKind 0 = call [onClick] only while [expanded] is false, then reset it;
 * any other value = reset [expanded] first, then call [onClick] if present
 */
class DismissOnClickLambda(
    val onClick: (() -> Unit)?,
    val expanded: MutableState<Boolean>,
    val callbackKind: Int,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        when (callbackKind) {
            0 -> {
                // A click while expanded only collapses the card. onClick runs only when the card
                // was already collapsed.
                if (!(expanded.value as Boolean)) onClick!!.invoke()
                expanded.value = false
            }
            else -> {
                // Collapse first, so onClick already sees expanded as false.
                expanded.value = false
                onClick?.invoke()
            }
        }
    }
}
