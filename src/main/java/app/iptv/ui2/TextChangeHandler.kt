/*
 * Passes each new text value unchanged to the stored TextValueCallback, as a plain (String) ->
 * Unit callback.
 */
package app.iptv.ui2

import kotlin.jvm.internal.Lambda

/**
 * TextField callback handler
 */
class TextChangeHandler(
    private val onValueChange: TextValueCallback,
    private val contentType: Int
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        onValueChange.invoke(value)
    }
}
