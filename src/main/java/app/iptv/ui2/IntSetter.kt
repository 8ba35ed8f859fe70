/*
 * Kinds 0 and 1 write value into a snapshot int state, while kind 2 maps value through a
 * ContentHolder's OffsetMapper and returns the mapped result.
 */
package app.iptv.ui2

import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import content.ContentHolder
import text.OffsetMapper

class IntSetter private constructor(
    val kind: Int,
    val value: Int,
    val target: Any
) : () -> Any? {
    /**
     * A ContentHolder target always selects kind 2, the mapping branch.
     */
    constructor(value: Int, holder: ContentHolder) : this(2, value, holder)

    /**
     * The kind is passed through unchanged, so callers choose between the two setter branches,
     * which behave the same.
     */
    constructor(value: Int, state: ParcelableSnapshotMutableIntState, kind: Int) : this(kind, value, state)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as ParcelableSnapshotMutableIntState).intValue = value
                return Unit
            }
            1 -> {
                (target as ParcelableSnapshotMutableIntState).intValue = value
                return Unit
            }
            else -> return ((target as ContentHolder).mapper as OffsetMapper).map(value)
        }
    }
}
