/*
 * Clears text by invoking the stored TextValueCallback with the empty string.
 */
package app.iptv.ui2

import kotlin.jvm.internal.Lambda

/**
 * Clear text action
 */
class ClearTextAction(
    private val debugMode: TextValueCallback,
    private val contentType: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        debugMode.invoke("")
    }
}
