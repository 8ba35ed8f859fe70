/*
 * Fetches the channel list through UmaApiService.getChannels on the injected dispatcher and
 * returns a LoadResult instead of throwing. An error status, a null body, an I/O error and any
 * other exception each become a Failure; only cancellation propagates.
 */
package com.galvatix.iptv.data.source.remote

import com.galvatix.iptv.data.model.dto.ChannelDto
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.result.Failure
import app.result.LoadResult
import app.result.Success

/** Fetches the paired device's channels from the backend; errors map as in CategoryRemoteDataSource. */
class ChannelRemoteDataSource(
    private val apiService: UmaApiService,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun fetchChannels(): LoadResult<List<ChannelDto>> = withContext(dispatcher) {
        try {
            val response = apiService.getChannels()
            val body = response.body()
            if (!response.isSuccessful) {
                Failure(toAppException(response.code(), response.message()))
            } else if (body == null) {
                Failure(Exception("Response body is null"))
            } else {
                Success(body.channels)
            }
        } catch (e: IOException) {
            Failure(NetworkException("Network error: ${e.message}", e))
        } catch (e: CancellationException) {
            // Rethrown so cancelling the caller's coroutine still cancels the request; without
            // this the Exception branch below would turn cancellation into a Failure.
            throw e
        } catch (e: Exception) {
            Failure(UnknownException("Unexpected error: ${e.message}", e))
        }
    }
}
