/*
 * Builds OkHttpClient instances on demand, with the timeout length chosen by kind. The two
 * companion instances hold the short setting (kind 0) and the long setting (kind 1).
 */
package app.health

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class HttpClientFactory(private val kind: Int) : Function0<OkHttpClient> {
    companion object {
        val shortTimeoutClient = HttpClientFactory(0)
        val longTimeoutClient = HttpClientFactory(1)
    }
    /**
     * Each call builds a new client that follows redirects, including redirects between http and
     * https. The same timeout is applied to both connect and read.
     */
    override fun invoke(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // kind 0 uses 6 second timeouts, any other kind 10 seconds
        val timeout = if (kind == 0) 6 else 10
        builder.connectTimeout(timeout.toLong(), TimeUnit.SECONDS)
        builder.readTimeout(timeout.toLong(), TimeUnit.SECONDS)
        builder.followRedirects(true)
        builder.followSslRedirects(true)
        return builder.build()
    }
}
