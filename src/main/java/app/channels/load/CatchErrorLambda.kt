package app.channels.load

import kotlinx.coroutines.flow.FlowCollector
import app.result.Failure
import androidx.work.impl.constraints.ConstraintsState

/**
 * Turns an upstream error into a [Failure], or picks the first non-default
 * [ConstraintsState] of a combined row. [kind] selects the behaviour.
 */
internal class CatchErrorLambda(
    private val kind: Int,
    private val downstream: FlowCollector<Any?>? = null,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /** ChannelSearchLoader's form: the kind, the lambda's arity and its (null) continuation. */
    constructor(kind: Int, arity: Int, continuation: kotlin.coroutines.Continuation<*>?) : this(kind)

    /**
     * For kinds 0–6 the value must be a Throwable; any other kind expects an array of ConstraintsState. A
     * value of another type throws ClassCastException.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (kind) {
            0 -> {
                val error = value as Throwable
                // The new Exception keeps the error as its cause and copies its message, which may
                // be null.
                collector.emit(Failure(Exception(error.message, error)))
            }

            1 -> {
                val error = value as Throwable
                collector.emit(Failure(Exception(error.message, error)))
            }

            2 -> {
                val error = value as Throwable
                collector.emit(Failure(Exception(error.message, error)))
            }

            3 -> {
                val error = value as Throwable
                collector.emit(Failure(Exception(error.message, error)))
            }

            // Kinds 4–6 emit to downstream rather than to the collector argument, so downstream
            // must be given for them, or !! throws NullPointerException.
            4 -> {
                val error = value as Throwable
                downstream!!.emit(Failure(Exception(error.message, error)))
            }

            5 -> {
                val error = value as Throwable
                downstream!!.emit(Failure(Exception(error.message, error)))
            }

            6 -> {
                val error = value as Throwable
                downstream!!.emit(Failure(Exception(error.message, error)))
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val sources = value as Array<ConstraintsState>
                // First source that differs from the default one, else the default.
                val selected =
                    sources.firstOrNull { candidate ->
                        candidate != ConstraintsState.ConstraintsMet
                    } ?: ConstraintsState.ConstraintsMet
                // An empty array also yields the default.
                collector.emit(selected)
            }
        }
    }
}
