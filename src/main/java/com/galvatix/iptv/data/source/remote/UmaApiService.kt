/*
 * Declares the backend endpoints as suspend Retrofit calls that return the raw Response, so
 * callers such as ChannelRemoteDataSource check the status and read the body themselves. The GET
 * calls read categories, channels and the guide. The POST calls send favourites, health results
 * and stream reports and discard the reply body (Response<Unit>). Pairing takes two steps in
 * order: the pin returned by requestPin is the value getPairingStatus takes.
 */
package com.galvatix.iptv.data.source.remote

import com.galvatix.iptv.data.model.dto.CategoriesResponse
import com.galvatix.iptv.data.model.dto.ChannelsResponse
import com.galvatix.iptv.data.model.dto.EpgGuideResponse
import com.galvatix.iptv.data.model.dto.FavoritesRequest
import com.galvatix.iptv.data.model.dto.HealthSyncRequest
import com.galvatix.iptv.data.model.dto.PairingStatusResponse
import com.galvatix.iptv.data.model.dto.PinRequest
import com.galvatix.iptv.data.model.dto.PinResponse
import com.galvatix.iptv.data.model.dto.StreamPlayReport
import com.galvatix.iptv.data.model.dto.StreamStatusReport
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's REST API (Retrofit, Gson). The paired device is named by the X-TV-Code header. */
interface UmaApiService {
    @GET("api/v1/categories")
    suspend fun getCategories(): Response<CategoriesResponse>

    @GET("api/v1/channels")
    suspend fun getChannels(): Response<ChannelsResponse>

    /**
     * Unlike the other calls, this one also names the device in the URL, as the code query
     * parameter.
     */
    @GET("api/v1/epg/guide")
    suspend fun getEpgGuide(@Query("code") tvCode: String): Response<EpgGuideResponse>

    @POST("api/v1/favorites/sync")
    suspend fun syncFavorites(@Body request: FavoritesRequest): Response<Unit>

    @POST("api/v1/health/sync")
    suspend fun syncHealthResults(@Body request: HealthSyncRequest): Response<Unit>

    /**
     * The {channelId} segment is filled from the channelId argument, and the report is sent as the
     * JSON body.
     */
    @POST("api/v1/streams/{channelId}/status")
    suspend fun reportStreamStatus(@Path("channelId") channelId: String, @Body report: StreamStatusReport): Response<Unit>

    @POST("api/v1/streams/{channelId}/play")
    suspend fun reportStreamPlay(@Path("channelId") channelId: String, @Body report: StreamPlayReport): Response<Unit>

    @POST("api/v1/pairing/pin")
    suspend fun requestPin(@Body request: PinRequest): Response<PinResponse>

    @GET("api/v1/pairing/status")
    suspend fun getPairingStatus(@Query("pin") pin: String): Response<PairingStatusResponse>
}
