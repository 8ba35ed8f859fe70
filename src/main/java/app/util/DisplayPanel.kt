/*
 * Shows the channel-scan section: a title, the scanned/total count with a refresh button, two
 * switches styled by the private toggle helper, and a clear button behind a confirmation dialog.
 * The only local state is whether the dialog is open; everything else comes from the caller.
 */
package app.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.health.ScanProgress
import com.galvatix.iptv.R

/**
 * Source form of ComposeUtils.ScanSection, under the name app/ui/styles/SettingsContent.kt calls: the channel scan
 * with its progress, two switches, and clear data, which asks first.
 */
@Composable
fun DisplayPanel(
    scanProgress: ScanProgress,
    onScan: () -> Unit,
    primaryChecked: Boolean,
    primaryEmphasized: Boolean,
    onPrimaryToggle: () -> Unit,
    secondaryChecked: Boolean,
    secondaryEmphasized: Boolean,
    onSecondaryToggle: () -> Unit,
    onClear: () -> Unit,
    modifier: Modifier,
) {
    // Narrow screens get more spacing.
    val spacing = if (LocalConfiguration.current.screenWidthDp < 600) 14.dp else 10.dp
    // Remembered across recompositions; it resets to closed if the panel leaves composition.
    var showDialog by remember { mutableStateOf(false) }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(spacing)) {
        Text(stringResource(2131886338), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Shows raw counts, e.g. 12 / 40 partway through a scan. No ratio is computed, so a
            // zero total is simply printed.
            Text("${scanProgress.scanned} / ${scanProgress.total}", color = MaterialTheme.colorScheme.onSurfaceVariant)
            // A scan already running is not started again.
            IconButton(onClick = { if (!scanProgress.isScanning) onScan() }) { Icon(Icons.Filled.Refresh, contentDescription = null) }
        }
        toggle(primaryChecked, primaryEmphasized, onPrimaryToggle)
        toggle(secondaryChecked, secondaryEmphasized, onSecondaryToggle)
        // The button only opens the dialog; onClear runs from the dialog's confirm button.
        OutlinedButton(onClick = { showDialog = true }) { Text(stringResource(R.string.clear)) }
    }
    // Dismissing by back or an outside tap only closes the dialog. Confirming closes it first and
    // then calls onClear.
    if (showDialog) {
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = { TextButton(onClick = { showDialog = false; onClear() }) { Text(stringResource(R.string.clear)) } },
        )
    }
}

/** One of the scan's two switches; an emphasized one has the primary track colour. */
@Composable
private fun toggle(checked: Boolean, emphasized: Boolean, onToggle: () -> Unit) {
    // Emphasis only picks the checked-track colour, primary or secondary. It is independent of the
    // checked state, and the other colours stay at their defaults.
    val track = if (emphasized) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary
    // The Switch's new Boolean is discarded, so onToggle learns only that a toggle happened. The
    // caller must flip the value itself.
    Switch(checked, { onToggle() }, colors = SwitchDefaults.colors(checkedTrackColor = track))
}
