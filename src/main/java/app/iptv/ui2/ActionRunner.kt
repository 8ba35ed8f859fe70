/*
 * Packs many unrelated zero-argument actions into one function type. The kind given to the
 * constructor picks a branch of invoke, which casts target to the type that branch expects. Each
 * branch then either runs the target for its side effect and returns Unit, or computes and returns
 * a value. A kind paired with a target of the wrong type fails with ClassCastException when
 * invoked, not when constructed. Branches share no state, and every kind outside 0 to 22 falls
 * into the final slot-update branch.
 */
package app.iptv.ui2

import actions.ActionSource
import actions.DelegatingNode
import actions.OptionalActionSource
import app.nav.NavActionLambda
import drawable.DataSource
import ui.drawable.DrawablePainter
import flowitems.FlowItem
import focus.FocusCallback
import focus.FocusRequests
import focus.FocusTarget
import geometry.FocusKeyEvent
import layout.ComposeHelpersSource
import layout.FocusKeyEventSource
import lazylist.ChannelViewModelBase
import lazylist.LayerPainter
import modifier.UiNode
import node.DelegateHolderNode
import node.LayoutEmitter
import node.LayoutNode
import node.NodeVectors
import popup.PopupSource
import saveable.ActionRunnerSource
import saveable.LazyItemsSource
import scope.CoroutineScopeHelper
import scroll.ScrollSource
import snapshots.ActionRunnerEntry
import snapshots.StateObserver
import subcompose.LayoutNodeHolder
import subcompose.SlotInfo
import textspan.BrushSpan
import vectors.ObjectVector
import vectors.SnapshotList

/**
 * kind and target are fixed at construction, so one instance always runs the same branch; only the
 * state it reads or writes can differ between calls.
 */
