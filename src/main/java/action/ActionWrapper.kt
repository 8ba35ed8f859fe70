package action

import androidx.compose.runtime.MutableState

/** The settings card's submit: with both fields filled, the pending message goes and [onAction] runs (app/iptv/ui2/SettingsCardContent.kt needs it). */
class ActionWrapper(val onAction: () -> Unit, val title: String, val subtitle: String, val pendingState: MutableState<String?>) : () -> Unit {
    override fun invoke() {
        if (title.isNotBlank() && subtitle.isNotBlank()) {
            pendingState.value = null
            onAction()
        }
    }
}
