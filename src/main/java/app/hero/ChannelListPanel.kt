/*
 * Builds a channel panel from a preview header, an optional row of category chips and a scrolling
 * channel list in which recent channels, minus the current one, are moved to the top. The list
 * order is recomputed on each recomposition. Two effects then scroll to the current channel and
 * send focus to either the chips or the list, depending on categoriesFocused. Two focus requesters
 * link chips and list for D-pad up and down, and result holds the choice the header previews. When
 * isTelevision returns true, a thin strip above the header dismisses the panel on tap or on a
 * downward drag.
 */
package app.hero

import android.support.v4.media.session.b_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.iptv.ui2.SettingsActionHandler
import app.playlist.ChannelItem
import app.theme.AppColors
import java.util.Locale

/**
 * Zero corner radius, so the background below is drawn as a plain rectangle.
 */
val PanelShape = RoundedCornerShape(0)

@Composable
fun ChannelPanel(
    currentChannel: ChannelItem?,
    recentChannels: List<ChannelItem>,
    overlayEpg: Map<String, Pair<String, String>>,
    channels: List<ChannelItem>,
    categories: List<String>,
    currentCategory: String,
    showCategories: Boolean,
    categoriesFocused: Boolean,
    onChannelSelected: SettingsActionHandler,
    onCategorySelected: SettingsActionHandler,
    onCategoryFocus: SettingsActionHandler,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    val isTVDevice = b_2.isTelevision(LocalContext.current)
    val listState = rememberLazyListState()
    val categoryFocusRequester = remember { FocusRequester() }
    val listFocusRequester = remember { FocusRequester() }
    var displayedChannels = channels

    // Recent channels (without the current one) come first, followed by the remaining channels
    val updatedRecentChannels = recentChannels.filter { it.id != currentChannel?.id }
    val updatedRecentIds = updatedRecentChannels.map { it.id }.toHashSet()

    if (updatedRecentChannels.isNotEmpty()) {
        // Example: channels [A, B, C, D], recent [C, A] and current A give updated recent [C],
        // remaining [A, B, D] and displayed [C, A, B, D]; recent entries are added even when they
        // are absent from channels.
        val remainingAllChannels = channels.filter { !updatedRecentIds.contains(it.id) }
        displayedChannels = updatedRecentChannels + remainingAllChannels
    }

    // Remembered across recompositions and handed to every ChannelRow; whatever the rows store
    // here overrides currentChannel in the header, and while it is null the header shows
    // currentChannel.
    val result = remember { mutableStateOf<ChannelItem?>(null) }
    val previewChannel = result.value ?: currentChannel
    // Is -1 when there is no current channel or it is not in the list, which skips the scroll
    // below.
    val firstIndexById = displayedChannels.indexOfFirst { it.id == currentChannel?.id }

    // Keys are compared with equals, so an equal rebuilt list does not restart this; the list is
    // not scrolled while the chips hold focus.
    LaunchedEffect(displayedChannels, currentChannel?.id, categoriesFocused) {
        if (!categoriesFocused && firstIndexById >= 0) {
            listState.scrollToItem(firstIndexById)
        }
    }

    // Each branch first checks that its target is composed: categoryFocusRequester is attached
    // only when categories exist, and listFocusRequester only to the LazyColumn, which the spinner
    // replaces when the list is empty, so focus is only requested from a requester that is on
    // screen.
    LaunchedEffect(categories, displayedChannels, categoriesFocused) {
        if (categoriesFocused && categories.isNotEmpty()) {
            categoryFocusRequester.requestFocus()
        } else if (displayedChannels.isNotEmpty()) {
            listFocusRequester.requestFocus()
        }
    }

    // The click and drag handlers are created once, since pointerInput is keyed on Unit, so they
    // read onDismiss through this holder to call the latest callback.
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    // Net vertical drag in pixels; positive means downward, and it moves the whole panel through
    // graphicsLayer.
    var dragOffset by remember { mutableFloatStateOf(0f) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .graphicsLayer { translationY = dragOffset }
            .background(AppColors.PanelBackground.copy(alpha = 0.95f), PanelShape)
            .padding(top = 12.dp, bottom = 18.dp)
    ) {
        if (isTVDevice) {
            // Handle strip that dismisses the panel when tapped or dragged
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .clickable { currentOnDismiss() }
                    .pointerInput(Unit) {
                        // Example: +40 then -10 leaves 30 and dismisses, while a net -20 does not;
                        // the offset returns to 0 either way so the panel snaps back.
                        detectVerticalDragGestures(
                            onDragEnd = {
                                if (dragOffset > 0f) currentOnDismiss()
                                dragOffset = 0f
                            },
                            onVerticalDrag = { _, dragAmount -> dragOffset += dragAmount }
                        )
                    }
            )
        }

        // EPG overlay entries are keyed by the trimmed, lower-cased channel name
        val normalizedName = previewChannel?.name?.trim()?.lowercase(Locale.ROOT)?.takeIf { it.isNotEmpty() }
        // Example: a name of "  News HD " looks up "news hd", while a blank or missing name passes
        // null instead of reading the map; Locale.ROOT keeps the lower-casing independent of the
        // device language.
        b_2.ChannelPanelHeader(previewChannel, normalizedName?.let { overlayEpg[it] }, null)
        Spacer(Modifier.height(8.dp))

        if (categories.isNotEmpty()) {
            // D-pad down is also handled in onKeyEvent and returns true, so the chips consume that
            // key-down.
            CategoryChipRow(
                categories,
                currentCategory,
                onCategorySelected,
                Modifier
                    .focusRequester(categoryFocusRequester)
                    .focusProperties { down = listFocusRequester }
                    .onKeyEvent { event ->
                        if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionDown) {
                            listFocusRequester.requestFocus()
                            true
                        } else {
                            false
                        }
                    }
            )
            Spacer(Modifier.height(12.dp))
        }

        // A spinner one row high stands in for the list while showCategories is set and nothing is
        // listed yet; with showCategories false, an empty list is shown instead.
        if (showCategories && displayedChannels.isEmpty()) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(ChannelRowHeight),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    color = AppColors.Accent,
                    strokeWidth = 2.dp,
                    trackColor = Color.Transparent,
                    strokeCap = StrokeCap.Butt
                )
            }
        } else {
            // Mirrors the chips: D-pad up goes back to the chips only when they exist, otherwise
            // the event is left unconsumed.
            LazyColumn(
                modifier = Modifier
                    .focusRequester(listFocusRequester)
                    .focusProperties { if (categories.isNotEmpty()) up = categoryFocusRequester }
                    .onKeyEvent { event ->
                        if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionUp && categories.isNotEmpty()) {
                            categoryFocusRequester.requestFocus()
                            true
                        } else {
                            false
                        }
                    },
                state = listState,
                contentPadding = PaddingValues(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                // Each row gets updatedRecentChannels, which excludes the current channel, plus
                // the shared result state.
                items(displayedChannels) { channel ->
                    ChannelRow(
                        channel,
                        currentChannel,
                        updatedRecentChannels,
                        onChannelSelected,
                        onCategoryFocus,
                        result
                    )
                }
            }
        }
    }
}
