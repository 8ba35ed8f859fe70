/*
 * Serves as a callback that picks its action by kind. Kind 0 advances the tap trigger, and any
 * other kind stores the argument as the enabled flag.
 */
package app.gesture

class StateUpdater(val state: GestureState, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val tapTrigger = state.tapTrigger
                tapTrigger.intValue = GestureState.next(tapTrigger.intValue)
            }
            else -> {
                // Any non-Boolean value throws ClassCastException here.
                state.enabled.value = value as Boolean
            }
        }
    }
}
