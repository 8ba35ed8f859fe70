package viewmodel

import app.channels.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The reload ReloadSettingsAction (cases 1 and 3) launches: the stored playlist source is imported again. */
fun ReloadCoroutine(viewModel: MainViewModel, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit = { viewModel.loadPlaylist() }
