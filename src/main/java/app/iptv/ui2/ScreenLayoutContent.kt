/*
 * Captures every argument the search screen needs and passes them unchanged, in the same order, to
 * UiHelpers.SearchScreen when Content is composed. It adds no state or logic of its own. Many
 * parameters share the (String) -> Unit or () -> Unit type, so swapping two of them would still
 * compile but send events to the wrong handler.
 */
package app.iptv.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.data.dao.UiHelpers
import app.channels.SearchUiState

class ScreenLayoutContent(
    private val title: String,
    private val state: SearchUiState,
    private val subtitle: String,
    private val onItemClick: (String) -> Unit,
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit,
    private val onTertiary: () -> Unit,
    private val onOpen: (String) -> Unit,
    private val onClose: (String) -> Unit,
    private val onError: (String) -> Unit,
    private val onSearchAction: () -> Unit,
    private val onRetry: (String) -> Unit,
    private val actionsBlock: () -> Unit,
    private val onDismiss: (String) -> Unit,
    private val footerBlock: () -> Unit,
    private val focusRequester: FocusRequester,
    private val modifier: Modifier
) {
    @Composable
    fun Content() {
        UiHelpers.SearchScreen(title,
            state,
            subtitle,
            onItemClick,
            onPrimary,
            onSecondary,
            onTertiary,
            onOpen,
            onClose,
            onError,
            onSearchAction,
            onRetry,
            actionsBlock,
            onDismiss,
            footerBlock,
            focusRequester,
            modifier
        )
    }
}
