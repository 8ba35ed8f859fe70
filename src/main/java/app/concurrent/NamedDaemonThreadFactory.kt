/*
 * Gives every new thread one fixed name and the configured daemon flag.
 */
package app.concurrent

import java.util.concurrent.ThreadFactory

class NamedDaemonThreadFactory(
    val name: String,
    val isDaemon: Boolean
) : ThreadFactory {
    override fun newThread(r: Runnable?): Thread {
        // Qualified, because a bare isDaemon inside apply would mean the thread's own flag.
        return Thread(r, name).apply { isDaemon = this@NamedDaemonThreadFactory.isDaemon }
    }
}
