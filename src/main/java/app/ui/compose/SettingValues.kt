package app.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.focus.SettingDetail

/** Trailing detail text of the setting row [title] (app/ui/styles/SettingRowContent.kt needs it). */
@Composable
fun SettingDetailValue(title: String, detail: SettingDetail, modifier: Modifier?) {
    Text(detail.text, (modifier ?: Modifier).semantics { contentDescription = title }, style = MaterialTheme.typography.bodyMedium)
}

/** Trailing switch of the setting row [title]; the row takes the click (app/ui/styles/SettingRowContent.kt needs it). */
@Composable
fun SettingSwitchValue(title: String, checked: Boolean, modifier: Modifier?) {
    Switch(checked = checked, onCheckedChange = null, modifier = (modifier ?: Modifier).semantics { contentDescription = title })
}
