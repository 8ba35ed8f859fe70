package app.channels.load

import coil.size.Size as DimensionPair
import coil.size.Dimension.Pixels as DimensionPx
import coil.size.Dimension.Undefined as DimensionUndefined
import androidx.compose.ui.unit.Constraints as ConstraintBounds
import com.galvatix.iptv.data.source.local.entity.PlaybackPositionEntity
import com.galvatix.iptv.data.source.local.entity.SearchHistoryEntity
import androidx.compose.ui.geometry.Size as FocusKeyEvent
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
        when (kind) {
            // Kinds 0–4 and 6 pass the value on unchanged, wrapped in Success.
            0 -> downstream.emit(Success(value))

            1 -> downstream.emit(Success(value))

            2 -> downstream.emit(Success(value))

            3 -> downstream.emit(Success(value))

            4 -> downstream.emit(Success(value))

            5 -> {
                // A missing entity passes on null rather than a position.
                val entity = value as PlaybackPositionEntity?
                downstream.emit(entity?.positionMs)
            }

            6 -> downstream.emit(Success(value))

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val entities = value as List<SearchHistoryEntity>
                // Order is kept, and an empty list emits an empty list.
                downstream.emit(entities.map { entity -> entity.query })
            }

            8 -> {
                val text = value as String
                // Empty and whitespace-only strings are dropped rather than emitted.
                if (!text.isBlank()) {
                    downstream.emit(text)
                }
            }

            9 -> {
                val size = value as FocusKeyEvent
                val target: DimensionPair? =
                    when {
                        // Packed marker of a size without dimensions.
                        size == FocusKeyEvent.Unspecified -> DimensionPair.ORIGINAL
                        // Each side must be at least 0.5 so it rounds to at least one pixel. For
                        // example, 99.6 × 40.2 becomes 100 × 40, and 0.4 × 100 emits nothing. NaN
                        // fails the check, while infinite sides pass and become undefined.
                        size.width >= 0.5f && size.height >= 0.5f ->
                            DimensionPair(
                                if (size.width.isFinite()) DimensionPx(size.width.roundToInt()) else DimensionUndefined,
                                if (size.height.isFinite()) DimensionPx(size.height.roundToInt()) else DimensionUndefined,
                            )
                        else -> null
                    }
                if (target != null) {
                    downstream.emit(target)
                }
            }

            else -> {
                val constraints = value as ConstraintBounds
                val target: DimensionPair? =
                    if (!constraints.isZero) {
                        DimensionPair(
                            if (constraints.hasBoundedWidth) DimensionPx(constraints.maxWidth) else DimensionUndefined,
                            if (constraints.hasBoundedHeight) DimensionPx(constraints.maxHeight) else DimensionUndefined,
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
