/*
 * Two-argument composable function that calls SearchWidgets.searchResults again with the arguments
 * captured at construction, taking only the Composer from its caller. The second argument must
 * still be a Number, or the cast throws. The lowest bit of the first stored flag word is set
 * before both flag words pass through updateChangedFlags, so a changedFlags of 0 is passed on as
 * updateChangedFlags(1).
 */
package app.iptv.ui2

import app.channel.SearchUiState
import app.config.GridConfig
import app.input.KeyboardController
import app.modifier.Modifier
import app.nav.ComposeRuntime
import app.nav.Composer
import app.search.SearchWidgets

class SearchScreenLambda(
    val state: SearchUiState,
    val query: String,
    val isWide: Boolean,
    val textColors: GridConfig,
    val onSearch: Function1<String, Unit>,
    val onQueryChange: Function1<String, Unit>,
    val onFocus: Function0<Unit>,
    val onDismiss: Function1<String, Unit>,
    val onClear: Function0<Unit>,
    val focusRequester: KeyboardController,
    val modifier: Modifier,
    val changedFlags: Int,
    val changedFlags2: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        val changed = ComposeRuntime.updateChangedFlags(changedFlags or 1)
        val changed2 = ComposeRuntime.updateChangedFlags(changedFlags2)
        SearchWidgets.searchResults(
            state, query, isWide, textColors, onSearch, onQueryChange, onFocus, onDismiss, onClear,
            focusRequester, modifier, composer, changed, changed2
        )
        return Unit
    }
}
