package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that repositories and data sources run their I/O on. */
object AppDispatchers {
    @JvmStatic
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
