package app.hero

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Kind 0 handles focus changes, any other kind handles key events; [keyboardOpened]
 * tracks whether the software keyboard was opened by a key press.
 */
class FocusKeyHandler(
    val keyboardController: SoftwareKeyboardController?,
    val keyboardOpened: MutableState<Boolean>,
    val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when(kind) {
            0 -> {
                val focusState = p1 as FocusState
                // Gaining focus without a prior key press hides the keyboard, so focus alone never
                // leaves it open.
                if (focusState.isFocused && !keyboardOpened.value) {
                    keyboardController?.hide()
                }
                // Losing focus clears the flag, so the next focus again needs a key press.
                if (!focusState.isFocused) {
                    keyboardOpened.value = false
                }
                return Unit
            } else -> {
                val event = p1 as KeyEvent
                // The first key-down of either key opens the software keyboard and consumes the event
                if (!keyboardOpened.value && event.type == KeyEventType.KeyDown &&
                    (event.key == Key.DirectionCenter || event.key == Key.Enter)
                ) {
                    keyboardOpened.value = true
                    keyboardController?.show()
                    // Consumed. Once the flag is set, later key-downs return false and pass
                    // through until focus is lost.
                    return true
                }
                return false
            }
        }
    }
}
