package feed.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.channels.GuideViewModel
import app.channels.model.GuideFilter
import app.iptv.ui2.GroupCard
import app.nav.NavHostLambda
import java.time.Instant

/** Width of a guide minute, and of the channel names' column. */
private const val DP_PER_MINUTE = 5f
private const val NAME_WIDTH = 160

/**
 * The guide route: the All / Favorites / category tabs, the time axis of the window (a label each
 * half hour) and one row per channel with its programme cells, sized by their times, and the
 * "now" line; the rows and the axis scroll sideways together. OK on a programme plays its channel.
 */
@Composable
fun GuideContent(viewModel: GuideViewModel, onPlay: NavHostLambda) {
    val state by viewModel.publicUiState.collectAsState()
    val tabs = listOf(GuideFilter.All to "All", GuideFilter.Favorites to "\u2605 Favorites") +
        state.visibleChannels.map { GuideFilter.Category(it) to it }
    val scroll = rememberScrollState()
    val rows = rememberLazyListState()
    val now = remember { mutableStateOf(Instant.now()) }
    LaunchedEffect(now) { ClockUpdateCoroutine(now)(this) }
    LaunchedEffect(rows) {
        snapshotFlow { rows.firstVisibleItemIndex to (rows.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) }
            .collect { (first, last) -> viewModel.onVisibleRangeChanged(first, last) }
    }
    Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.spacedBy(12.dp)) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(tabs) { (filter, label) ->
                FilterChip(state.filter == filter, { viewModel.selectFilter(filter) }, { Text(label) })
            }
        }
        Row {
            Text("", Modifier.width(NAME_WIDTH.dp))
            HourlyTimeline.drawTimeAxis(state.windowStart, state.windowEnd, DP_PER_MINUTE, 32f, Modifier.horizontalScroll(scroll))
        }
        LazyColumn(state = rows, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            items(state.channels, key = { it.channelId }) { channel ->
                Row(Modifier.height(64.dp)) {
                    Text(channel.channelName, Modifier.width(NAME_WIDTH.dp).padding(8.dp), maxLines = 1, overflow = TextOverflow.Ellipsis,
                        color = MaterialTheme.colorScheme.onBackground)
                    Box(Modifier.horizontalScroll(scroll)) {
                        Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                            channel.programs.forEach {
                                val width = HourlyTimeline.clampedWidth(it.start, it.end, state.windowStart, state.windowEnd, DP_PER_MINUTE)
                                GroupCard(it.title ?: "", 0, null, true, { onPlay(channel.channelId) }, Modifier.width(width.dp),
                                    HourlyTimeline.formatTime(it.start))
                            }
                        }
                        // The "now" line, moved by the clock each minute.
                        Box(Modifier.offset(x = HourlyTimeline.offsetFor(now.value, state.windowStart, DP_PER_MINUTE).dp).width(2.dp)
                            .fillMaxHeight().background(MaterialTheme.colorScheme.primary))
                    }
                }
            }
        }
    }
}
