/*
 * Packs many small UI callbacks into one function object. The constructor fixes a variant number,
 * a target and an argument. Each call to invoke runs the branch for that number and casts both
 * values to the types that branch expects. Most branches pass an id or value from the argument to
 * a callback held as the target. Others drive a player, a view model, UI state or a listener set.
 * A mismatched target or argument fails with a cast exception only when invoked.
 */
package app.iptv.ui2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.channels.ChannelEntry
import app.channels.ChannelFilter
import app.channels.ChannelGroup
import app.channels.ChannelItem
import app.channels.ChannelGroupItem
import app.channels.MainViewModel
import app.channels.PlayerViewModel
import app.data.dao.OverlayCallbacks
import app.health.ScanProgress
import app.nav.NavTarget
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.update

/** Runs one of several small actions, chosen by [variant], on [target] with [argument]. */
@Suppress("UNCHECKED_CAST")
class ActionDispatcher(
    private val variant: Int,
    private val target: Any?,
    private val argument: Any?
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> (target as (String) -> Unit).invoke((argument as ChannelItem).id)
            1 -> (target as (String) -> Unit).invoke((argument as MenuItem).id)
            2 -> {
                val viewModel = target as PlayerViewModel
                // Any earlier error is cleared before the channel whose id is the argument is
                // opened.
                viewModel.state.update { it.copy(errorMessage = null) }
                viewModel.openChannel(argument as String)
            }
            3 -> {
                val modeIndex = argument as MutableIntState
                // Steps to the next player mode and wraps around; with 3 modes, index 2 gives (2 +
                // 1) % 3 = 0. The mode list must not be empty.
                modeIndex.intValue = (modeIndex.intValue + 1) % PlayerModes.modes.size
                (target as PlayerControlsState).showControls()
            }
            4 -> {
                val player: Player = target as ExoPlayer
                // Taken before the toggle, so the stored flag follows the intended state rather
                // than what the player reports straight after play or pause.
                val willPlay = !player.isPlaying
                if (player.isPlaying) {
                    player.pause()
                } else {
                    player.play()
                }
                val controls = argument as PlayerControlsState
                controls.isPlaying.value = willPlay
                controls.playToggleCount.intValue = PlayerControlsState.nextCount(controls.playToggleCount.intValue)
            }
            5 -> {
                (target as PlayerViewModel).retry()
                val controls = argument as PlayerControlsState
                controls.retryCount.intValue = PlayerControlsState.nextCount(controls.retryCount.intValue)
                controls.showControls()
            }
            6 -> (target as (String) -> Unit).invoke((argument as ChannelItem).id)
            7 -> {
                val viewModel = target as MainViewModel
                val applicationContext = viewModel.context.applicationContext
                // Deletes the saved code and demo flag. apply writes in the background, and the
                // in-memory settings are cleared right after to match, before the argument
                // callback runs.
                applicationContext
                    .getSharedPreferences(
                        "UmaIptvSettings",
                        Context.MODE_PRIVATE
                    )
                    .edit().remove("tv_code").remove("is_demo_mode").apply()
                viewModel.settingsState.update { it.copy(tvCode = null, isDemoMode = false) }
                (argument as () -> Unit).invoke()
            }
            8 -> (target as (ChannelFilter) -> Unit).invoke(ChannelFilter(argument as String))
            9 -> (target as (String) -> Unit).invoke((argument as ChannelEntry).id)
            10 -> (target as (ChannelGroup) -> Unit).invoke(argument as ChannelGroup)
            11 -> (target as (String) -> Unit).invoke(argument as String)
            12 -> (target as (String) -> Unit).invoke((argument as ChannelGroupItem).name)
            // Selects the track after the current one, computed by nextTrackIndex from the player
            // state's index. Variant 14 does the same through the overlay callbacks.
            13 -> (target as PlayerControlsCallbacks).onTrackSelected
                .invoke(nextTrackIndex((argument as app.channels.PlayerState).trackIndex))
            14 -> ((target as OverlayCallbacks).onTrackSelected as (Int?) -> Unit)
                .invoke(nextTrackIndex((argument as app.channels.PlayerState).trackIndex))
            15 -> (target as (String) -> Unit).invoke((argument as ChannelItem).id)
            // Same step, with the current index given directly and possibly null.
            16 -> (target as (Int?) -> Unit).invoke(nextTrackIndex(argument as Int?))
            17 -> {
                val player: Player = target as ExoPlayer
                // Turns subtitles off
                player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build()
                val counter = argument as MutableIntState
                // Bumped on each run, so observers see a change even if subtitles were already
                // off.
                counter.intValue = counter.intValue + 1
            }
            18 -> {
                (argument as MutableState<Boolean>).value = false
                (target as () -> Unit).invoke()
            }
            // While a scan is running, the callback is not called and the action does nothing.
            19 -> if (!(target as ScanProgress).inProgress) {
                (argument as () -> Unit).invoke()
            }
            20 -> (argument as MutableState<MenuOption>).value = target as MenuOption
            21 -> {
                val tracker = (target as TrackerController).tracker
                val listener = argument as StateListener
                // The lock keeps the removal, the emptiness check and stopTracking together, so
                // code holding the same lock cannot add a listener between them.
                synchronized(tracker.lock) {
                    // Tracking stops once the last listener is gone
                    if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking()
                    }
                }
            }
            22 -> (target as EventNode).onEvent.invoke(argument as NodeEvent)
            // Both ref branches write a result into a shared ref, so the caller can read it after
            // invoke returns.
            23 -> (target as Ref.ObjectRef<Any?>).element = (argument as FocusNode).fetchFocusProperties()
            // trySend never suspends. If the channel is full or closed, the value is dropped and
            // the returned result is ignored.
            24 -> (target as SendChannel<Any?>).trySend(argument)
            25 -> (target as Ref.ObjectRef<Any?>).element =
                (argument as CompositionLocalConsumerModifierNode).currentValueOf(LocalNodeValue)
            else -> (target as (NavTarget) -> Unit).invoke(argument as NavTarget)
        }
    }
}
