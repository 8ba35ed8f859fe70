package app.viewmodels

import app.channels.ChannelSearchLoader
import app.channels.ChannelSearchViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** SearchQueryHandler: the search of [query] as a launch block ([continuation] is always null). */
fun SearchQueryJob(viewModel: ChannelSearchViewModel, query: String, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { ChannelSearchLoader(viewModel, query).search() }
