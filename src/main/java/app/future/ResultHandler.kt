package app.future

import java.util.concurrent.CancellationException

/** The completion handler JobListenableFuture gives its job: settles the future with the job's end. */
class ResultHandler(private val kind: Int, private val owner: JobListenableFuture) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause is CancellationException) {
            owner.future.cancel(true)
        } else if (cause != null) {
            owner.future.setException(cause.cause ?: cause)
        }
    }
}
