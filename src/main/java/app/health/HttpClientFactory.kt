package app.health

import B4.A_2
import B4.B_2
import java.util.concurrent.TimeUnit

/**
 * Each invoke builds a fresh client; the shared companion instances only fix which timeout kind is
 * used.
 */
class HttpClientFactory(private val kind: Int) : Function0<B_2> {
    companion object {
        val shortTimeoutClient = HttpClientFactory(0)
        val longTimeoutClient = HttpClientFactory(1)
    }
    override fun invoke(): B_2 {
        val builder = A_2()
        // kind 0 uses 6 second timeouts, any other kind 10 seconds
        val timeout = if (kind == 0) 6 else 10
        builder.a(timeout.toLong(), TimeUnit.SECONDS)
        builder.b(timeout.toLong(), TimeUnit.SECONDS)
        builder.h = true
        builder.i = true
        return B_2(builder)
    }
}
