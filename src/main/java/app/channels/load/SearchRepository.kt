/*
 * Holds the search data source and a dispatcher for the search use cases; it has no behaviour of
 * its own.
 */
package app.channels.load

import app.database.tasks.SearchLocalDataSource
import kotlinx.coroutines.CoroutineDispatcher

class SearchRepository(
    val localDataSource: SearchLocalDataSource,
    val dispatcher: CoroutineDispatcher
) {

}
