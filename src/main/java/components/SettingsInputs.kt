package components

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A settings text field showing [hint] while empty. */
@Composable
fun InputField(value: String, onChange: (String) -> Unit, hint: String, modifier: Modifier = Modifier) {
    OutlinedTextField(value = value, onValueChange = onChange, modifier = modifier, singleLine = true, label = { Text(hint) })
}

/** A settings button whose [label] the caller picks. */
@Composable
fun DynamicLabelButton(enabled: Boolean, label: String, onClick: () -> Unit) {
    Button(onClick = onClick, enabled = enabled) { Text(label) }
}
