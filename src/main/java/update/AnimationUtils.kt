package update

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.nav.NavActionLambda

/** The settings card's text field and footer (app/iptv/ui2/SettingsCardContent.kt needs them). */
object AnimationUtils {
    /** One-line text field with [hint] as its placeholder. */
    @Composable
    fun SettingsTextField(value: String, onValueChange: (String) -> Unit, hint: String, modifier: Modifier) {
        OutlinedTextField(value, onValueChange, modifier, placeholder = { Text(hint) }, singleLine = true)
    }

    /** The footer: a forward button that runs the card's navigation. */
    @Composable
    fun SettingsFooter(footer: NavActionLambda) {
        IconButton(onClick = { footer() }) { Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null) }
    }
}
