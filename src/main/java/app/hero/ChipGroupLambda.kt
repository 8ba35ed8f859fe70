/*
 * Holds the arguments of one call to ItemCard, ChannelTabs, PlayerComposables.observePlayerEffect
 * or androidx.compose.animation.a_2.b, and replays that call when the composer invokes it with a
 * Composer. Each public constructor packs its own arguments into the shared arg1 to arg5, selected
 * and modifier slots and fixes callbackKind to 0, 2, 1 or 3. invoke then casts the slots back in
 * the order the matching constructor stored them. The casts depend on that pairing: if an argument
 * moves in a constructor but the matching branch of invoke is left as it was, the restart fails
 * with a ClassCastException.
 */
package app.hero

import androidx.media3.exoplayer.ExoPlayer
import app.channel.ChannelItem
import app.channels.PlayerViewModel
import app.focus.ClickHandler
import app.focus.ModifierState
import app.gesture.PlayerComposables
import app.iptv.ui2.ActionRunner2
import app.player.PlayerConfig
import app.playlist.DispatchLambda
import app.playlist.SliderState
import app.stream.StreamController
import app.ui.util.ChannelTabs
import input.FocusTarget
import kotlin.jvm.internal.Lambda
import lambdas.ComposableLambda
import layout.ColumnContentScope
import runtime.ComposeSupport
import runtime.Composer
import ui.Modifier

/** Restarts one of four composables with the arguments captured at its last composition. */
class ChipGroupLambda private constructor(
    val callbackKind: Int,
    val arg1: Any?,
    val selected: Boolean,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val arg5: Any?,
    val modifier: Any?,
    val passthroughChanged: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Kind 0, replayed as ItemCard: width goes to arg2 and the three callbacks fill arg3 to arg5
     * in order.
     */
    constructor(
        item: ChannelItem,
        selected: Boolean,
        width: Int?,
        onClick: DispatchLambda,
        onLongClick: DispatchLambda,
        onFocus: () -> Unit,
        modifier: Modifier,
        passthroughChanged: Int,
    ) : this(0, item, selected, width, onClick, onLongClick, onFocus, modifier, passthroughChanged)

    /**
     * Kind 2 keeps the second callback in the modifier slot, so invoke casts that slot to () ->
     * Unit rather than Modifier.
     */
    constructor(
        player: ExoPlayer,
        viewModel: PlayerViewModel,
        selected: Boolean,
        config: PlayerConfig,
        controller: StreamController,
        first: () -> Unit,
        second: () -> Unit,
        passthroughChanged: Int,
    ) : this(2, player, selected, viewModel, config, controller, first, second, passthroughChanged)

    /**
     * Kind 1, replayed as ChannelTabs: selected is the sixth parameter here but is still stored in
     * the shared selected field.
     */
    constructor(
        items: List<*>,
        title: String,
        sliderState: SliderState,
        runner: ActionRunner2,
        focusTarget: FocusTarget,
        selected: Boolean,
        modifier: Modifier,
        passthroughChanged: Int,
    ) : this(1, items, selected, title, sliderState, runner, focusTarget, modifier, passthroughChanged)

    /**
     * Kind 3: enter, exit, label and content fill arg2 to arg5, while modifier keeps its own slot.
     */
    constructor(
        scope: ColumnContentScope,
        selected: Boolean,
        modifier: Modifier,
        enter: ClickHandler,
        exit: ModifierState,
        label: String,
        content: ComposableLambda,
        passthroughChanged: Int,
    ) : this(3, scope, selected, enter, exit, label, content, modifier, passthroughChanged)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        // changedArg is ignored. The flags are the ones captured when the restart scope was
        // registered, with bit 0 set before ComposeSupport.updateChangedFlags processes them.
        val fused = ComposeSupport.updateChangedFlags(passthroughChanged or 1)
        // The primary constructor is private, so callbackKind is always 0 to 3, and the else
        // branch handles kind 3.
        when (callbackKind) {
            0 -> ItemCard(
                arg1 as ChannelItem,
                selected,
                arg2 as Int?,
                arg3 as DispatchLambda,
                arg4 as DispatchLambda,
                arg5 as () -> Unit,
                modifier as Modifier,
                composer,
                fused,
            )
            1 -> ChannelTabs(
                arg1 as List<*>,
                arg2 as String,
                arg3 as SliderState,
                arg4 as ActionRunner2,
                arg5 as FocusTarget,
                selected,
                modifier as Modifier,
                composer,
                fused,
            )
            // The last argument before the composer is the modifier slot, which holds the kind-2
            // constructor's second callback.
            2 -> PlayerComposables.observePlayerEffect(
                arg1 as ExoPlayer,
                arg2 as PlayerViewModel,
                selected,
                arg3 as PlayerConfig,
                arg4 as StreamController,
                arg5 as () -> Unit,
                modifier as () -> Unit,
                composer,
                fused,
            )
            else -> androidx.compose.animation.a_2.b(
                arg1 as ColumnContentScope,
                selected,
                modifier as Modifier,
                arg2 as ClickHandler,
                arg3 as ModifierState,
                arg4 as String,
                arg5 as ComposableLambda,
                composer,
                fused,
            )
        }
    }
}
