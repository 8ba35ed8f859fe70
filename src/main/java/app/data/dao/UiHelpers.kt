/*
 * Compose helpers for the search screen and for reading string resources. SearchScreen lays out a
 * column with the title, the subtitle and one outlined button per entry of the state's
 * searchResults. It reports a clicked result by its channel id. getStringComposable resolves a
 * resource id during composition.
 */
package app.data.dao

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import app.channels.SearchUiState

/** Source-form UI helpers (ScreenLayoutContent needs SearchScreen, app/iptv/ui2/SettingsCardContent.kt getStringComposable). */
object UiHelpers {
    /** ScreenLayoutContent: the title, the subtitle and a button per search result that passes its id to [onItemClick]; the other actions come with the call and are not bound here. */
    @Composable
    fun SearchScreen(
        title: String,
        state: SearchUiState,
        subtitle: String,
        onItemClick: (String) -> Unit,
        onPrimary: () -> Unit,
        onSecondary: () -> Unit,
        onTertiary: () -> Unit,
        onOpen: (String) -> Unit,
        onClose: (String) -> Unit,
        onError: (String) -> Unit,
        onSearchAction: () -> Unit,
        onRetry: (String) -> Unit,
        actionsBlock: () -> Unit,
        onDismiss: (String) -> Unit,
        footerBlock: () -> Unit,
        focusRequester: FocusRequester,
        modifier: Modifier,
    ) {
        // The focus requester is added after the caller's modifier and attaches to the column
        // itself. Its children are spaced 8 dp apart.
        Column(modifier.focusRequester(focusRequester), Arrangement.spacedBy(8.dp)) {
            Text(title, style = MaterialTheme.typography.titleLarge, color = MaterialTheme.colorScheme.onBackground)
            Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // Buttons follow the order of searchResults. With no results, only the two texts show.
            state.searchResults.forEach { channel ->
                OutlinedButton(onClick = { onItemClick(channel.id) }) { Text(channel.name) }
            }
        }
    }

    /**
     * stringResource reads from the current composition, so this can only be called from
     * composable code.
     */
    @Composable
    fun getStringComposable(id: Int): String = stringResource(id)
}
