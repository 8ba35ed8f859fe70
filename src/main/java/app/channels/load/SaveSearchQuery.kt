/*
 * Saves a search query to history, trimmed and stamped with the current time, on the data source's
 * dispatcher. Blank input is skipped, and errors except cancellation become a Failure.
 */
package app.channels.load

import app.database.tasks.SearchHistoryInsertCoroutine
import app.result.LoadResult
import com.galvatix.iptv.data.source.local.entity.SearchHistoryEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class SaveSearchQuery(private val query: String, private val repository: SearchRepository) {
    suspend operator fun invoke(): LoadResult<Unit> { return try {
        // Whitespace-only queries also return Success without writing anything.
        if (query.isBlank()) return LoadResult.Success(Unit)
        // The stored text is trimmed, so " news " is saved as "news".
        val entity = SearchHistoryEntity(
            id = 0L,
            query = query.trim(),
            timestamp = System.currentTimeMillis()
        )
        withContext(repository.localDataSource.dispatcher) { SearchHistoryInsertCoroutine(repository.localDataSource, entity).invoke() }
        LoadResult.Success(Unit)
    } catch (e: CancellationException) { throw e } catch (e: Exception) { LoadResult.Failure(e) } }
}
