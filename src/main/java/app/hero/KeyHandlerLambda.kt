/*
 * Routes one callable through three behaviours chosen by kind. Kinds 0 and 1 read key events and
 * return whether they were consumed, while any other kind reacts to focus changes and returns
 * Unit. Each path calls onBack as its action and writes pressedState, which kind 1 also reads so
 * that a key-up fires only after a key-down recorded in the same state.
 */
package app.hero

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

class KeyHandlerLambda(val onBack: () -> Unit, val pressedState: MutableState<Boolean>, val kind: Int) : (Any) -> Any {
    override fun invoke(any: Any): Any {
        return when (kind) {
            0 -> {
                // Only action 0 is handled; every other action returns false without touching
                // pressedState.
                val event = (any as ComposeKeyEvent).nativeKeyEvent
                if (event.getAction() != 0) {
                    false
                } else {
                    var consumed = false
                    when (event.getKeyCode()) {
                        // DPAD center / Enter only react to a long press
                        23, 66 -> {
                            // A long press also sets pressedState before calling onBack.
                            if (event.isLongPress()) {
                                pressedState.value = true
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
                val event = (any as ComposeKeyEvent).nativeKeyEvent
                if (Key(event.getKeyCode()) == Key.DirectionCenter ||
                    Key(event.getKeyCode()) == Key.Enter
                ) {
                    val keyType = (any as ComposeKeyEvent).type
                    // Both key-down and key-up of center or Enter return true even when nothing
                    // fires, so held-key repeats with a repeat count above 0 are consumed and
                    // ignored.
                    if (keyType == KeyEventType.KeyDown) {
                        // key down: remember the press once
                        if (event.getRepeatCount() == 0) {
                            pressedState.value = true
                        }
                    } else if (keyType == KeyEventType.KeyUp) {
                        // key up: fire only for a press that started here
                        if (pressedState.value) {
                            pressedState.value = false
                            onBack()
                        }
                    } else {
                        return false
                    }
                    true
                } else {
                    false
                }
            }
            else -> {
                // pressedState follows focus, and onBack runs on each focus event that reports
                // isFocused, not only the first.
                val focusState = any as FocusState
                val focused = focusState.isFocused
                pressedState.value = focused
                if (focusState.isFocused) {
                    onBack()
                }
                Unit
            }
        }
    }
}
