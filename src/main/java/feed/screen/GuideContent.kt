package feed.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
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
import app.fonts.Strokes
import app.channels.model.GuideFilter
import app.iptv.ui2.GroupCard
import app.channels.model.Program
import app.channels.ProgramInfo
import app.channels.ProgramSelection
import app.iptv.ui2.ListResizer
import app.nav.NavHostLambda
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.runtime.mutableIntStateOf
import app.hero.drawProgram
import app.hero.formatTimeRange
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import java.time.Duration
import java.time.Instant

/** Width of a guide minute, and of the channel names' column. */
private const val DP_PER_MINUTE = 5f
private const val NAME_WIDTH = 160
private const val CELL_SPACING = 2f
private const val CELL_PADDING = 12f

/**
 * The guide route: the All / Favorites / category tabs, the time axis of the window (a label each
 * half hour) and one row per channel with its programme cells, sized by their times, and the
 * "now" line; the rows and the axis scroll sideways together. The focused programme's title, times
 * and description show above the tabs. OK on a programme plays its channel live, or, for a programme
 * that has ended on an Xtream source (whose channels keep their catch-up), opens the player route
 * with its start (epoch seconds) and length (minutes).
 */
@Composable
fun GuideContent(viewModel: GuideViewModel, navController: NavHostController) {
    // The rail keeps the route's view model while it is away, so each visit loads the channels and the window anew.
    remember { viewModel.refresh() }
    val state by viewModel.publicUiState.collectAsState()
    val context = LocalContext.current
    val isXtream = remember {
        context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE).getString("playlist_source_type", "paired") == "xtream"
    }
    val (selected, onSelected) = remember { mutableStateOf<ProgramSelection?>(null) }
    val onProgram = { channelId: String, program: Program ->
        if (isXtream && !program.end.isAfter(Instant.now())) {
            val minutes = Duration.between(program.start, program.end).toMinutes()
            navController.navigate("player/$channelId?catchupStart=${program.start.epochSecond}&catchupDur=$minutes")
        } else {
            NavHostLambda(navController, 2)(channelId)
        }
    }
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
        selected?.program?.let {
            Text("${it.title ?: ""}  ${formatTimeRange(it)}", color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleMedium)
            drawProgram(it, Modifier.width(240.dp))
            Text(it.description ?: "", color = MaterialTheme.colorScheme.onBackground, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
        // The tab row keeps the selected tab in sight, with the one before it.
        val tabRow = rememberLazyListState()
        val selectedTab = tabs.indexOfFirst { it.first == state.filter }
        LaunchedEffect(selectedTab) { ScrollCoroutine(selectedTab, tabRow)(this) }
        LazyRow(state = tabRow, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            itemsIndexed(tabs) { i, (filter, label) ->
                FilterChip(state.filter == filter, if (i < 2) TabSelectLambda(viewModel::selectFilter, i) else ({ viewModel.selectFilter(filter) }), { Text(label) },
                    border = FilterChipDefaults.filterChipBorder(true, state.filter == filter, borderWidth = Strokes.regular.dp))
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
                    // At least as wide as the axis: a row with fewer programmes would cap the shared scroll at its own width.
                    Box(Modifier.horizontalScroll(scroll).widthIn(min = HourlyTimeline.offsetFor(state.windowEnd, state.windowStart, DP_PER_MINUTE).dp)) {
                        Row(horizontalArrangement = Arrangement.spacedBy(CELL_SPACING.dp)) {
                            var cellStart = 0f
                            channel.programs.forEach {
                                // A programme after a gap, or a row's first one that starts later, stands under its time.
                                val left = HourlyTimeline.offsetFor(maxOf(it.start, state.windowStart), state.windowStart, DP_PER_MINUTE)
                                if (left - cellStart > CELL_SPACING) { Spacer(Modifier.width((left - cellStart - CELL_SPACING).dp)); cellStart = left }
                                // The gap after a cell is part of its programme's time, so that the next one stands under its time.
                                val width = HourlyTimeline.clampedWidth(it.start, it.end, state.windowStart, state.windowEnd, DP_PER_MINUTE) - CELL_SPACING
                                // The title stays in sight while its cell is scrolled partly off to the left.
                                val titleWidth = remember { mutableIntStateOf(0) }
                                GroupCard(it.title ?: "", 0, null, true, { onProgram(channel.channelId, it) },
                                    Modifier.width(width.dp).onFocusChanged { focus -> if (focus.isFocused) ListResizer(onSelected, channel.number, it, ProgramInfo(channel.channelName))() },
                                    HourlyTimeline.formatTime(it.start),
                                    Modifier.onSizeChanged { size -> titleWidth.intValue = size.width }
                                        .offset(OffsetLambda(cellStart, width, CELL_PADDING, scroll, titleWidth)))
                                cellStart += width + CELL_SPACING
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
