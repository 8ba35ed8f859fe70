/*
 * Passes each upstream value to the wrapped downstream collector after one conversion, chosen per
 * instance by the fixed integer kind. Some kinds wrap the value in Success, some project entity
 * fields, and the last two turn Compose sizes or constraints into Coil sizes, skipping values that
 * yield none.
 */
package app.channels.load

import coil.size.Dimension
import androidx.compose.ui.unit.Constraints
import com.galvatix.iptv.data.source.local.entity.PlaybackPositionEntity
import com.galvatix.iptv.data.source.local.entity.SearchHistoryEntity
import androidx.compose.ui.geometry.Size
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import app.result.Success

/**
 * Maps each upstream value before passing it on to [downstream];
 * [kind] selects the mapping.
 */
class MappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any kind outside 0–9, including negatives, falls to the Constraints branch, and a value
        // of the wrong type for its kind throws ClassCastException at the cast.
        when (kind) {
            // Kinds 0–4 and 6 wrap the raw value unchanged in Success, null included.
            0 -> downstream.emit(Success(value))

            1 -> downstream.emit(Success(value))

            2 -> downstream.emit(Success(value))

            3 -> downstream.emit(Success(value))

            4 -> downstream.emit(Success(value))

            5 -> {
                // A null entity is passed on as a null emission, not skipped.
                val entity = value as PlaybackPositionEntity?
                downstream.emit(entity?.positionMs)
            }

            6 -> downstream.emit(Success(value))

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val entities = value as List<SearchHistoryEntity>
                // An empty list is still emitted, as an empty list of queries.
                downstream.emit(entities.map { entity -> entity.query })
            }

            8 -> {
                val text = value as String
                // Whitespace-only text such as "   " emits nothing.
                if (!text.isBlank()) {
                    downstream.emit(text)
                }
            }

            9 -> {
                val size = value as Size
                val target: coil.size.Size? =
                    when {
                        // Packed marker of a size without dimensions.
                        size == Size.Unspecified -> coil.size.Size.ORIGINAL
                        // Both sides must reach 0.5 so each rounds to at least one pixel: 99.6 x
                        // 0.4 is dropped, 99.6 x 50.2 becomes 100 x 50, and an infinite side
                        // becomes Undefined. A NaN side fails the comparison and is dropped.
                        size.width >= 0.5f && size.height >= 0.5f ->
                            coil.size.Size(
                                if (size.width.isFinite()) Dimension.Pixels(size.width.roundToInt()) else Dimension.Undefined,
                                if (size.height.isFinite()) Dimension.Pixels(size.height.roundToInt()) else Dimension.Undefined,
                            )
                        else -> null
                    }
                // A null target emits nothing, so sizes that are too small never reach downstream.
                if (target != null) {
                    downstream.emit(target)
                }
            }

            else -> {
                val constraints = value as Constraints
                // isZero holds when either max bound is 0, and then nothing is emitted; otherwise
                // each bounded axis uses its max, so maxWidth 1080 with unbounded height gives
                // 1080 x Undefined.
                val target: coil.size.Size? =
                    if (!constraints.isZero) {
                        coil.size.Size(
                            if (constraints.hasBoundedWidth) Dimension.Pixels(constraints.maxWidth) else Dimension.Undefined,
                            if (constraints.hasBoundedHeight) Dimension.Pixels(constraints.maxHeight) else Dimension.Undefined,
                        )
                    } else {
                        null
                    }
                if (target != null) {
                    downstream.emit(target)
                }
            }
        }
    }
}
