/*
 * Provides three shared zero-argument actions: EMPTY_ACTION and UNIT_ACTION just return Unit,
 * while NONE_ACTION builds a mutable String state.
 */
package app.iptv.ui2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class ConstantAction private constructor(val kind: Int) : () -> Any? {
    companion object {
        val EMPTY_ACTION: ConstantAction = ConstantAction(0)

        val UNIT_ACTION: ConstantAction = ConstantAction(1)

        val NONE_ACTION: ConstantAction = ConstantAction(2)
    }

    /**
     * Each NONE_ACTION call returns a distinct state object, so callers must keep the one they
     * receive.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return Unit
            }
            1 -> {
                return Unit
            }
            else -> return mutableStateOf("", structuralEqualityPolicy())
        }
    }
}
