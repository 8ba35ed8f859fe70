/*
 * Returns, by caseIndex, an effect result or lazy-list content. Mode 0 adds an EntryObserver to an
 * entry's lifecycle and returns an ObserverDisposal that holds both. Mode 1 declares one lazy item
 * per list element, with keys and content types from ItemKeyProvider. Mode 2 registers at most one
 * broadcast receiver per PipController, points the controller's onControl at the player and
 * returns a PipDisposal.
 */
package app.iptv

import android.content.IntentFilter
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.ContextCompat
import app.disposal.ObserverDisposal
import app.nav.FocusChild
import app.pip.PipController
import app.player.PlayerController
import app.playerui.PipDisposal
import app.screens.PipControlHandler
import app.screens.RowItemContent
import app.widgets.ItemKeyProvider

class PipReceiverEffect(
    private val caseIndex: Int,
    private val target: Any?,
    private val callback: Any?,
    private val enabled: Boolean
) : Function1<Any?, Any> {

    /**
     * Fixes caseIndex at 2 and stores the controller as target and the player as callback.
     */
    constructor(enabled: Boolean, controller: PipController?, player: PlayerController) :
        this(2, controller, player, enabled)

    override fun invoke(scope: Any?): Any {
        when (caseIndex) {
            0 -> {
                val entry = target as FocusChild
                val inBackStack = enabled
                val disposing = callback as SnapshotStateList<FocusChild>
                val observer = EntryObserver(inBackStack, disposing, entry)
                entry.lifecycle.addObserver(observer)
                return ObserverDisposal(4, entry, observer)
            }
            1 -> {
                val listScope = scope as LazyListScope
                val items = target as List<*>
                val size = items.size
                val keys = ItemKeyProvider(items, 9)
                val contentTypes = ItemKeyProvider(items, 10)
                val selected = enabled
                val onSelect = callback as (Any?) -> Unit
                val itemContent = RowItemContent(items, selected, onSelect)
                // Item count, keys and content types all come from the same list, so they stay
                // aligned by index.
                listScope.items(size, keys, contentTypes, ComposableLambdaImpl(-632812321, true, itemContent))
                return Unit
            }
            else -> {
                val controller = target as PipController?
                val isEnabled = enabled
                if (isEnabled && controller != null) {
                    // The receiver is created and registered only while the controller holds none,
                    // so repeated calls do not register twice.
                    if (controller.receiver == null) {
                        val receiver = androidx.appcompat.app.v_2(2, controller)
                        controller.receiver = receiver
                        val filter = IntentFilter("com.example.iptv.PIP_CONTROL")
                        ContextCompat.registerReceiver(controller.context, receiver, filter, 4)
                    }
                    val player = callback as PlayerController
                    // onControl is replaced on every enabled call, even when the receiver already
                    // existed, so it points at the latest player.
                    controller.onControl = PipControlHandler(player, 10)
                }
                // A PipDisposal is returned even when disabled or when the controller is null.
                return PipDisposal(1, controller, isEnabled)
            }
        }
    }
}
