package app.result

/** Outcome of a load or sync: the data, or the exception that stopped it. */
sealed class LoadResult<out T> {
    data class Success<out T>(val data: T) : LoadResult<T>() {
        /** The data, as ChannelEventCollector reads it. */
        val value: T get() = data
    }
    data class Failure(val exception: Throwable) : LoadResult<Nothing>() {
        /** The exception, as the favourite helpers read it. */
        val error: Throwable get() = exception
    }
}

typealias Success<T> = LoadResult.Success<T>
typealias Failure = LoadResult.Failure
