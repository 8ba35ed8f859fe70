package app.ui.styles

import androidx.compose.runtime.Composable
import app.focus.SettingDetail
import app.ui.compose.SettingDetailValue
import app.ui.compose.SettingSwitchValue

/** Trailing content of a setting row: the detail value when present, else the switch state. */
@Composable
fun SettingRowContent(
    detail: SettingDetail?,
    title: String,
    enabled: Boolean,
    busy: Boolean,
) {
    // A detail value takes precedence. Otherwise the switch shows on only when enabled and not
    // busy.
    if (detail != null) {
        SettingDetailValue(title, detail, null)
    } else {
        SettingSwitchValue(title, enabled && !busy, null)
    }
}
