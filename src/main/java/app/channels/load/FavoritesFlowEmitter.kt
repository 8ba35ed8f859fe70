/*
 * One FlowCollector serves several unrelated pipelines: kind picks the branch, and delegate and
 * owner are cast to that branch's types, so a mismatched combination fails with ClassCastException
 * on the first emit. The branches map favorite entities, move a position, wrap a loaded id, drive
 * ripple and state-layer visuals, shift presses, fold channel results into view model state,
 * forward work events and track overlays. The collector keeps no state of its own. Everything it
 * changes lives in the objects passed to it, and launched animations do not hold up emit.
 */
package app.channels.load

import androidx.work.impl.model.WorkSpec
import app.animation.StateHolder
import app.channels.model.ChannelKey
import app.events.EventEnter
import app.events.EventExit
import app.events.EventFocus
import app.events.EventPause
import app.events.EventPlay
import app.events.EventStop
import app.events.ScreenEvent
import app.geometry.ChannelPosition
import app.positions.isSpecified
import app.press.PressTranslator
import app.result.Failure
import app.result.LoadResult
import app.result.Success
import app.ripple.RippleIndicator
import app.ripple.RippleNode
import app.ripple.StateLayer
import app.ripple.createContainer
import app.state.ValueState
import app.ui.node.invalidateDraw
import app.ui.state.ErrorInfo
import app.channels.MainViewModel2
import app.work.WorkEvent
import app.work.WorkHandler
import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * For kind 0, delegate must be the downstream list collector and owner the repository. Other kinds
 * pair the two differently, as each branch casts them.
 */
