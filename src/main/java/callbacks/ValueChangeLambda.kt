package callbacks

import androidx.compose.runtime.MutableState

/** Writes a text field's new value into its state (app/iptv/ui2/SettingsContentLambda.kt needs it). */
class ValueChangeLambda(val state: MutableState<String>, val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