class ActionRunner(val kind: Int, val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // Kinds 0 and 5 both run target as a NavActionLambda and discard whatever it produces,
            // returning Unit.
            0 -> {
                val callback = target as NavActionLambda
                callback.invoke()
                return Unit
            }
            1 -> {
                val dispatcher = target as BackPressAction
                dispatcher.invoke()
                return Unit
            }
            // Kinds 2 and 4 behave the same: run the ActionDispatcher once and return Unit.
            2 -> {
                val dispatcher = target as ActionDispatcher
                dispatcher.invoke()
                return Unit
            }
            // Returns the stored scroll index paired with the index of the last visible item. For
            // example, stored index 5 with items 5 to 12 visible gives (5, 12); with nothing
            // visible, both halves are the stored index.
            3 -> {
                val viewModel = target as ChannelViewModelBase
                val layoutInfo = viewModel.layoutInfo()
                val oldIndex = viewModel.scrollPosition.indexState.intValue
                // lastOrNull turns an empty visible list into null rather than throwing, which
                // lets the elvis fallback apply.
                val lastItem = (layoutInfo.visibleItems as List<*>).lastOrNull() as LayerPainter?
                val index = lastItem?.index ?: oldIndex
                return Pair(oldIndex, index)
            }
            4 -> {
                val dispatcher = target as ActionDispatcher
                dispatcher.invoke()
                return Unit
            }
            5 -> {
                val callback = target as NavActionLambda
                callback.invoke()
                return Unit
            }
            // Builds a shader sized to the span's current size, or returns null when no size is
            // recorded or the recorded size is empty, so callers must handle null.
            6 -> {
                val span = target as BrushSpan
                // 9205357640488583168L is the sentinel for an unset value
                if ((span.sizeState.value as FocusKeyEvent).packedValue != 9205357640488583168L) {
                    val sizeState = span.sizeState
                    // A size that is set but empty is rejected too, so createShader is only
                    // reached with a non-empty size.
                    if (!FocusKeyEvent.isEmpty((sizeState.value as FocusKeyEvent).packedValue)) {
                        val size = (sizeState.value as FocusKeyEvent).packedValue
                        return span.brush.createShader(size)
                    }
                }
                return null
            }
            7 -> {
                // Saves the current value through the source's saver. An uninitialised value fails
                // with IllegalArgumentException rather than saving null.
                val source = target as ActionRunnerSource
                val saver = source.saver
                val value = source.value ?: throw IllegalArgumentException("Value should be initialized")
                return saver.save(source, value)
            }
            8 -> {
                // Sends pending change notifications for every observed scope map, then repeats
                // the whole pass while StateObserver.drainChanges returns true, so changes drained
                // meanwhile are delivered before returning Unit.
                do {
                    val observer = target as StateObserver
                    // Holding the lock on observedScopeMaps keeps the list stable while it is
                    // walked; the sendingNotifications flag makes a nested call on the same thread
                    // skip sending instead of walking the maps again.
                    synchronized(observer.observedScopeMaps) {
                        if (!observer.sendingNotifications) {
                            observer.sendingNotifications = true
                            try {
                                val list = observer.observedScopeMaps
                                val size = list.size
                                // The do-while below reads the first element before checking, so
                                // this size check keeps an empty list from being indexed.
                                if (size > 0) {
                                    val array = list.content
                                    var i2 = 0
                                    do {
                                        val entry = array[i2] as ActionRunnerEntry
                                        val invalidated = entry.invalidated
                                        val elements = invalidated.elements
                                        val metadata = invalidated.metadata
                                        // metadata holds one 64-bit word per group of eight slots,
                                        // one byte per slot, and element (group shl 3) + slot
                                        // pairs with that byte; lastGroup is the last word index
                                        // examined.
                                        val lastGroup = metadata.size - 2
                                        // Walk the hash set's metadata groups and notify every occupied slot
                                        if (lastGroup >= 0) {
                                            var group = 0
                                            while (true) {
                                                var word = metadata[group]
                                                // A word for which this masked test equals the mask
                                                // is skipped whole, without looking at any of its
                                                // slots.
                                                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                    // Gives 8 slots for every group before lastGroup and
                                                    // 7 for lastGroup itself: with group 2 and lastGroup
                                                    // 2, (0).inv() is -1 and -1 ushr 31 is 1.
                                                    val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                                    for (slot in 0 until slots) {
                                                        // A low byte under 128 marks a slot whose element is
                                                        // passed to the entry's onChanged; shifting the word
                                                        // by 8 brings the next slot's byte down.
                                                        if ((word and 0xffL) < 128L) {
                                                            val element = elements[(group shl 3) + slot]
                                                            entry.onChanged.invoke(element)
                                                        }
                                                        word = word shr 8
                                                    }
                                                    // Only lastGroup yields fewer than eight slots, so
                                                    // this ends the walk after the final group has been
                                                    // scanned.
                                                    if (slots != 8) {
                                                        break
                                                    }
                                                }
                                                if (group == lastGroup) {
                                                    break
                                                }
                                                group++
                                            }
                                        }
                                        // Each entry's invalidated set is emptied once its
                                        // elements have been reported, so the next pass of the
                                        // outer do-while only sees elements added since.
                                        invalidated.clear()
                                        i2++
                                    } while (i2 < size)
                                }
                            } finally {
                                // The finally block clears the flag even if a callback throws, so
                                // later calls can send notifications again.
                                observer.sendingNotifications = false
                            }
                        }
                    }
                } while (StateObserver.drainChanges(target as StateObserver))
                return Unit
            }
            9 -> {
                // True only when the popup has parent coordinates, those coordinates are attached,
                // and the popup content size is known; any missing piece gives false.
                val source = target as PopupSource
                val content = PopupSource.parentCoordinates(source)
                return content != null && content.isAttached() && source.getPopupContentSize_bOM6tXw() != null
            }
            10 -> {
                // Wraps the painter in a new DataSource on every call.
                val source = target as DrawablePainter
                return DataSource(source)
            }
            11 -> {
                val source = target as LazyItemsSource
                return androidx.compose.foundation.lazy.layout.T_2(source, emptyList())
            }
            12 -> return androidx.lifecycle.S_2.i(target as androidx.lifecycle.f0_2)
            // Allocates an all-null FlowItem array as long as the target array; a zero-length
            // target gives an empty array.
            13 -> return arrayOfNulls<FlowItem>((target as Array<kotlinx.coroutines.flow.i_2>).size)
            14 -> {
                val source = target as LayoutEmitter
                return source.invoke()
            }
            15 -> {
                // Increments countState only while it still equals expectedCount, so it moves at
                // most one step past that value: with both at 3, the first call sets 4 and later
                // calls change nothing.
                val source = target as ScrollSource
                if (source.expectedCount == source.countState.intValue) {
                    val counter = source.countState
                    counter.intValue = counter.intValue + 1
                }
                return Unit
            }
            // Builds a scope helper from the target's coroutine context each time it runs.
            16 -> return CoroutineScopeHelper.fromContext((target as kotlinx.coroutines.P_2).coroutineContext)
            17 -> {
                val action = target as ActionSource
                action.onAction.invoke()
                return true
            }
            // Both action kinds report true; kind 18 does so even when optionalAction is null and
            // nothing runs.
            18 -> {
                val action = target as OptionalActionSource
                action.optionalAction?.invoke()
                return true
            }
            19 -> {
                // Requests focus for the first FocusTarget found, starting from the owner's node
                // and its delegate chain; only when that chain yields none are the node's children
                // searched. Returns true only when the focus request reports success, and false
                // when no target is found.
                val owner: UiNode = target as DelegatingNode
                var current: UiNode? = owner.node
                var pending: ObjectVector<UiNode>? = null
                // result serves as the count of matching delegates while expanding a node and as
                // the success flag once a target is found, so it is reset at the top of every
                // pass.
                var result = 0
                outer@ while (true) {
                    val callback = FocusCallback.DEFAULT
                    result = 0
                    val candidate = current
                    if (candidate == null) {
                        // No focus target among the node's delegates: search its children
                        val self = owner.node
                        // Searching the children of a detached node throws IllegalStateException
                        // instead of returning false.
                        if (!self.attached) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        val branches = ObjectVector(arrayOfNulls<UiNode>(16))
                        val firstChild = self.child
                        // With no direct child, the node's children are pushed through
                        // NodeVectors; otherwise the search starts from that one child.
                        if (firstChild == null) {
                            NodeVectors.addChildrenOf(branches, self)
                        } else {
                            branches.add(firstChild)
                        }
                        // branches is used as a stack of subtrees; a popped subtree whose
                        // childKinds lacks the 0x400 bit is not searched itself, and only its
                        // children are queued.
                        search@ while (branches.isNotEmpty()) {
                            val popped = branches.removeAt(branches.size - 1) as UiNode
                            if ((popped.childKinds and 0x400) == 0) {
                                NodeVectors.addChildrenOf(branches, popped)
                                continue
                            }
                            var child: UiNode? = popped
                            // Walks down the child chain to the first node carrying the 0x400 kind
                            // bit; only that node and its delegates are examined before the break
                            // below returns to popping branches.
                            while (child != null) {
                                if ((child.kinds and 0x400) != 0) {
                                    var stack: ObjectVector<UiNode>? = null
                                    while (child != null) {
                                        // The first FocusTarget reached ends the whole search:
                                        // focusable targets get requestFocus, others get
                                        // performRequest with 7 and the default callback, and the
                                        // boolean outcome becomes 1 or 0.
                                        if (child is FocusTarget) {
                                            result = if (child.fetchProperties().canFocus) {
                                                if (FocusRequests.requestFocus(child)) 1 else 0
                                            } else {
                                                if (FocusRequests.performRequest(child, 7, callback)) 1 else 0
                                            }
                                            break@search
                                        }
                                        // Delegates carrying the 0x400 bit are followed. A single
                                        // match is descended into directly; with two or more,
                                        // every match, including the first, is pushed onto stack
                                        // and taken back one at a time.
                                        if ((child.kinds and 0x400) != 0 && child is DelegateHolderNode) {
                                            var delegate = child.firstDelegate
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.kinds and 0x400) != 0) {
                                                    if (++count == 1) {
                                                        child = delegate
                                                    } else {
                                                        if (stack == null) {
                                                            stack = ObjectVector(arrayOfNulls<UiNode>(16))
                                                        }
                                                        if (child != null) {
                                                            stack.add(child)
                                                            child = null
                                                        }
                                                        stack.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            // Exactly one match means child already points at it,
                                            // so the loop goes on from there; otherwise the next
                                            // node comes from the stack, and a null pop ends this
                                            // branch.
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        child = NodeVectors.popOrNull(stack)
                                    }
                                    break
                                }
                                child = child.child
                            }
                        }
                        break@outer
                    }
                    // A non-target candidate is expanded through its delegates the same way, with
                    // pending as the stack. Once pending yields nothing, current becomes null and
                    // the next pass falls into the child search.
                    if (candidate !is FocusTarget) {
                        if ((candidate.kinds and 0x400) != 0 && candidate is DelegateHolderNode) {
                            var delegate = candidate.firstDelegate
                            while (delegate != null) {
                                if ((delegate.kinds and 0x400) != 0) {
                                    if (++result == 1) {
                                        current = delegate
                                    } else {
                                        if (pending == null) {
                                            pending = ObjectVector(arrayOfNulls<UiNode>(16))
                                        }
                                        if (current != null) {
                                            pending.add(current)
                                            current = null
                                        }
                                        pending.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (result == 1) {
                                continue@outer
                            }
                        }
                        current = NodeVectors.popOrNull(pending)
                        continue@outer
                    }
                    // Reached when the node itself or one of its delegates is a FocusTarget; the
                    // same focus request as in the child search decides the result.
                    result = if (candidate.fetchProperties().canFocus) {
                        if (FocusRequests.requestFocus(candidate)) 1 else 0
                    } else {
                        if (FocusRequests.performRequest(candidate, 7, callback)) 1 else 0
                    }
                    break@outer
                }
                return result != 0
            }
            20 -> return (target as ComposeHelpersSource).current
            21 -> {
                val source = target as FocusKeyEventSource
                return source.resolve()
            }
            // Returns the target unchanged, making this kind a constant supplier.
            22 -> return target
            else -> {
                // For every other kind: when the root's child count differs from
                // expectedChildCount, every slot is marked as needing an update and a layout
                // update is scheduled. For example, expected 4 with 3 children marks all slots;
                // equal counts change nothing.
                val holder = target as LayoutNodeHolder
                val state = holder.slotState()
                val root = state.root
                val originalNodeEntriesCount = (root.children() as SnapshotList<*>).vector.size
                if (state.expectedChildCount != originalNodeEntriesCount) {
                    val nodeEntries = state.slots.entries
                    for (entry in nodeEntries) {
                        (entry.value as SlotInfo).needsUpdate = true
                    }
                    // Checking pending keeps a second update from being scheduled for a root that
                    // already has one waiting.
                    if (!root.layoutState.pending) {
                        LayoutNode.scheduleUpdate(root, false, 7)
                    }
                }
                return Unit
            }
        }
    }
}
