package app.ui.compose

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hero.KeyHandlerLambda
import app.nav.NavHostLambda
import app.ui.ChannelItem
import app.util.focusableItem
import coil.compose.AsyncImage

/**
 * The rows of the home list. Each row is padded by [cardWidthDp] dp at its sides (the screen's
 * horizontal padding); a card takes OK as a click, and a long OK or the menu key opens the
 * channel's options through the row's options handler (categoryTextStyle). The channel whose id
 * is the row's focus id (action, or title in the featured row) takes the focus once.
 */
object IconsUtil {
    @Composable
    fun channelList(
        title: String,
        channels: List<Any>,
        onChannelClick: (ChannelItem) -> Unit,
        categoryTextStyle: (ChannelItem) -> Unit,
        onFeatureClick: (ChannelItem) -> Unit,
        action: String?,
        cardWidthDp: Float,
        modifier: Modifier,
        onSeeAllClick: (() -> Unit)? = null,
    ) {
        Column(modifier.fillMaxWidth()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = cardWidthDp.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onBackground)
                if (onSeeAllClick != null) TextButton(onSeeAllClick) { Text("See all") }
            }
            channelRow(channels, onChannelClick, categoryTextStyle, action, cardWidthDp, null)
        }
    }

    /** The featured row: focusing a card hands its channel to [onChannelFocus]. */
    @Composable
    fun focusableChannelList(
        channels: List<Any>,
        onChannelClick: (ChannelItem) -> Unit,
        categoryTextStyle: (ChannelItem) -> Unit,
        onFeatureClick: (ChannelItem) -> Unit,
        onChannelFocus: (ChannelItem) -> Unit,
        title: String?,
        cardWidthDp: Float,
        modifier: Modifier,
    ) {
        Column(modifier.fillMaxWidth()) {
            channelRow(channels, onChannelClick, categoryTextStyle, title, cardWidthDp, onChannelFocus)
        }
    }

    /** The popular categories: OK on one opens its channels through [onCategoryClick]. */
    @Composable
    fun categoryList(categories: List<Any>, onCategoryClick: NavHostLambda, cardWidthDp: Float, modifier: Modifier, title: String = "Popular categories") {
        Column(modifier.fillMaxWidth()) {
            Text(title, Modifier.padding(horizontal = cardWidthDp.dp), style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground)
            LazyRow(contentPadding = PaddingValues(horizontal = cardWidthDp.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                items(categories.map { it as String }, key = { it }) { category ->
                    card(category, null, { onCategoryClick(category) }, {}, null, null)
                }
            }
        }
    }

    @Composable
    private fun channelRow(
        channels: List<Any>,
        onClick: (ChannelItem) -> Unit,
        onOptions: (ChannelItem) -> Unit,
        focusId: String?,
        padding: Float,
        onFocus: ((ChannelItem) -> Unit)?,
    ) {
        LazyRow(contentPadding = PaddingValues(horizontal = padding.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            items(channels.map { it as ChannelItem }, key = { it.id }) { channel ->
                card(channel.name, channel.logoUrl, { onClick(channel) }, { onOptions(channel) },
                    onFocus?.let { { it(channel) } }, if (channel.id == focusId) focusId else null)
            }
        }
    }

    /** A channel's card, [width] wide (a row's fixed width, or a grid cell's): OK opens it, a long OK or MENU its options. */
    @Composable
    internal fun card(label: String, logoUrl: String?, onClick: () -> Unit, onOptions: () -> Unit, onFocus: (() -> Unit)?, focusId: String?,
        width: Modifier = Modifier.width(180.dp)) {
        val pressed = remember { mutableStateOf(false) }
        val focused = remember { mutableStateOf(false) }
        val requester = remember { FocusRequester() }
        // The rows pass new callbacks on each composition, so the handlers are made anew with them.
        // A long OK opens the options; the key-up that ends it doesn't also open the channel.
        val longPressed = remember { mutableStateOf(false) }
        val optionsKeys = KeyHandlerLambda(onOptions, longPressed, 0)
        val clickKeys = KeyHandlerLambda({ if (longPressed.value) longPressed.value = false else onClick() }, pressed, 1)
        val focusChanges = KeyHandlerLambda(onFocus ?: {}, focused, 2)
        if (focusId != null) LaunchedEffect(focusId) { requester.requestFocus() }
        val shape = MaterialTheme.shapes.medium
        Surface(
            width.height(100.dp)
                .focusableItem(focused.value, shape, 1.05f)
                .focusRequester(requester)
                .onFocusChanged { focusChanges(it) }
                .onPreviewKeyEvent { optionsKeys(it) as Boolean }
                .onKeyEvent { clickKeys(it) as Boolean }
                .focusable(),
            shape = shape,
            color = MaterialTheme.colorScheme.surfaceVariant,
        ) {
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.SpaceBetween) {
                if (logoUrl != null) AsyncImage(logoUrl, null, Modifier.height(40.dp))
                Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
