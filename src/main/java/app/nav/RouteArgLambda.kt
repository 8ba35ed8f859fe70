package app.nav

import kotlin.jvm.internal.Lambda

/** One-argument callbacks bound to a string; [kind] selects the behaviour. */
class RouteArgLambda(private val value: String, private val kind: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val INSTANCE = Unit
        when (kind) {
            // A null argument gives false, because value is never null.
            0 -> return (p1 as String?) == value
            6 -> {
                val receiver = p1 as I0.i_2
                I0.s_2.d(receiver, value)
                // Kinds 2 and 6 run the same two calls, d before e.
                I0.s_2.e(receiver, 5)
                return INSTANCE
            }

            5 -> {
                I0.s_2.d(p1 as I0.i_2, value)
                return INSTANCE
            }

            4 -> {
                I0.s_2.d(p1 as I0.i_2, value)
                return INSTANCE
            }

            3 -> {
                val receiver = p1 as I0.i_2
                I0.s_2.a
                receiver.h(I0.q_2.D, value)
                return INSTANCE
            }

            2 -> {
                val receiver = p1 as I0.i_2
                I0.s_2.d(receiver, value)
                I0.s_2.e(receiver, 5)
                return INSTANCE
            }

            1 -> {
                I0.s_2.d(p1 as I0.i_2, value)
                return INSTANCE
            }

            else -> {
                // Cuts the part of the string covered by the given inclusive range
                val range = p1 as v4.d_2
                val d = range.b + 1
                return value.subSequence(range.a, d).toString()
            }
        }
    }
}
