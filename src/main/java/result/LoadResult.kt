package result

/** Outcome of a load: Success with its data, or Failure with the exception that stopped it. */
sealed class LoadResult<out T>

data class Success<out T>(val data: T) : LoadResult<T>()

data class Failure(val exception: Exception) : LoadResult<Nothing>()
