package app.ui.styles

import app.focus.FocusAction

/**
 * Invokes [onAction] when [hasUpdate], otherwise [onPress]. No-op while [busy].
 */
class ConditionalAction(
    private val busy: Boolean,
    private val hasUpdate: Boolean,
    private val onAction: FocusAction,
    private val onPress: FocusAction,
) : () -> Unit {
    override fun invoke() {
        // While busy, presses are ignored, so one operation can't start another.
        if (busy) return
        if (hasUpdate) onAction() else onPress()
    }
}
