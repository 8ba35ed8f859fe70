/*
 * Fetches categories on the injected dispatcher and returns every outcome as a LoadResult instead
 * of throwing. Only cancellation escapes. fetchCategories passes the Response to handleResponse to
 * unwrap the body and catches thrown errors. Both HTTP error paths use toAppException, so a status
 * code gives the same exception type whether it arrives as an unsuccessful Response or as an
 * HttpException.
 */
package com.galvatix.iptv.data.source.remote

import app.result.Failure
import app.result.LoadResult
import app.result.Success
import com.galvatix.iptv.data.model.dto.CategoryDto
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

/**
 * Data source for category-related remote operations.
 *
 * Handles HTTP communication with the API service, catching exceptions
 * and transforming them into standardized LoadResult types.
 */
@Singleton
class CategoryRemoteDataSource @Inject constructor(
    private val apiService: UmaApiService,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun fetchCategories(): LoadResult<List<CategoryDto>> = withContext(dispatcher) {
        try {
            val response = apiService.getCategories()
            handleResponse(response) { it.categories }
        } catch (e: IOException) {
            Failure(NetworkException("Network error: ${e.message}", e))
        } catch (e: HttpException) {
            Failure(toAppException(e.code(), e.message()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(UnknownException("Unexpected error: ${e.message}", e))
        }
    }

    private fun <T, R> handleResponse(
        response: Response<T>,
        transform: (T) -> R
    ): LoadResult<R> {
        // A successful status with no body, such as 204, still yields a Failure. That Failure
        // carries a plain Exception rather than one of the mapped types.
        return if (response.isSuccessful) {
            response.body()
                ?.let { Success(transform(it)) }
                ?: Failure(Exception("Response body is null"))
        } else {
            Failure(toAppException(response.code(), response.message()))
        }
    }
}

/**
 * Maps HTTP status codes to custom exceptions.
 */
internal fun toAppException(code: Int, message: String): Exception = when (code) {
    // Only six codes map to typed exceptions. Any other code, such as 502, falls through to a
    // plain Exception carrying the code.
    400 -> BadRequestException("Bad request: $message")
    401 -> UnauthorizedException("Unauthorized: $message")
    403 -> ForbiddenException("Forbidden: $message")
    404 -> NotFoundException("Not found: $message")
    500 -> ServerException("Server error: $message")
    503 -> ServiceUnavailableException("Service unavailable: $message")
    else -> Exception("HTTP error $code: $message")
}
