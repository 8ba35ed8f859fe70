/*
 * Composable body with two modes chosen by the constructor. Kind 0 draws the result area for a
 * given result key; kind 1 draws the whole search column with its input row, error line and
 * results. Both constructors fill the same loosely typed fields with different values, so invoke
 * casts each field according to kind, and a mismatch throws ClassCastException. Both modes follow
 * the same composer protocol: check the changed flags to decide whether to skip, and open and
 * close replace groups in balanced pairs. Callbacks are remembered against their inputs, and
 * layout nodes are created or reused before their measure policy, locals, key hash and modifier
 * are set.
 */
package app.iptv.ui2

import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import app.arrange.Arrangements
import app.arrange.ColumnLayout
import app.arrange.ColumnScope
import app.arrange.PaddingValues
import app.arrange.RowLayout
import app.arrange.RowScope
import app.arrange.SpacedBy
import app.arrange.Spacer
import app.channel.SearchUiState
import app.compose.ComposeSupport
import app.config.GridConfig
import app.control.SearchController
import app.focus.FocusRequester
import app.fonts.Dimens
import app.grid.GridContentLambda
import app.input.KeyboardController
import app.iptv.ui.UiLambda
import app.lambdas.ComposableLambdas
import app.layout.NodeOps
import app.modifier.Alignments
import app.modifier.ModifierCompanion
import app.modifier.ModifierMaterializer
import app.nav.ComposeRuntime
import app.nav.Composer
import app.nav.ComposerCompanion
import app.nav.MutableState
import app.playlist.AdaptiveGridCells
import app.playlist.PlaylistLambda
import app.screens.SearchViews
import app.search.SearchWidgets
import app.theme.UiMode
import app.theme.UiModeLocal
import app.ui.ColorScheme
import app.ui.ColorsLocal
import app.ui.LocalTextStyles
import app.ui.Text
import app.ui.Typography
import app.data.dao.UiHelpers

