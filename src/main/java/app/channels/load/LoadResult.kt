package app.channels.load

/** Outcome of a repository operation: Success with its value, or Failure with its error. */
sealed class LoadResult {
    data class Success(val value: Any?) : LoadResult() {
        val data: Any? get() = value
    }

    data class Failure(val error: Throwable) : LoadResult() {
        val exception: Throwable get() = error
    }
}
