package app.channels.load

import kotlinx.coroutines.flow.FlowCollector

/** The result of a playback-position save, as PlaybackPositionUpdater returns it. */
typealias LoadResult = app.result.LoadResult<Unit>
typealias Failure = app.result.LoadResult.Failure

/** The player's state, whose position and duration PlaybackPositionUpdater saves. */
typealias SettingsState = app.channels.model.SettingsState

/** Passes each value on to [downstream] as MappingCollector's [kind] does; [arg] is the query of the flow (ChannelFlowLoader). */
class ForwardingCollector(private val kind: Int, private val downstream: FlowCollector<Any?>, private val arg: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = MappingCollector(downstream, kind).emit(value)
}
