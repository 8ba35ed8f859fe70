/*
 * Implements one function object whose behaviour is picked by the private mode set in its
 * constructors. Mode 0 sets a graphics layer's horizontal and vertical scale to an observed number
 * times a fixed factor. Mode 1 takes frame times in nanoseconds, records the first one as a start
 * time, and turns the elapsed time into a play time divided by the factor. Both constructors store
 * their argument in the untyped state field, and invoke casts it back according to mode.
 */
package app.hero

import androidx.compose.runtime.ParcelableSnapshotMutableLongState
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/** Scales a graphics layer by an animated value, or advances an animation timeline on each frame. */
class GestureLambda private constructor(
    private val mode: Int,
    private val scale: Float,
    private val state: Any,
) : Function1<Any?, Unit> {
    /**
     * Mode 0: invoke must then receive a GraphicsLayerScope, and state is read on every call, so
     * the layer scale follows its current value.
     */
    constructor(scale: Float, state: State<Number>) : this(mode = 0, scale = scale, state = state)

    /**
     * Mode 1: invoke must then receive a Number holding a frame time in nanoseconds.
     */
    constructor(state: s.g0_2, scale: Float) : this(mode = 1, scale = scale, state = state)

    override fun invoke(
        obj: Any?,
    ) {
        when (mode) {
            0 -> {
                val graphicsLayer: GraphicsLayerScope = obj as GraphicsLayerScope
                val scaleState: State<*> = state as State<*>
                graphicsLayer.scaleX = (scaleState.value as Number).toFloat() * scale
                graphicsLayer.scaleY = (scaleState.value as Number).toFloat() * scale
                return
            }
            else -> {
                val frameTimeNanos: Long = (obj as Number).toLong()
                val timeline: s.g0_2 = state as s.g0_2
                // The whole frame is ignored whenever timeline.g() returns true.
                if (!timeline.g()) {
                    val startTime: ParcelableSnapshotMutableLongState = timeline.g
                    // The first frame marks the start of the run.
                    if (startTime.longValue == Long.MIN_VALUE) {
                        // Long.MIN_VALUE marks the not-yet-started case, so the first frame stores
                        // its own time, which makes its play time 0.
                        startTime.longValue = frameTimeNanos
                        val runningHolder: D3.i_2 = timeline.a
                        @Suppress("UNCHECKED_CAST")
                        val running = runningHolder.b as ParcelableSnapshotMutableState<Boolean>
                        val boolValue: Boolean = true
                        // The Boolean held in runningHolder.b is set to true on the first frame
                        // only.
                        running.value = boolValue
                    }
                    // Worked example: with a start of 1_000 and a frame at 1_500, play time is
                    // 500, a factor of 2 gives round(250.0) = 250, and a factor of 0 skips the
                    // division and keeps 500.
                    var playTime: Long = frameTimeNanos - startTime.longValue
                    if (scale != 0.0f) {
                        val scaledTime: Double = playTime.toDouble() / scale
                        // The quotient is NaN only when the factor itself is NaN, and Math.round
                        // would quietly return 0 there, so the code throws instead.
                        playTime = if (scaledTime.isNaN()) {
                            throw java.lang.IllegalArgumentException("Cannot round NaN value.")
                        } else {
                            java.lang.Math.round(scaledTime)
                        }
                    }
                    if (timeline.b == null) {
                        timeline.f.i(playTime)
                    }
                    // The second argument is true exactly when the factor is 0, which is the case
                    // where play time was left unscaled.
                    timeline.h(playTime, scale == 0.0f)
                }
                return
            }
        }
    }
}
