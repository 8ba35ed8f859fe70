/*
 * Lays out the update screen's two buttons, update now and skip, which share one width modifier.
 */
package app.iptv.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import app.R
import kotlin.reflect.KFunction0

/** The update screen's buttons: update now (takes the focus) and skip; stacked ones fill the width (UpdateScreenContent.kt needs it). */
@Composable
internal fun UpdateActions(onPrimaryAction: KFunction0<Unit>, primaryFocusRequester: FocusRequester, stackActions: Boolean, onSkip: KFunction0<Unit>) {
    // With stackActions false, the buttons keep their natural width; true makes each one span the
    // parent's width.
    val width = if (stackActions) Modifier.fillMaxWidth() else Modifier
    // Only update now gets the focus requester, so a caller that requests focus lands here and not
    // on skip.
    Button(onClick = { onPrimaryAction() }, modifier = width.focusRequester(primaryFocusRequester)) { Text(stringResource(R.string.update_now)) }
    OutlinedButton(onClick = { onSkip() }, modifier = width) { Text(stringResource(R.string.update_skip)) }
}
