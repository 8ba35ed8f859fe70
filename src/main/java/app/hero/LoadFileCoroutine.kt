package app.hero

import androidx.compose.runtime.MutableState
import app.ui.ChannelItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Loads the file for [`$repository`] on the IO dispatcher and stores it in [`$receiver`]. */
class LoadFileCoroutine(
    val `$repository`: ChannelItem, val `$receiver`: MutableState<File?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The load runs on the IO dispatcher. The state write below happens after withContext
        // resumes on the caller's context.
        val file = withContext(Dispatchers.IO, LoadFileBlock(`$repository`, null))
        `$receiver`.value = file
    }
}
