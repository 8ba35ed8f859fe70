package app.hero

import androidx.compose.runtime.MutableState
import app.ui.ChannelItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Loads the file for [channel] on the IO dispatcher and stores it in [fileState]. */
class LoadFileCoroutine(
    val channel: ChannelItem, val fileState: MutableState<File?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The load runs on the IO dispatcher. The state write below happens after withContext
        // resumes on the caller's context.
        val file = withContext(Dispatchers.IO, LoadFileBlock(channel, null))
        fileState.value = file
    }
}
