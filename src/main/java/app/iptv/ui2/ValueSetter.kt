/*
 * Writes a fixed Int into a nullable-Int state when invoked; both kinds do the same write and
 * return Unit.
 */
package app.iptv.ui2

import androidx.compose.runtime.MutableState

class ValueSetter(
    val value: Int,
    val state: MutableState<Int?>,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                state.value = value
                return Unit
            }
            else -> {
                state.value = value
                return Unit
            }
        }
    }
}
