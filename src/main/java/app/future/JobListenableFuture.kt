/*
 * Adapts a coroutine Job to a ListenableFuture. Every ListenableFuture method delegates to a
 * SettableFuture, which the completion handler registered on the job is given. get blocks until
 * that future is set or cancelled, and listeners run once it settles.
 */
package app.future

import com.google.common.util.concurrent.ListenableFuture
import androidx.work.impl.utils.futures.SettableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class JobListenableFuture(job: kotlinx.coroutines.Job) : ListenableFuture<Any?> {
    /**
     * Exposed as a plain field with no getter, so the completion handler can reach it directly.
     */
    @JvmField
    val future: SettableFuture<Any?> = SettableFuture.create()

    init {
        // invokeOnCompletion fires once the job finishes, whether it completes normally, fails or
        // is cancelled.
        job.invokeOnCompletion(ResultHandler(0, this))
    }

    override fun get(): Any? {
        return future.get()
    }

    override fun get(timeout: Long, timeUnit: TimeUnit): Any? {
        return future.get(timeout, timeUnit)
    }

    override fun addListener(runnable: Runnable, executor: Executor) {
        future.addListener(runnable, executor)
    }

    override fun cancel(interruptIfRunning: Boolean): Boolean {
        return future.cancel(interruptIfRunning)
    }

    override fun isCancelled(): Boolean {
        return future.isCancelled()
    }

    override fun isDone(): Boolean {
        return future.isDone()
    }
}
