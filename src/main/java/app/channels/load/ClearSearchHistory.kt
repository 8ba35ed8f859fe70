/*
 * Clears the stored search history by running ClearCoroutine on the local data source's
 * dispatcher. Any error except cancellation becomes a Failure.
 */
package app.channels.load

import app.database.tasks.ClearCoroutine
import app.result.LoadResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class ClearSearchHistory(private val repository: SearchRepository) {
    suspend operator fun invoke(): LoadResult<Unit> = try {
        // This uses the data source's dispatcher, not SearchRepository's own.
        withContext(repository.localDataSource.dispatcher) { ClearCoroutine(repository.localDataSource).invoke() }
        LoadResult.Success(Unit)
    } catch (e: CancellationException) { throw e } catch (e: Exception) { LoadResult.Failure(e) }
}