@Suppress("UNCHECKED_CAST")
class SearchContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set to 0 by the results-area constructor and 1 by the search-column constructor; invoke
     * treats any value other than 0 as the column mode.
     */
    val kind: Int
    /**
     * Holds the SearchUiState in kind 0 and the ChannelSearchViewModel in kind 1.
     */
    val sourceInfo: Any
    /**
     * Holds the retry callback in kind 0 and the search field's FocusRequester in kind 1.
     */
    val retryAction: Any
    val onChannelSelected: Function1<String, Unit>
    /**
     * Holds the clear-recent callback in kind 0 and the MutableState with the query text in kind
     * 1.
     */
    val queryState: Any
    /**
     * Holds the query String in kind 0 and the SearchController in kind 1.
     */
    val stateHolder: Any
    val isWide: Boolean
    val keyboardController: KeyboardController
    val inputColors: GridConfig
    /**
     * Holds the item click callback in kind 0 and the MutableState of the error message in kind 1.
     */
    val textState: Any
    /**
     * Holds the item action callback in kind 0 and the MutableState<SearchUiState> in kind 1.
     */
    val resultsState: Any

    constructor(
        state: SearchUiState,
        onRetry: Function0<Unit>,
        onChannelSelected: Function1<String, Unit>,
        onClearRecent: Function0<Unit>,
        query: String,
        isWide: Boolean,
        keyboardController: KeyboardController,
        inputColors: GridConfig,
        onItemClick: Function1<String, Unit>,
        onItemAction: Function1<String, Unit>
    ) {
        kind = 0
        sourceInfo = state
        retryAction = onRetry
        this.onChannelSelected = onChannelSelected
        queryState = onClearRecent
        stateHolder = query
        this.isWide = isWide
        this.keyboardController = keyboardController
        this.inputColors = inputColors
        textState = onItemClick
        resultsState = onItemAction
    }

    constructor(
        isWide: Boolean,
        inputColors: GridConfig,
        onChannelSelected: Function1<String, Unit>,
        viewModel: ChannelSearchViewModel,
        keyboardController: KeyboardController,
        focusRequester: FocusRequester,
        queryState: MutableState<String>,
        errorState: MutableState<String?>,
        resultsState: MutableState<SearchUiState>,
        controller: SearchController
    ) {
        kind = 1
        this.isWide = isWide
        this.inputColors = inputColors
        this.onChannelSelected = onChannelSelected
        sourceInfo = viewModel
        this.keyboardController = keyboardController
        retryAction = focusRequester
        this.queryState = queryState
        textState = errorState
        this.resultsState = resultsState
        stateHolder = controller
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Sentinel that marks an empty remembered slot. Each remember block below compares against
        // it by identity to decide whether it must build its value.
        val empty = ComposerCompanion.empty
        when (kind) {
            0 -> {
                val result = p1 as String
                val innerComposer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Adds the result key's own change bit only when the caller left the bits under
                // mask 0xe unset. With changed 0 and an unchanged key, dirty becomes 2; with
                // changed 16, it becomes 18.
                val dirty = if ((changed and 0xe) == 0) changed or (if (innerComposer.changed(result)) 4 else 2) else changed
                // Skips only when dirty masked by 0x5b is exactly 18. So changed 16 with an
                // unchanged key (dirty 18) can skip, while changed 0 (dirty 2) always recomposes.
                if ((dirty and 0x5b) == 18 && innerComposer.skipping) {
                    innerComposer.skipToGroupEnd()
                } else {
                    val query = stateHolder as String
                    val state = sourceInfo as SearchUiState
                    // Each named key draws its view in its own replace group and returns once that
                    // group is closed. Any other key falls through to the results layout below.
                    when (result) {
                        "prompt" -> {
                            innerComposer.startReplaceGroup(1001022728)
                            SearchViews.prompt(null, innerComposer, 0)
                            innerComposer.end(false)
                            return Unit
                        }
                        "recent" -> {
                            innerComposer.startReplaceGroup(1001016303)
                            val recent = state.recent
                            // For this kind, the clear-recent callback is stored in queryState.
                            SearchViews.recentList(recent, onChannelSelected, queryState as Function0<Unit>, null, innerComposer, 8)
                            innerComposer.end(false)
                            return Unit
                        }
                        "error" -> {
                            innerComposer.startReplaceGroup(1001010734)
                            val error = state.error
                            innerComposer.startReplaceGroup(1001011863)
                            // Falls back to a string resource when the state carries no error
                            // message. The lookup sits in its own group because it is itself
                            // composable.
                            val message = error ?: UiHelpers.getStringComposable(2131886157, innerComposer)
                            innerComposer.end(false)
                            SearchViews.errorView(message, retryAction as Function0<Unit>, null, null, null, innerComposer, 0, 28)
                            innerComposer.end(false)
                            return Unit
                        }
                        "no_results" -> {
                            innerComposer.startReplaceGroup(1001024125)
                            SearchViews.noResults(query, null, innerComposer, 0)
                            innerComposer.end(false)
                            return Unit
                        }
                        "loading" -> {
                            innerComposer.startReplaceGroup(1001006563)
                            // Passes the inverse of UiMode.compact, so compact mode passes false.
                            SearchViews.loadingView(!(innerComposer.consume(UiModeLocal.local) as UiMode).compact, null, innerComposer, 0)
                            innerComposer.end(false)
                            return Unit
                        }
                        else -> {}
                    }
                    innerComposer.startReplaceGroup(967125946)
                    // The wide-only block sits inside this group, which is always opened, so the
                    // group structure after it is the same whether isWide is true or false.
                    innerComposer.startReplaceGroup(1001026563)
                    if (isWide) {
                        innerComposer.startReplaceGroup(1001028312)
                        val controller = keyboardController
                        val changedController = innerComposer.changed(controller)
                        var effect = innerComposer.rememberedValue()
                        // Rebuilds the keyboard effect only when the controller changed or the
                        // slot is empty; otherwise the same block is kept across recompositions.
                        if (changedController || effect === empty) {
                            effect = KeyboardEffect(controller, null)
                            innerComposer.updateRememberedValue(effect)
                        }
                        val block = effect as Function2<Any?, Any?, Any?>
                        innerComposer.end(false)
                        // Starts the effect with Unit as its key, and only in the wide layout.
                        ComposeRuntime.launchedEffect(innerComposer, Unit, block)
                    }
                    innerComposer.end(false)
                    val modifier = ModifierCompanion.instance
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, Alignments.start, innerComposer, 0)
                    val keyHash = innerComposer.compoundKeyHash
                    val locals = innerComposer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(innerComposer, modifier)
                    val factory = NodeOps.nodeFactory
                    // Opens the column node: it is created on first insertion and reused after
                    // that. Its policy, locals, key hash and modifier are then written in that
                    // order, and the end(true) after the grid closes it.
                    innerComposer.startReusableNode()
                    if (innerComposer.inserting) {
                        innerComposer.createNode(factory)
                    } else {
                        innerComposer.useNode()
                    }
                    ComposeRuntime.updaterSet(innerComposer, columnPolicy, NodeOps.setMeasurePolicy)
                    ComposeRuntime.updaterSet(innerComposer, locals, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    // Rewrites the key hash only on insertion or when the stored value differs
                    // from the current compoundKeyHash.
                    if (innerComposer.inserting || innerComposer.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, innerComposer, keyHash, setKeyHash)
                    }
                    ComposeRuntime.updaterSet(innerComposer, materialized, NodeOps.setModifier)
                    val size = state.results.size
                    val results = state.results
                    // The result count both picks the plural form and fills the first format
                    // argument, and the query fills the second. For example, 3 results for news
                    // use the plural form for 3 with arguments (3, news).
                    val formatArgs = arrayOf<Any>(results.size, query)
                    val quantityString = androidx.leanback.transition.d_2.N(innerComposer)
                        .getQuantityString(2131755011, size, *formatArgs)
                    val bodyStyle = (innerComposer.consume(LocalTextStyles.local) as Typography).body
                    val textColor = (innerComposer.consume(ColorsLocal.local) as ColorScheme).textPrimary
                    Text.render(
                        quantityString,
                        androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 0.0f, 0.0f, Dimens.textBottomPadding, 7),
                        textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                        innerComposer, 48, 0, 65528
                    )
                    innerComposer.startReplaceGroup(718092679)
                    // Uses or rather than ||, so both changed() checks run on every pass; a
                    // short-circuit would skip the second check whenever the first returned true.
                    val changedSuggestions = innerComposer.changed(results) or innerComposer.changed(query)
                    var suggestions = innerComposer.rememberedValue()
                    if (changedSuggestions || suggestions === empty) {
                        val trimmed = query.trim()
                        // Example: the query "  news " trims to news, and the names World News, an
                        // empty name, news and World News reduce to World News and news. A blank
                        // query gives an empty list, so no suggestions are drawn.
                        suggestions = if (trimmed.isBlank()) {
                            emptyList<String>()
                        } else {
                            // Up to four distinct channel names containing the query, ignoring case
                            results.map { it.name }
                                .filter { !it.isBlank() && it.contains(trimmed, ignoreCase = true) }
                                .distinct()
                                .take(4)
                        }
                        innerComposer.updateRememberedValue(suggestions)
                    }
                    val suggestionList = suggestions as List<String>
                    innerComposer.end(false)
                    innerComposer.startReplaceGroup(718106955)
                    // The group is opened even when the list is empty, so the group layout stays
                    // the same either way.
                    if (!suggestionList.isEmpty()) {
                        SearchViews.suggestions(
                            suggestionList,
                            androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 0.0f, 0.0f, Dimens.textBottomPadding, 7),
                            innerComposer, 56
                        )
                    }
                    innerComposer.end(false)
                    // Screens narrower than 600 dp get 100-unit adaptive cells and wider ones get
                    // 140. A 411 dp width gives 100; an 800 dp width gives 140.
                    val cellSize = if ((innerComposer.consume(LocalConfiguration) as Configuration).screenWidthDp < 600) 100f else 140f
                    val cells = AdaptiveGridCells(cellSize)
                    val gridModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val zero = 0f
                    // Leaves 24 below the grid content and nothing on the other sides.
                    val contentPadding = PaddingValues(zero, zero, zero, 24f)
                    val spacing = Dimens.gridSpacing
                    val horizontalSpacing = SpacedBy(spacing)
                    val verticalSpacing = SpacedBy(spacing)
                    // In kind 0 the click and action callbacks are stored in textState and
                    // resultsState. The grid cell content receives both, together with the state
                    // and the config.
                    val onItemClick = textState as Function1<String, Unit>
                    val config = inputColors
                    val onItemAction = resultsState as Function1<String, Unit>
                    UiHelpers.lazyVerticalGrid(
                        cells, gridModifier, null, contentPadding, false, verticalSpacing, horizontalSpacing, null, false,
                        GridContentLambda(state, config, onItemClick, onItemAction), innerComposer, 1772592, 404
                    )
                    // Closes the column node first, then the outer results group, which is the
                    // reverse of the order they were opened.
                    innerComposer.end(true)
                    innerComposer.end(false)
                }
            }
            else -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips when the flags masked by 0x51 equal 16 and skipping is allowed. Changed 16
                // may skip; changed 0 or 17 always recomposes.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ModifierCompanion.instance
                    // The horizontal padding switches between paddingWide and paddingNarrow
                    // following isWide.
                    val columnModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                        if (isWide) Dimens.paddingWide else Dimens.paddingNarrow, 0.0f, 2
                    )
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                    val factory = NodeOps.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    ComposeRuntime.updaterSet(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = NodeOps.setLocals
                    ComposeRuntime.updaterSet(composer, locals, setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    ComposeRuntime.updaterSet(composer, materialized, setModifier)
                    // Second node, nested inside the column: a row holding the search field and
                    // the action button, closed by the end(true) after the button.
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val rowAlignment = Alignments.centerVertically
                    val rowSpacing = Dimens.rowSpacing
                    val rowPolicy = RowLayout.rowMeasurePolicy(SpacedBy(rowSpacing), rowAlignment, composer, 54)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap()
                    val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.updaterSet(composer, rowPolicy, setMeasurePolicy)
                    ComposeRuntime.updaterSet(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ComposeSupport.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    ComposeRuntime.updaterSet(composer, rowMaterialized, setModifier)
                    val rowScope = RowScope.instance
                    val queryHolder = queryState as MutableState<String>
                    val query = queryHolder.value
                    val hint = UiHelpers.getStringComposable(2131886403, composer)
                    // The field takes the row's remaining weight and is tied to the
                    // FocusRequester, which this kind stores in retryAction.
                    val fieldModifier = androidx.compose.ui.focus.a_2.b(rowScope.weight(modifier, true), retryAction as FocusRequester)
                    composer.startReplaceGroup(1830585984)
                    val controller = keyboardController
                    val changedController = composer.changed(controller)
                    var onFocusChanged = composer.rememberedValue()
                    // The focus handler is rebuilt only when the keyboard controller changes or
                    // the slot is empty.
                    if (changedController || onFocusChanged === empty) {
                        onFocusChanged = PlaylistLambda(25, controller)
                        composer.updateRememberedValue(onFocusChanged)
                    }
                    val focusCallback = onFocusChanged as Function1<Any?, Unit>
                    composer.end(false)
                    val focusedModifier = androidx.compose.ui.focus.a_2.d(fieldModifier, focusCallback)
                    composer.startReplaceGroup(1830530049)
                    val viewModel = sourceInfo as ChannelSearchViewModel
                    val changedViewModel = composer.changed(viewModel)
                    var onQueryChange = composer.rememberedValue()
                    // The query-change, submit and recent callbacks are ViewModelLambda instances
                    // on the same view model with modes 0, 1 and 2. Each is remembered in its own
                    // group and rebuilt when the view model changes.
                    if (changedViewModel || onQueryChange === empty) {
                        onQueryChange = ViewModelLambda(viewModel, 0)
                        composer.updateRememberedValue(onQueryChange)
                    }
                    val queryCallback = onQueryChange as Function1<String, Unit>
                    composer.end(false)
                    SearchWidgets.searchField(
                        query, queryCallback, hint, focusedModifier, false, false,
                        ComposableLambdas.remember(-1035373541, composer, QueryLambda(queryHolder, 0)),
                        ComposableLambdas.remember(1066455004, composer, UiLambda(7, queryHolder, viewModel)),
                        composer, 14352384, 16
                    )
                    composer.startReplaceGroup(1830590603)
                    val changedViewModelForSubmit = composer.changed(viewModel)
                    var onSubmit = composer.rememberedValue()
                    if (changedViewModelForSubmit || onSubmit === empty) {
                        onSubmit = ViewModelLambda(viewModel, 1)
                        composer.updateRememberedValue(onSubmit)
                    }
                    val submitCallback = onSubmit as Function1<String, Unit>
                    var onError = ComposeSupport.nextGroup(composer, false, 1830592805)
                    val errorState = textState as MutableState<String?>
                    // Unlike the callbacks around it, this one is checked against no input: it is
                    // built only when its slot is empty and then keeps writing to the same error
                    // state.
                    if (onError === empty) {
                        onError = StateLambda(errorState, 2)
                        composer.updateRememberedValue(onError)
                    }
                    val errorCallback = onError as Function1<String?, Unit>
                    composer.end(false)
                    SearchWidgets.actionButton(submitCallback, errorCallback, null, composer, 48, 4)
                    composer.end(true)
                    // Read after the row is closed, so the error text sits below the input row and
                    // is drawn only when it is non-null.
                    val error = errorState.value
                    composer.startReplaceGroup(-616069444)
                    if (error != null) {
                        val bodyStyle = (composer.consume(LocalTextStyles.local) as Typography).body
                        val textColor = (composer.consume(ColorsLocal.local) as ColorScheme).textPrimary
                        Text.render(
                            error,
                            androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, Dimens.errorTop, 0.0f, 0.0f, 13),
                            textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                            composer, 48, 0, 65528
                        )
                    }
                    composer.end(false)
                    Spacer.render(composer, androidx.compose.foundation.layout.c_2.e(modifier, Dimens.spacerHeight))
                    // Takes the current search state and query from their holders for the results
                    // call below.
                    val state = (resultsState as MutableState<SearchUiState>).value
                    val currentQuery = queryHolder.value
                    val searchController = stateHolder as SearchController
                    // These controller callbacks are built anew on every pass rather than
                    // remembered.
                    val onVoice = ControllerLambda(searchController, 0)
                    val onQueryAction = ControllerQueryLambda(searchController, queryHolder, 0)
                    composer.startReplaceGroup(-616042462)
                    val changedViewModelForRecent = composer.changed(viewModel)
                    var onRecent = composer.rememberedValue()
                    if (changedViewModelForRecent || onRecent === empty) {
                        onRecent = ViewModelLambda(viewModel, 2)
                        composer.updateRememberedValue(onRecent)
                    }
                    val recentCallback = onRecent as Function1<String, Unit>
                    composer.end(false)
                    val onAction = ControllerActionLambda(searchController, 0)
                    val resultsModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // Passes true for the third argument regardless of isWide, and passes the
                    // keyboard controller read for this column.
                    SearchWidgets.searchResults(
                        state, currentQuery, true, inputColors, onVoice, onChannelSelected, onQueryAction,
                        recentCallback, onAction, controller, resultsModifier, composer, 392, 6
                    )
                    // Closes the column node that holds the row, the error text, the spacer and
                    // the results.
                    composer.end(true)
                }
            }
        }
        return Unit
    }
}
