/*
 * Zero-argument callback that passes its stored character to onChar each time it is invoked.
 */
package app.hero

import kotlin.jvm.internal.Lambda

class CharClickAction(
    private val onChar: (Char) -> Unit,
    private val character: Char

) : Lambda<Unit>(0), () -> Unit  {
    override fun invoke() {
        onChar(character)
    }
}
