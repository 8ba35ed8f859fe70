package app.hero

import app.ui.ChannelItem
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * The cached artwork of [item]: the local file that its artworkUrl names (such as a stream frame
 * that the health scan saved, which HomeViewModel puts there), or null while there is none.
 */
class LoadFileBlock(private val item: ChannelItem, private val continuation: Any?) : suspend (CoroutineScope) -> File? {
    override suspend fun invoke(scope: CoroutineScope): File? =
        item.artworkUrl?.let(::File)?.takeIf { it.isFile && it.length() > 0 }
}