class FavoritesFlowEmitter(
    val kind: Int,
    val delegate: Any,
    val owner: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Each entity is mapped with the repository's channel mapper, passing true, and the
            // whole list is emitted in one call, so an empty input emits an empty list.
            0 -> {
                val channels = value as List<ChannelEntity>
                val (repo, collector) = owner as IptvRepository to delegate as FlowCollector<List<Any?>>
                val mapped = channels.map { repo.channelMapper.map(it, true) }
                collector.emit(mapped)
            }
            1 -> {
                val target = value as ChannelPosition
                val (model, scope) = delegate as StateHolder<ChannelPosition> to owner as CoroutineScope
                // Animates only when both positions are specified and y differs. A change only in
                // x, or an unspecified position on either side, snaps at once. The animation is
                // launched in the owner scope, so emit returns without waiting for it.
                if (model.value.isSpecified && target.isSpecified && model.value.y != target.y) {
                    scope.launch { model.animateTo(target) }
                } else {
                    model.snapTo(target)
                }
            }
            // A Success holding a non-null id becomes Success(ChannelKey(owner, id)), and a null
            // id becomes Success(null). A Failure is re-emitted with the same error.
            2 -> when (val result = value as LoadResult) {
                is Success -> {
                    val id = result.value as Long?
                    val mapped: LoadResult =
                        if (id != null) Success(ChannelKey(owner as String, id))
                        else Success(null)
                    (delegate as FlowCollector<LoadResult>).emit(mapped)
                }
                is Failure -> (delegate as FlowCollector<LoadResult>).emit(Failure(result.error))
            }
            3 -> {
                val sessionEvent = value as ScreenEvent
                val (scope, indicator) = owner as CoroutineScope to delegate as RippleIndicator
                when (sessionEvent) {
                    is EventPlay -> {
                        // The container is created on the first play and stored on the indicator,
                        // so later plays reuse it. The played view is kept in state so that a
                        // later stop or pause can release it.
                        var session = indicator.container
                        if (session == null) {
                            session = createContainer(indicator.view)
                            indicator.container = session
                        }
                        val view = session.bind(indicator)
                        view.play(
                            sessionEvent,
                            indicator.source,
                            indicator.position,
                            indicator.count,
                            indicator.color.value,
                            indicator.scale.value.factor,
                            indicator.options,
                        )
                        indicator.state.value = view
                    }
                    is EventStop -> {
                        // Stop and pause both release the current view, and do nothing when no
                        // play has happened yet.
                        indicator.state.value?.release()
                    }
                    is EventPause -> {
                        indicator.state.value?.release()
                    }
                    else -> {
                        indicator.stateLayer.handle(sessionEvent, scope)
                    }
                }
            }
            4 -> {
                val screenEvent = value as ScreenEvent
                val (scope, tracker) = owner as CoroutineScope to delegate as RippleNode
                // Focus events wait in pending until the tracker is ready. Other events create the
                // state layer on first use, with a redraw requested at that point, and then hand
                // the event to it.
                if (screenEvent is EventFocus) {
                    if (tracker.ready) {
                        tracker.handleFocus(screenEvent)
                    } else {
                        tracker.pending.add(screenEvent)
                    }
                } else {
                    var stateLayer = tracker.stateLayer
                    if (stateLayer == null) {
                        stateLayer = StateLayer(tracker.alphaSource, tracker.bounded)
                        invalidateDraw(tracker)
                        tracker.stateLayer = stateLayer
                    }
                    stateLayer.handle(screenEvent, scope)
                }
            }
            5 -> {
                val screenEvent = value as ScreenEvent
                val (translator, downstream) = owner as PressTranslator to delegate as FlowCollector<ScreenEvent>
                // Shifted presses are remembered so that their stop and pause events refer to the shifted press.
                val translated = when (screenEvent) {
                    is EventPlay -> {
                        // The shifted press is stored under the original event, and pause or stop
                        // removes that entry. A pause or stop whose origin has no entry passes
                        // through unchanged.
                        val updated = EventPlay(screenEvent.position.shiftBy(translator.offset))
                        translator.pressMap[screenEvent] = updated
                        updated
                    }
                    is EventPause -> translator.pressMap.remove(screenEvent.origin)?.let { EventPause(it) } ?: screenEvent
                    is EventStop -> translator.pressMap.remove(screenEvent.origin)?.let { EventStop(it) } ?: screenEvent
                    else -> screenEvent
                }
                downstream.emit(translated)
            }
            6 -> {
                // The first item is the channel load result and the second is the favorites list.
                // The owner string is the selected group, where null means none is selected.
                val pair = value as Pair<LoadResult, List<Any?>>
                val (p, favorites) = pair.first to pair.second
                val (holder, state) = delegate as MainViewModel2 to owner as String?
                when (p) {
                    is Success -> {
                        // Loaded channels are merged with favorites before each item is mapped to
                        // a row. The error fields are cleared only when rows exist, so an empty
                        // result keeps any earlier error.
                        val merged = holder.channelMerger.merge(p.value as List<Any?>, favorites)
                        val rows = merged.map { holder.mapItem(it) }
                        val available: List<String>
                        val tags: Map<String, List<String>>
                        // Groups and their first four distinct tags are rebuilt only when no group is selected.
                        if (state == null) {
                            // For example, rows with groupIds "News", "", "Sports" and "News" give
                            // ["News", "Sports"]. The tags map is still keyed by every groupId,
                            // blank included, and each group keeps at most four distinct non-null
                            // tags in row order.
                            available = rows.map { it.groupId }
                                .filter { !it.isBlank() }
                                .distinct()
                                .sorted()
                            tags = rows
                                .groupBy { it.groupId }
                                .mapValues { (_, items) ->
                                    items.mapNotNull { it.tags }
                                        .distinct()
                                        .take(4)
                                }
                        } else {
                            available = holder.state.value.groups
                            tags = holder.state.value.genresTree
                        }
                        // isLoading follows whether loadJob is still active, and a null job counts
                        // as not loading. sortedItems is recomputed with the current sortOrder
                        // only when no group is selected; otherwise the previous order stays.
                        holder.state.update {
                            it.copy(
                                items = rows,
                                groups = available,
                                isLoading = holder.loadJob?.isActive == true,
                                errorMessage = if (rows.isNotEmpty()) null else it.errorMessage,
                                errorKind = if (rows.isNotEmpty()) ErrorInfo.NONE else it.errorKind,
                                selectedGroup = state,
                                sortedItems = if (state == null) holder.computeOrder(rows, it.sortOrder) else it.sortedItems,
                                genresTree = tags,
                            )
                        }
                    }
                    is Failure -> {
                        // On failure only the loading and error fields change, so the items,
                        // groups and tags from the last success stay in place.
                        val (message, error) = holder.resolveError(p.error)
                        holder.state.update {
                            it.copy(
                                isLoading = holder.loadJob?.isActive == true,
                                errorMessage = message,
                                errorKind = error,
                            )
                        }
                    }
                }
            }
            7 -> {
                val event = value as WorkEvent
                val (record, workHandler) = owner as WorkSpec to delegate as WorkHandler
                // The owner's WorkSpec is passed along with each event, unchanged.
                workHandler.handle(record, event)
            }
            else -> {
                // Any other kind tracks overlays. An enter is added, an exit removes the first
                // matching enter, and the flag stays true while any remain. An enter added twice
                // needs two exits, and an exit for an enter never added changes nothing.
                val screenEvent = value as ScreenEvent
                val (overlays, hasOverlays) = delegate as ArrayList<ScreenEvent> to owner as ValueState<Boolean>
                if (screenEvent is EventEnter) {
                    overlays.add(screenEvent)
                } else if (screenEvent is EventExit) {
                    overlays.remove(screenEvent.enter)
                }
                hasOverlays.value = overlays.isNotEmpty()
            }
        }
    }
}
