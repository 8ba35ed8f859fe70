/*
 * Stores up to six arguments plus change flags. When invoked with a composer, it calls one of nine
 * targets selected by kind and casts each stored slot back to the type that target expects. The
 * secondary constructors take arguments in the target's own parameter order, shuffle them into the
 * first to sixth slots and fix the kind; the matching branch of invoke then reads the slots back
 * in the original order. Kinds 0, 4 and 6 are reached only through the primary constructor, which
 * must place each slot where its branch reads it. A wrongly typed slot shows up only as a
 * ClassCastException when invoke runs.
 */
package app.hero

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.leanback.transition.c_2
import androidx.leanback.transition.d_2
import app.channels.ChannelGroup
import app.channels.ChannelItem
import app.channels.ChannelsViewModel
import app.data.MediaItem
import app.detail.MediaDetails
import app.focus.KeyboardFocus
import app.list.ItemList
import app.list.ListFocus
import app.list.ListSelection
import app.list.ListState
import app.nav.NavActionLambda
import app.nav.NavHostLambda
import kotlin.jvm.internal.Lambda

// Re-invokes a composable with its stored arguments; kind selects the target.
class ComposableInvoker(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val changed: Int,
    private val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit>  {

    /**
     * Kind 2 puts viewModel in slot five and modifier in slot six. Branch 2 passes sixth before
     * fifth, so the target receives modifier and then view model, matching this parameter list.
     */
    constructor(
        state: NavHostLambda,
        actions: NavActionLambda,
        onFirst: Function1<*, *>,
        onSecond: Function1<*, *>,
        modifier: Modifier,
        viewModel: ChannelsViewModel,
        changed: Int
    ) : this(onFirst, state, actions, onSecond, viewModel, modifier, changed, 2)

    /**
     * Kind 5 puts onAction in slot two and content in slot four. Branch 5 reads first, third,
     * fourth, second, sixth, fifth, which restores state, actions, content, onAction, modifier,
     * item.
     */
    constructor(
        state: NavHostLambda,
        actions: NavActionLambda,
        content: Function3<*, *, *, *>,
        onAction: Function0<*>,
        modifier: Modifier,
        item: ChannelItem,
        changed: Int
    ) : this(state, onAction, actions, content, item, modifier, changed, 5)

    /**
     * Kind 3 stores otherState in slot four. Branch 3 reads first, fourth, second, third, sixth,
     * fifth, giving back state, otherState, onFirst, onSecond, modifier, group.
     */
    constructor(
        state: NavHostLambda,
        otherState: NavHostLambda,
        onFirst: Function0<*>,
        onSecond: Function0<*>,
        modifier: Modifier,
        group: ChannelGroup,
        changed: Int
    ) : this(state, onFirst, onSecond, otherState, group, modifier, changed, 3)

    /**
     * Kind 1 shuffles the arguments into slots as follows: first is onOther, second is items,
     * third is listState, fourth is onItem, fifth is focus and sixth is modifier. Branch 1 then
     * reads second, third, fourth, fifth, first, sixth, which rebuilds the original argument
     * order.
     */
    constructor(
        items: List<*>,
        listState: ListState,
        onItem: Function1<*, *>,
        focus: ListFocus,
        onOther: Function1<*, *>,
        modifier: Modifier,
        changed: Int
    ) : this(onOther, items, listState, onItem, focus, modifier, changed, 1)

    /**
     * Kind 7 stores transitionSpec first and transition second. Branch 7 calls AnimatedContent on
     * the transition with modifier, spec, alignment, key and content, in that order.
     */
    constructor(
        transition: Transition<*>,
        modifier: Modifier,
        transitionSpec: Function1<*, *>,
        contentAlignment: Alignment,
        contentKey: Function1<*, *>,
        content: ComposableLambda,
        changed: Int
    ) : this(transitionSpec, transition, contentAlignment, contentKey, content, modifier, changed, 7)

    /**
     * Kind 8 has no branch of its own and lands in else, as does any kind above 8. Else calls
     * AnimatedVisibility on slot one with visible, modifier, enter, exit and content.
     */
    constructor(
        transition: Transition<*>,
        visible: Function1<*, *>,
        modifier: Modifier,
        enter: EnterTransition,
        exit: ExitTransition,
        content: ComposableLambda,
        changed: Int
    ) : this(transition, visible, enter, exit, content, modifier, changed, 8)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        recomposeFlags: Int
    ) {
        // The recomposeFlags argument is never read; each branch derives its flags from the
        // changed value captured at construction.
        when(kind)
        {
            // Every branch except 6 sets bit 0 of the stored flags before calling
            // updateChangedFlags. For example, changed 4 becomes 4 or 1 = 5, and 5 is what gets
            // passed to updateChangedFlags.
            0-> { val flags = updateChangedFlags(changed or 1)
                  LetterKeyboard(first as (Char) -> Unit, second as () -> Unit, third as () -> Unit, fourth as () -> Unit, fifth as KeyboardFocus, sixth as Modifier, composer, flags) }
            1-> {
                  val flags = updateChangedFlags(changed or 1)
                  ItemList(second as List<Any?>, third as ListState, fourth as (Any?) -> Unit, fifth as ListFocus, first as (Any?) -> Unit, sixth as Modifier, composer, flags) }
            2-> {
                    val flags = updateChangedFlags(changed or 1)
                    c_2.g(second as NavHostLambda, third as NavActionLambda, first as (Any?) -> Unit, fourth as (Any?) -> Unit, sixth as Modifier, fifth as ChannelsViewModel, composer, flags) }
            3-> { val flags = updateChangedFlags(changed or 1)
                  c_2.r(first as NavHostLambda, fourth as NavHostLambda, second as () -> Unit, third as () -> Unit, sixth as Modifier, fifth as ChannelGroup, composer, flags) }
            4-> { val flags = updateChangedFlags(changed or 1)
                  // Kind 4 reads the slots in order from first to sixth, so a caller must put the
                  // media item first and the modifier sixth.
                  MediaDetails(first as MediaItem, second as (Any?, Any?) -> Unit, third as NavActionLambda, fourth as ListFocus, fifth as ListSelection, sixth as Modifier, composer, flags) }
            5-> { val flags = updateChangedFlags(changed or 1)
                  d_2.f(first as NavHostLambda, third as NavActionLambda, fourth as (Any?, Any?, Any?) -> Unit, second as () -> Unit, sixth as Modifier, fifth as ChannelItem, composer, flags) }
            // This branch runs updateChangedFlags on the raw value and sets bit 0 on its result.
            // All six slots are then passed, in order, to the stored ComposableLambda.
            6-> { val flags = updateChangedFlags(changed) or 1
                  (first as ComposableLambda).invoke(second, third, fourth, fifth, sixth, composer, flags) }
            7-> { val flags = updateChangedFlags(changed or 1)
                  (second as Transition<Any?>).AnimatedContent(sixth as Modifier, first as AnimatedContentTransitionScope<Any?>.() -> ContentTransform, third as Alignment, fourth as (Any?) -> Any?, fifth as ComposableLambda, composer, flags) }
            else -> { val flags = updateChangedFlags(changed or 1)
                  (first as Transition<Any?>).AnimatedVisibility(second as (Any?) -> Boolean, sixth as Modifier, third as EnterTransition, fourth as ExitTransition, fifth as ComposableLambda, composer, flags) } } }
}
