/*
 * Builds several settings screen pieces from one composable lambda, with caseId choosing the
 * piece. The generic label, items and state slots are cast to a different type in each case. Case
 * 0 draws the playlist URL input and a save button that share one MutableState<String>. Case 1
 * draws the playlist mode header and a horizontal list. Case 2 picks the enabled or disabled
 * screen content. These three cases emit UI and return Unit. Any other case emits nothing and
 * returns a clickable Modifier, which the caller must apply itself.
 */
package app.iptv.ui2

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.R
import androidx.leanback.transition.SectionHeader
import callbacks.ValueChangeLambda
import common.ActionLambda
import components.DynamicLabelButton
import components.InputField
import app.channels.AppUpdateViewModel as ScreenSource
import app.channels.MainViewModel as SettingsController
import app.fonts.Dimens
import lists.ListContentLambda
import screens.ScreenCallbacks
import screens.ScreenContentDisabled
import screens.ScreenContentEnabled
import app.channels.FocusState as SettingsUiState

class SettingsContentLambda(val enabled: Boolean, val label: Any?, val items: Any?, val state: Any?, val caseId: Int) : @Composable (Any?) -> Any? {
    @Composable
    override fun invoke(receiver: Any?): Any? {
        return when (caseId) {
            0 -> {
                Text(stringResource(R.string.settings_playlist_url_title), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(12.dp))
                // The URL state is shared: the input writes typed text into it, and the save
                // action reads it.
                val urlState = state as MutableState<String>
                val serverUrlInput = urlState.value
                // remember has no keys, so the change handler is built once and keeps the first
                // urlState, even if a different state object is passed later.
                val onUrlChange = remember { ValueChangeLambda(urlState, 23) } as (String) -> Unit
                InputField(serverUrlInput, onUrlChange, stringResource(2131886460), Modifier.fillMaxWidth())
                Spacer(Modifier.height(12.dp))
                val controller = items as SettingsController
                // Keyed on controller only, so the save action is rebuilt when the controller
                // changes but not when urlState changes.
                val onSave = remember(controller) { ActionLambda(22, controller, urlState) } as () -> Unit
                // label must be a String here, while case 1 treats it as a List and the default
                // case as a nullable String.
                DynamicLabelButton(enabled, label as String, onSave)
                Unit
            }
            1 -> {
                Column {
                    SectionHeader(stringResource(R.string.settings_playlist_mode_hint), MaterialTheme.colorScheme.primary)
                    // enabled picks between two spacing sets from Dimens, for the header gap, the
                    // item gap and the section gap.
                    Spacer(Modifier.height(if (enabled) Dimens.titleSpacingEnabled else Dimens.titleSpacing))
                    val spacing = if (enabled) Dimens.itemSpacingEnabled else Dimens.itemSpacing
                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(spacing),
                        content = ListContentLambda(1, items as List<*>, state as Function1<*, *>, enabled)
                    )
                    // The source header and its spacer appear only when the label list has at
                    // least one entry; an empty list ends the column after the row.
                    if ((label as List<*>).isNotEmpty()) {
                        Spacer(Modifier.height(if (enabled) Dimens.sectionSpacingEnabled else Dimens.sectionSpacing))
                        SectionHeader(stringResource(R.string.settings_playlist_source_hint), MaterialTheme.colorScheme.primary)
                    }
                }
                Unit
            }
            2 -> {
                if (enabled) {
                    // Both branches receive the same state, source and callbacks and fill the
                    // maximum size; only the composable that renders them differs.
                    ScreenContentEnabled(label as SettingsUiState, items as ScreenSource, state as ScreenCallbacks, Modifier.fillMaxSize())
                } else {
                    ScreenContentDisabled(label as SettingsUiState, items as ScreenSource, state as ScreenCallbacks, Modifier.fillMaxSize())
                }
                Unit
            }
            else -> {
                val indication = LocalIndication.current
                // Node-based indications need no interaction source of their own.
                val interactionSource = if (indication is IndicationNodeFactory) {
                    null
                } else {
                    remember { MutableInteractionSource() }
                }
                // This case returns the Modifier instead of drawing it, so the caller must apply
                // it to a layout for the click to work. Here enabled turns clicks off, label
                // becomes the click label, items the accessibility role, and state the click
                // handler.
                Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = enabled,
                    onClickLabel = label as String?,
                    role = items as Role?,
                    onClick = state as () -> Unit
                )
            }
        }
    }
}
