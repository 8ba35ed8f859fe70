package app.hero

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.fonts.AppColors
import app.iptv.ui2.SettingsActionHandler
import app.ui.ChannelItem

/** Height of a row of the channel panel. */
val ChannelRowHeight = 56.dp

/**
 * The channel panel's category chips (the source form of ChipsKt's compiled CategoryChipRow): one
 * chip a category, the selected one in sight; OK on a chip selects its category.
 */
@Composable
fun CategoryChipRow(categories: List<String>, selected: String?, onSelect: SettingsActionHandler, modifier: Modifier) {
    val listState = rememberLazyListState()
    val selectedIndex = categories.indexOf(selected)
    LaunchedEffect(selectedIndex) { if (selectedIndex >= 0) listState.scrollToItem(selectedIndex) }
    LazyRow(modifier, listState, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The panel stays dark in either theme: a chip's label is light until it is selected.
        items(categories) { category -> FilterChip(category == selected, { onSelect(category) }, { Text(category) }, colors = FilterChipDefaults.filterChipColors(labelColor = AppColors.textPrimary)) }
    }
}

/**
 * One channel of the panel: its name, marked NOW when it plays, LAST when it was watched last and
 * RECENT when before that; focus previews it in the panel's header, OK tunes it. The playing channel's row takes the
 * focus when it shows while no row of the panel has had it.
 */
@Composable
fun ChannelRow(
    channel: ChannelItem,
    currentChannel: ChannelItem?,
    recentChannels: List<ChannelItem>,
    onChannelSelected: SettingsActionHandler,
    onFocus: SettingsActionHandler,
    preview: MutableState<ChannelItem?>,
) {
    val focused = remember { mutableStateOf(false) }
    val requester = remember { FocusRequester() }
    if (channel.id == currentChannel?.id && preview.value == null) LaunchedEffect(Unit) { requester.requestFocus() }
    val badge = when {
        channel.id == currentChannel?.id -> "NOW  "
        recentChannels.firstOrNull()?.id == channel.id -> "LAST  "
        recentChannels.any { it.id == channel.id } -> "RECENT  "
        else -> ""
    }
    Column(
        Modifier.fillMaxWidth().height(ChannelRowHeight).focusRequester(requester)
            .onFocusChanged {
                focused.value = it.isFocused
                if (it.isFocused) {
                    preview.value = channel
                    onFocus(channel.id)
                }
            }
            .clickable { onChannelSelected(channel.id) }
            .background(if (focused.value) AppColors.Accent.copy(alpha = 0.3f) else Color.Transparent).padding(8.dp),
    ) {
        Text(badge + channel.name, color = AppColors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
        channel.nowTitle?.let { Text(it, color = AppColors.textPrimary.copy(alpha = 0.6f), style = MaterialTheme.typography.bodySmall, maxLines = 1) }
    }
}
