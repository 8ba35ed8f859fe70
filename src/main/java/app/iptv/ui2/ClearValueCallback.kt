/*
 * Forwards each value to the wrapped callback, then clears the shared state to null.
 */
package app.iptv.ui2

import androidx.compose.runtime.MutableState

class ClearValueCallback(val callback: (String) -> Unit, val state: MutableState<String?>, val caseId: Int) : (String) -> Unit {
    override fun invoke(value: String) { callback.invoke(value); state.value = null }
}
