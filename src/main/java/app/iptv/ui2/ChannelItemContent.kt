/*
 * Draws one channel card for a list position. Compose calls invoke with the item scope, the index,
 * the composer and the change flags. It skips when nothing changed; otherwise it takes the channel
 * at that index and calls ChannelCard with a modifier built from Dimens.channelCardHeight and
 * itemFocusOrder. The public constructor used fixes contentType, and contentType decides how
 * clickTarget and actionTarget are cast back and wrapped into the card's callbacks.
 */
package app.iptv.ui2

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.channels.ChannelItem
import app.iptv.ui2.ChannelClickLambda
import app.focus.PlaylistItemScope
import app.fonts.Dimens
import app.hero.ChannelCard
import app.hero.StringCallbackAction
import app.motion.itemFocusOrder
import app.nav.NavHostLambda
import app.playlist.StateSupplier
import kotlin.jvm.internal.Lambda

/**
 * Content for PlaylistItem with index; [contentType] selects which callbacks the card gets.
 */
class ChannelItemContent private constructor(
    private val contentType: Int,
    private val channels: List<ChannelItem>,
    private val clickTarget: Any,
    private val actionTarget: Any,
    private val onChannelSelected: (String) -> Unit
) : Lambda<Unit>(4), (PlaylistItemScope, Int, Composer, Int) -> Unit {

    /**
     * Stores contentType 1, with the NavHostLambda as clickTarget and the StateSupplier as
     * actionTarget; invoke casts them back in this same pairing.
     */
    constructor(
        channels: List<ChannelItem>,
        navHostLambda: NavHostLambda,
        stateSupplier: StateSupplier,
        onChannelSelected: (String) -> Unit
    ) : this(1, channels, navHostLambda, stateSupplier, onChannelSelected)

    /**
     * Stores contentType 2, where the click function goes to clickTarget and the NavHostLambda
     * goes to actionTarget, the reverse of type 1.
     */
    constructor(
        channels: List<ChannelItem>,
        navHostLambda: NavHostLambda,
        onChannelClick: Function1<*, *>,
        onChannelSelected: (String) -> Unit
    ) : this(2, channels, onChannelClick, navHostLambda, onChannelSelected)

    /**
     * Stores contentType 0, with the click function as clickTarget and the StateSupplier as
     * actionTarget.
     */
    constructor(
        channels: List<ChannelItem>,
        onChannelClick: Function1<*, *>,
        stateSupplier: StateSupplier,
        onChannelSelected: (String) -> Unit
    ) : this(0, channels, onChannelClick, stateSupplier, onChannelSelected)

    override fun invoke(scope: PlaylistItemScope, index: Int, composer: Composer, changed: Int) {
        // Compose change flags for the item scope and the index
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips only when the bits under mask 0x93 equal 0x92 and the composer is skipping: low
        // bit clear, scope flag 2 (unchanged), index flag 16 (unchanged) and bit 0x80 set.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Throws IndexOutOfBoundsException when index is outside channels, so callers must pass
        // only positions of this list.
        val channel = channels[index]
        // Each contentType opens its own replaceable group key, and endReplaceableGroup below must
        // close it on every path.
        composer.startReplaceableGroup(
            when (contentType) {
                0 -> -1803067868
                1 -> -956134632
                else -> 601883794
            }
        )
        val modifier = itemFocusOrder(c_2.e(c_2.d(Modifier, 1.0f), Dimens.channelCardHeight), index)
        when (contentType) {
            0 -> {
                ChannelCard(channel, ChannelItemCallback(clickTarget as Function1<*, *>, channel, 0), ChannelClickLambda(27, actionTarget as StateSupplier, channel), modifier, StringCallbackAction(onChannelSelected, channel, 2), composer, 8, 0)
            }
            1 -> {
                ChannelCard(channel, ChannelClickLambda(29, clickTarget as NavHostLambda, channel), ChannelItemAction(0, actionTarget as StateSupplier, channel), modifier, StringCallbackAction(onChannelSelected, channel, 3), composer, 8, 0)
            }
            else -> {
                ChannelCard(channel, ChannelItemAction(6, actionTarget as NavHostLambda, channel), ChannelItemCallback(clickTarget as Function1<*, *>, channel, 1), modifier, StringCallbackAction(onChannelSelected, channel, 4), composer, 8, 0)
            }
        }
        composer.endReplaceableGroup()
    }
}
