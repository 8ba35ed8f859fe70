/*
 * Applies one bound string in a way picked by kind. Kind 0 compares it with the argument, kinds 1
 * to 6 write it into a semantics block, and any other kind slices it by an IntRange.
 */
package app.nav

import androidx.compose.ui.semantics.*
import kotlin.jvm.internal.Lambda

/** One-argument callbacks bound to a string; [kind] selects the behaviour. */
class RouteArgLambda(private val value: String, private val kind: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val INSTANCE = Unit
        when (kind) {
            // A null argument gives false, since value is non-null.
            0 -> return (p1 as String?) == value
            // Kinds 2 and 6 set contentDescription and Role.Image, kinds 1, 4 and 5 set
            // contentDescription only, and kind 3 records value as an error.
            6 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = value
                receiver.role = Role.Image
                return INSTANCE
            }

            5 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = value
                return INSTANCE
            }

            4 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = value
                return INSTANCE
            }

            3 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver[SemanticsProperties.Error] = value
                return INSTANCE
            }

            2 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = value
                receiver.role = Role.Image
                return INSTANCE
            }

            1 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = value
                return INSTANCE
            }

            else -> {
                // Cuts the part of the string covered by the given inclusive range
                val range = p1 as IntRange
                // Converts the inclusive last into the exclusive end that subSequence expects. For
                // value abcdef and range 1..3 this gives subSequence(1, 4), which is bcd, while an
                // empty range such as 3..2 gives an empty string.
                val d = range.last + 1
                return value.subSequence(range.first, d).toString()
            }
        }
    }
}
