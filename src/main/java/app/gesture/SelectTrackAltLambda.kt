/*
 * A callback that, when invoked, calls selectTrack with the captured track index, selected-index
 * state, track group and player.
 */
package app.gesture

import androidx.compose.runtime.MutableIntState
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer

class SelectTrackAltLambda(private val trackIndex: Int, private val selectedIndex: MutableIntState, private val group: Tracks.Group, private val player: ExoPlayer): () -> Unit {
    override fun invoke() {
        selectTrack(trackIndex, selectedIndex, group, player)
    }
}
