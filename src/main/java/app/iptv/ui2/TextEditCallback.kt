package app.iptv.ui2

import androidx.compose.runtime.MutableState

class TextEditCallback(
    private val onTextChanged: (String) -> Unit,
    private val textState: MutableState<String>,
    private val variant: Int
) : () -> Unit {
    /**
     * Both edits go through onTextChanged and never write textState directly, so the owner decides
     * whether the new text is kept.
     */
    override fun invoke() {
        when (variant) {
            // Removes the last character, if there is one
            0 -> if (textState.value.isNotEmpty()) {
                onTextChanged(textState.value.dropLast(1))
            }
            // Appends a space
            else -> onTextChanged(textState.value + " ")
        }
    }
}
