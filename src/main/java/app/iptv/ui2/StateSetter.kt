package app.iptv.ui2

import androidx.compose.runtime.MutableState

/** Writes the value it is called with into [state] (kind 10: the home hero's focused channel). */
class StateSetter<T>(private val state: MutableState<T>, private val kind: Int) : (T) -> Unit {
    override fun invoke(value: T) {
        state.value = value
    }
}
