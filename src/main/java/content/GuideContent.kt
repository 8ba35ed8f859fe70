/*
 * Renders the guide from a ready-made state. A horizontal strip of filter chips sits above a
 * vertical list with one row per channel, and each row scrolls its own programme buttons. Choices
 * leave only through callbacks: a chip calls `onSelectFilter`, and a programme calls
 * `onChannelClick` with its channel id. Whenever the list's layout changes, the first and last
 * visible channel rows are reported.
 */
package content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.channels.model.GuideFilter
import app.channels.model.GuideUiState
import app.channels.model.Program
import app.nav.NavActionLambda
import components.formatProgramTime

/**
 * The guide from its state: the All / Favorites / category tabs as feed.screen.GuideContent names
 * them, and a row per channel with its programmes; OK on a programme goes to [onChannelClick]. The
 * rows that show are reported to [onVisibleRangeChanged] (androidx/leanback/transition/IptvUiHelpers.kt needs it).
 */
@Composable
fun GuideContent(
    state: GuideUiState,
    onChannelClick: (String, Program) -> Unit,
    navActions: NavActionLambda,
    onSelectFilter: (GuideFilter) -> Unit,
    onVisibleRangeChanged: (Int, Int) -> Unit,
    modifier: Modifier,
) {
    // The state is remembered so the scroll position survives recomposition, and the effect below
    // watches this same instance.
    val listState = rememberLazyListState()
    // Keyed on `listState`, so the collection starts once and restarts only if that object
    // changes.
    LaunchedEffect(listState) {
        // `snapshotFlow` re-reads the layout after each change and emits only when the visible
        // index list differs. For example, rows 3 to 9 on screen give `onVisibleRangeChanged(3,
        // 9)`. An empty guide emits an empty list and reports nothing.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.map { it.index } }
            .collect { if (it.isNotEmpty()) onVisibleRangeChanged(it.first(), it.last()) }
    }
    // Two fixed tabs come first, then one per entry of `visibleChannels`, each used both as the
    // category value and as its label. For example, ["News", "Sports"] gives four chips.
    val tabs = listOf(GuideFilter.All to "All", GuideFilter.Favorites to "\u2605 Favorites") +
        state.visibleChannels.map { GuideFilter.Category(it) to it }
    Column(modifier, Arrangement.spacedBy(8.dp)) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A chip shows as selected when `state.filter` equals its filter.
            items(tabs) { (filter, label) ->
                FilterChip(selected = state.filter == filter, onClick = { onSelectFilter(filter) }, label = { Text(label) })
            }
        }
        // Only this list carries `listState`, so the reported range counts channel rows, not
        // chips.
        LazyColumn(state = listState) {
            items(state.channels) { channel ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The fixed 160dp single-line name column starts every programme strip at the
                    // same x.
                    Text(channel.channelName, Modifier.width(160.dp), maxLines = 1, overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.titleSmall)
                    // Each channel's strip scrolls on its own, not in step with the other rows.
                    LazyRow {
                        items(channel.programs) { program ->
                            TextButton(onClick = { onChannelClick(channel.channelId, program) }) {
                                // A missing title shows as empty text, followed by two spaces and
                                // the formatted time.
                                Text((program.title ?: "") + "  " + formatProgramTime(program), maxLines = 1)
                            }
                        }
                    }
                }
            }
        }
    }
}
