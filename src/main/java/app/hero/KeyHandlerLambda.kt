package app.hero

class KeyHandlerLambda(val onBack: () -> Unit, val pressedState: Q.Y_2<Boolean>, val kind: Int) : (Any) -> Any {
    override fun invoke(any: Any): Any {
        return when (kind) {
            0 -> {
                val event = (any as t0.b_2).a
                // Only key-down (action 0) is handled. Other actions return false so they pass on.
                if (event.getAction() != 0) {
                    false
                } else {
                    var consumed = false
                    when (event.getKeyCode()) {
                        // DPAD center / Enter only react to a long press
                        23, 66 -> {
                            if (event.isLongPress()) {
                                // The pressed state is set before onBack runs.
                                pressedState.setValue(true)
                                onBack()
                                consumed = true
                            }
                        }
                        // Menu / Bookmark keys react immediately
                        82, 174 -> {
                            onBack()
                            consumed = true
                        }
                    }
                    consumed
                }
            }
            1 -> {
                val event = (any as t0.b_2).a
                if (t0.a_2.a(androidx.leanback.transition.h.d(event.getKeyCode()), t0.a_2.g) ||
                    t0.a_2.a(androidx.leanback.transition.h.d(event.getKeyCode()), t0.a_2.i)
                ) {
                    val keyType = androidx.leanback.transition.d_2.G(event)
                    if (b3.o_2.r(keyType, 2)) {
                        // key down: remember the press once
                        if (event.getRepeatCount() == 0) {
                            pressedState.setValue(true)
                        }
                    } else if (b3.o_2.r(keyType, 1)) {
                        // key up: fire only for a press that started here
                        if (pressedState.getValue() as Boolean) {
                            pressedState.setValue(false)
                            onBack()
                        }
                    } else {
                        // Other event types for these keys are not consumed.
                        return false
                    }
                    true
                } else {
                    false
                }
            }
            else -> {
                val focusState = any as h0.u_2
                val focused = focusState.b()
                // The pressed state mirrors focus. onBack runs on every focus event that reports
                // focused.
                pressedState.setValue(focused)
                if (focusState.b()) {
                    onBack()
                }
                Unit
            }
        }
    }
}
