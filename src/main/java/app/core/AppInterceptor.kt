package app.core

import android.content.Context
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points the API's requests (the Retrofit base https://api.tvservice.example/ of app/channel/SwitchingProvider) at the
 * stored server_url, so a server saved in the settings serves the next request, and names the paired device to the
 * backend: requests to the server_url host carry the stored TV code in the X-TV-Code header. Requests to other hosts
 * (playlists, Xtream panels) go out unchanged.
 */
class AppInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val prefs = context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
        val server = prefs.getString("server_url", "")?.trim()?.toHttpUrlOrNull()
        if (server != null && request.url.host == "api.tvservice.example") {
            request = request.newBuilder().url(request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port)
                .encodedPath(server.encodedPath.trimEnd('/') + request.url.encodedPath).build()).build()
        }
        val tvCode = prefs.getString("tv_code", "") ?: ""
        if (server == null || tvCode.isEmpty() || server.host != request.url.host || server.port != request.url.port) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("X-TV-Code", tvCode).build())
    }
}
