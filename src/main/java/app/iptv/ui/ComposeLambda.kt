package app.iptv.ui

import N.Z0_2
import N.x1
import N.y1_2
import N.z1_2
import Q.P0_2
import android.graphics.Typeface
import android.text.Spannable
import app.iptv.ui2.PlayerActionHandler
import app.iptv.actions.RetryActionHandler
import app.iptv.ui2.SettingsActionHandler
import app.iptv.callbacks.ActionLambda
import app.iptv.components.ChannelLogoLambda
import app.hero.ChipsKt
import app.iptv.controls.ControlBarStyle
import app.iptv.controls.ControlIcons
import app.iptv.controls.PlayerControls
import app.iptv.effects.GraphicsLayerLambda
import app.iptv.lists.ListsKt
import app.iptv.model.ChannelInfo
import app.iptv.model.PlayerUiState
import app.iptv.model.ScreenMode
import app.iptv.model.ScreenState
import app.iptv.overlays.OverlaysKt
import app.util.ComposeUtils
import app.iptv.theme.AppColors
import app.fonts.Dimens
import app.fonts.FontTokens
import app.iptv.theme.Shapes
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

// Several lambda bodies share this class; `kind` selects the body, `first` and `second` are its captured values.
class ComposeLambda : Lambda<Any?>, (Any?, Any?, Any?) -> Any? {
    /**
     * Values 0 through 14 each pick an explicit branch in invoke. Every other value, including
     * negatives, runs the final else branch, which handles pointer changes. What p1 to p3 mean
     * also changes with kind.
     */
    @JvmField
    val kind: Int

    /**
     * The type of first depends on kind: ScreenState for 5 and 6, PlayerUiState for 8 and 9, a
     * Spannable for 7, a v.r0_2 node for the else branch. If kind and first don't match, the cast
     * in invoke throws ClassCastException.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) : super(3) {
        // The kind and both captured values are stored as given. Nothing checks that they fit the
        // casts the chosen branch will perform.
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Builds a kind 1 lambda. The factory goes into second because branch 1 builds its derived
     * state from second. The transform goes into first because that branch invokes first with the
     * position provider. Swapping the two would break both casts.
     */
    constructor(factory: () -> Any?, transform: (Any?) -> Any?) : super(3) {
        kind = 1
        second = factory
        first = transform
    }

    /**
     * Builds a kind 12 layout lambda. Branch 12 invokes first with the value read from the
     * transition's d field to decide whether to report a zero size, so first must return a
     * Boolean.
     */
    constructor(predicate: (Any?) -> Any?, transition: s.g0_2) : super(3) {
        kind = 12
        first = predicate as Lambda<*>
        second = transition
    }

    /**
     * The arity of 3 passed to super matches the three parameters. In the composable kinds, p2 is
     * the composer and p3 is a changed bit mask. Kind 7 takes a span style and start and end
     * offsets, kind 12 takes a measure scope, measurable and constraints, and the else branch
     * takes two pointer changes and an offset. Kinds 0, 1, 12 and 13 return the value they build;
     * all others return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifierCompanion = c0.l_2.a
        // Every branch compares the value from composer.G() with this marker by identity (===). A
        // match means the object must be created and passed to a0; otherwise the stored value is
        // reused.
        val empty = Q.l_2.a
        when (kind) {
            0 -> {
                val composer = p2 as Q.p_2
                // The group opened here is closed by composer.p(false) just before the return.
                // Each Q in this method needs a matching p on every path through its branch.
                composer.Q(-102778667)
                // Remembered coroutine scope
                var scopeHolder = composer.G()
                // The scope holder is built only when G returns the empty marker, so later calls
                // reuse the same scope instead of creating a new one.
                if (scopeHolder === empty) {
                    val created = Q.d_2.A(composer)
                    val canceller = Q.x_2(created)
                    composer.a0(canceller)
                    scopeHolder = canceller
                }
                val scope = (scopeHolder as Q.x_2).a
                var stateHolder = composer.G()
                if (stateHolder === empty) {
                    // The held state starts at null and is created once. Both the dispose effect
                    // and the input block below capture it, so they share one instance.
                    stateHolder = Q.d_2.N(null, Q.S_2.f)
                    composer.a0(stateHolder)
                }
                val heldState = stateHolder as Q.Y_2
                // updatedState is derived from first on every call and then takes part in the
                // invalidation check that decides whether the input block is rebuilt.
                val updatedState = Q.d_2.Q(first as (Any?) -> Any?, composer)
                val interactionSource = second as x.k
                val sourceChanged = composer.f(interactionSource)
                var disposeEffect = composer.G()
                // The dispose effect is rebuilt only when composer.f reports that the interaction
                // source changed. It is built as kind 11 of A.z_2 and captures the held state and
                // the source.
                if (sourceChanged || disposeEffect === empty) {
                    disposeEffect = A.z_2(11, heldState, interactionSource)
                    composer.a0(disposeEffect)
                }
                Q.d_2.d(interactionSource, disposeEffect as (Any?) -> Any?, composer)
                // Using or instead of || makes all three checks run on every call, so the number
                // of composer calls does not depend on the result of an earlier check.
                val invalid = composer.h(scope) or composer.f(interactionSource) or composer.f(updatedState)
                var inputBlock = composer.G()
                if (invalid || inputBlock === empty) {
                    val source = second as x.k
                    // The block captures the scope, the held state, the source and updatedState,
                    // with null as its last argument. It is rebuilt if any one of those three
                    // checks reports a change.
                    inputBlock = PressInputBlock(scope, heldState, source, updatedState, null)
                    composer.a0(inputBlock)
                }
                // v0.x_2.a extends the modifier companion, using the source and the input block.
                // That modifier is what invoke returns for kind 0.
                val result = v0.x_2.a(modifierCompanion, interactionSource, inputBlock as (Any?, Any?) -> Any?)
                composer.p(false)
                return result
            }
            1 -> {
                val composer = p2 as Q.p_2
                composer.Q(759876635)
                // The derived state is built from second only when the slot is empty. Later calls
                // keep the first one even if a different factory is passed in second.
                var derived = composer.G()
                if (derived === empty) {
                    derived = Q.d_2.F(second as () -> Any?)
                    composer.a0(derived)
                }
                val targetPosition = derived as P0_2
                var animatableHolder = composer.G()
                if (animatableHolder === empty) {
                    // The animatable's starting offset copies the target's value at the moment it
                    // is created, so it starts at the target rather than at a fixed point.
                    val initial = (targetPosition.value as i0.c_2).a
                    val initialOffset = i0.c_2(initial)
                    val threshold = I.F_2.c
                    val thresholdOffset = i0.c_2(threshold)
                    val converter = I.F_2.b
                    // The threshold and converter come from I.F_2. The trailing 8 is passed
                    // through as is.
                    animatableHolder = s.c_2(initialOffset, converter, thresholdOffset, 8)
                    composer.a0(animatableHolder)
                }
                val animatable = animatableHolder as s.c_2
                val animatableChanged = composer.h(animatable)
                var effect = composer.G()
                // The effect is rebuilt when the animatable changes. It is run through Q.d_2.e
                // with Unit as its key, and that key never changes.
                if (animatableChanged || effect === empty) {
                    effect = I.E_2(targetPosition, animatable, null)
                    composer.a0(effect)
                }
                Q.d_2.e(composer, Unit, effect as (Any?, Any?) -> Any?)
                val animationState = animatable.c
                val stateChanged = composer.f(animationState)
                var valueProvider = composer.G()
                // The provider, built with tag 0, wraps animatable.c. It is rebuilt whenever
                // composer.f reports that this state object changed.
                if (stateChanged || valueProvider === empty) {
                    valueProvider = I.B_2(animationState, 0)
                    composer.a0(valueProvider)
                }
                val onPosition = valueProvider as () -> Any?
                val result = (first as (Any?) -> Any?).invoke(onPosition) as c0.o_2
                composer.p(false)
                return result
            }
            2 -> {
                val composer = p2 as Q.p_2
                // 0x11 is 17. With p3 = 16 the masked value is 16, so if composer.x() is also true
                // the content is skipped through L(). With p3 = 0 or 17 the masked value is 0 or
                // 17, and Z0_2.d always runs.
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    Z0_2.d(first as Y.a_2, second as (Any?, Any?) -> Any?, composer, 0)
                }
                return Unit
            }
            3 -> {
                val composer = p2 as Q.p_2
                val changed = (p3 as Number).toInt()
                // 0x51 is 81. p3 = 16 masks to 16 and allows skipping. p3 = 80 masks to 80 and
                // always composes the chip.
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.L()
                } else {
                    // The chip is selected only when first is null. Any non-null string in first
                    // shows it unselected.
                    val selected = (first as String?) == null
                    val selectedColor = AppColors.chipSelected
                    val containerColor = (composer.k(N.A_2.a) as N.y_2).b
                    // This group wraps only the remembered click handler and is closed before
                    // FilterChip is called.
                    composer.Q(55842322)
                    val handler = second as SettingsActionHandler
                    val handlerChanged = composer.f(handler)
                    var onClick = composer.G()
                    // A new ActionLambda(21, handler) is built only when the handler in second
                    // changes, so recompositions with the same handler keep the same click lambda.
                    if (handlerChanged || onClick === empty) {
                        onClick = ActionLambda(21, handler)
                        composer.a0(onClick)
                    }
                    val onClickAction = onClick as () -> Any?
                    composer.p(false)
                    ChipsKt.FilterChip("All", selected, selectedColor, containerColor, onClickAction, composer, 390)
                }
                return Unit
            }
            4 -> {
                val boxScope = p1 as y.s_2
                val composer = p2 as Q.p_2
                val changed = (p3 as Number).toInt()
                // When bits 0xe of changed are clear, dirty adds 4 if composer.f(boxScope) reports
                // a change, or 2 if not. Example: changed = 16 with no change gives dirty = 18,
                // and 18 and 0x5b (91) is 18, so the body is skipped when composer.x() is true.
                // With a change, dirty = 20, which masks to 16, so the body runs.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(boxScope)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.x()) {
                    composer.L()
                } else {
                    val constraints = boxScope.b
                    val maxWidth: Float
                    // A bounded width is read in pixels with W0.a_2.i and converted through
                    // boxScope.a.q0. An unbounded width becomes positive infinity, which counts as
                    // wide.
                    if (W0.a_2.e(constraints)) {
                        val maxWidthPx = W0.a_2.i(constraints)
                        maxWidth = boxScope.a.q0(maxWidthPx)
                    } else {
                        maxWidth = Float.POSITIVE_INFINITY
                    }
                    // The threshold is 600. For example, a maxWidth of 720 gives image width 320,
                    // text size 24 and gap 54, while 480 gives 220, 18 and 42.
                    val isWide = maxWidth.compareTo(600f) >= 0
                    val imageWidth = if (isWide) 320f else 220f
                    val horizontalAlignment = c0.b_2.o
                    val verticalArrangement = y.j_2.d
                    composer.Q(1265261314)
                    val firstLayerState = first as P0_2
                    val firstChanged = composer.f(firstLayerState)
                    val secondLayerState = second as P0_2
                    val invalid = firstChanged or composer.f(secondLayerState)
                    var layerBlock = composer.G()
                    // The graphics-layer block, built as GraphicsLayerLambda variant 1, is rebuilt
                    // only when either of the two P0_2 states changes.
                    if (invalid || layerBlock === empty) {
                        layerBlock = GraphicsLayerLambda(firstLayerState, secondLayerState, 1)
                        composer.a0(layerBlock)
                    }
                    val layer = layerBlock as (Any?) -> Any?
                    composer.p(false)
                    val modifier = androidx.compose.ui.graphics.a_2.a(modifierCompanion, layer)
                    val measurePolicy = y.t_2.a(verticalArrangement, horizontalAlignment, composer, 54)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = c0.a_2.d(composer, modifier)
                    val factory = B0.j_2.b
                    // This node-emit sequence is repeated in kinds 10 and 11. U is called, then
                    // l(factory) when composer.O is true or d0() when it is not. Four Q.d_2.U
                    // calls then set the measure policy, locals, key hash and modifier. The node
                    // is closed later with p(true).
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    Q.d_2.U(composer, measurePolicy, B0.j_2.f)
                    Q.d_2.U(composer, localMap, B0.j_2.e)
                    val setKeyHash = B0.j_2.g
                    // The key hash is written through b1.a_2.v only when composer.O is true or
                    // when the value from G differs from keyHash.
                    if (composer.O || composer.G() != keyHash) {
                        b1.a_2.v(keyHash, composer, keyHash, setKeyHash)
                    }
                    Q.d_2.U(composer, materialized, B0.j_2.d)
                    // The image is sized by imageWidth, so it follows the 600 threshold. The
                    // trailing 8 and 120 are flag values passed through as is.
                    b3.h.d(androidx.leanback.transition.c_2.J(2131231005, composer), D3.a_2.N(2131886108, composer),
                        androidx.compose.foundation.layout.c_2.n(modifierCompanion, imageWidth), null, null, 0.0f, null,
                        composer, 8, 120)
                    // The text size switches between 24 and 18 on the same isWide flag as the
                    // image.
                    x1.b(D3.a_2.N(2131886110, composer), null, (composer.k(N.A_2.a) as N.y_2).o,
                        androidx.leanback.transition.d_2.F(if (isWide) 24 else 18), null, P0.A_2.f, null,
                        androidx.leanback.transition.d_2.F(8), null, null, 0L, 0, false, 0, 0, null, null, composer,
                        12779520, 0, 130898)
                    // The vertical gap before the progress indicator is 54 when wide and 42
                    // otherwise.
                    y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifierCompanion, if (isWide) 54f else 42f))
                    N.B0_2.a(androidx.compose.foundation.layout.c_2.n(modifierCompanion, 28f), AppColors.progress, 2f, 0L, 0,
                        composer, 438)
                    // Closes the column node opened with U above. Without it the groups would no
                    // longer match.
                    composer.p(true)
                }
                return Unit
            }
            5 -> {
                val composer = p2 as Q.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.L()
                } else {
                    // The mode is read from the state holder in second each time this body runs.
                    // The details come from the ScreenState in first.
                    ComposeUtils.StateContent((second as Q.Y_2).value as ScreenMode, (first as ScreenState).details,
                        composer, 8)
                }
                return Unit
            }
            6 -> {
                val composer = p2 as Q.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.L()
                } else {
                    val state = first as ScreenState
                    // The items, selected item and enabled flag all come from one ScreenState. The
                    // focus requester comes from second.
                    val items = state.items
                    val requester = second as C0.s_2
                    val enabled = state.enabled
                    ListsKt.ItemList(items, state.selectedItem, enabled, requester, null, composer, 8)
                }
                return Unit
            }
            7 -> {
                val spanStyle = p1 as K0.C_2
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val fontFamily = spanStyle.f
                val fontWeight = spanStyle.c
                // Null style fields fall back before resolving: weight to P0.A_2.e, style to 0 and
                // synthesis to 1.
                val weight = fontWeight ?: P0.A_2.e
                val fontStyle = spanStyle.d
                val styleValue = if (fontStyle != null) fontStyle.a else 0
                val fontSynthesis = spanStyle.e
                val synthesisValue = if (fontSynthesis != null) fontSynthesis.a else 1
                val resolver = (second as R1.b_2).b as S0.c_2
                val result = (resolver.e as P0.q_2).b(fontFamily, weight, styleValue, synthesisValue)
                val typeface: Typeface
                // If the result is a P0.N_2, its a field is used as the typeface. Otherwise it is
                // combined with resolver.j through D3.u_2, stored back into resolver.j, and its d
                // field supplies the typeface. So each non-N_2 resolution replaces resolver.j.
                if (result !is P0.N_2) {
                    val next = resolver.j
                    val tracked = D3.u_2(result, next)
                    resolver.j = tracked
                    typeface = tracked.d as Typeface
                } else {
                    typeface = result.a as Typeface
                }
                // The span is built with tag 1 and the resolved typeface. It is set from start to
                // end, with flags 33, on the Spannable held in first.
                val span = N0.b_2(1, typeface)
                (first as Spannable).setSpan(span, start, end, 33)
                return Unit
            }
            8 -> {
                val state = p1 as String
                val composer = p2 as Q.p_2
                val changed = (p3 as Number).toInt()
                // This is the same dirty-bit computation as in kind 4, but keyed on the state
                // string in p1.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(state)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.x()) {
                    composer.L()
                } else if (state == "loading") {
                    composer.Q(341971881)
                    ListsKt.Loading(D3.a_2.N(2131886275, composer), null, composer, 0)
                    composer.p(false)
                } else if (state == "error") {
                    composer.Q(341974904)
                    val error = (first as PlayerUiState).errorMessage
                    // This inner group wraps only the fallback message lookup and closes before
                    // ErrorContent.
                    composer.Q(341976033)
                    // A non-null errorMessage is used as is. Only null falls back to the string
                    // resource.
                    val message = error ?: D3.a_2.N(2131886154, composer)
                    composer.p(false)
                    ComposeUtils.ErrorContent(message, second as RetryActionHandler, null, null, null, composer, 0, 28)
                    composer.p(false)
                } else {
                    // The empty group keeps the Q/p structure the same for states that show
                    // nothing.
                    composer.Q(2011449626)
                    composer.p(false)
                }
                return Unit
            }
            9 -> {
                val composer = p2 as Q.p_2
                // This branch has no skip check, so InfoOverlay is called on every invocation,
                // using the title, details and position from the state in first.
                val state = first as PlayerUiState
                val title = state.overlayTitle
                val handler = second as PlayerActionHandler
                val position = state.overlayPosition
                OverlaysKt.InfoOverlay(title, state.overlayDetails, position, handler, null, composer, 0)
                return Unit
            }
            10 -> {
                val composer = p2 as Q.p_2
                val verticalAlignment = c0.b_2.m
                val startArrangement = y.j_2.a
                val spacing = Dimens.spacingMedium
                // Children of the row are separated by Dimens.spacingMedium.
                val arrangement = y.g_2(spacing)
                // Shapes.cardShape, AppColors.cardBackground and the large and small spacings are
                // combined into a single row modifier.
                val rowModifier = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.a_2.b(b1.b_2.g(modifierCompanion, Shapes.cardShape),
                        AppColors.cardBackground, j0.N_2.a),
                    Dimens.spacingLarge, Dimens.spacingSmall)
                val rowPolicy = y.d0_2.b(arrangement, verticalAlignment, composer, 54)
                // The row node is opened here. The factory and the four setters are kept in locals
                // so the nested column below can reuse them.
                val rowKeyHash = composer.P
                val rowLocals = composer.m()
                val rowMaterialized = c0.a_2.d(composer, rowModifier)
                val factory = B0.j_2.b
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                val setMeasurePolicy = B0.j_2.f
                Q.d_2.U(composer, rowPolicy, setMeasurePolicy)
                val setLocals = B0.j_2.e
                Q.d_2.U(composer, rowLocals, setLocals)
                val setKeyHash = B0.j_2.g
                if (composer.O || composer.G() != rowKeyHash) {
                    b1.a_2.v(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = B0.j_2.d
                Q.d_2.U(composer, rowMaterialized, setModifier)
                val logoShape = Shapes.logoShape
                // The logo container uses AppColors.logoBackground. Its content, ChannelLogoLambda
                // variant 1, receives the channel, which may be null.
                val logoColors = N.D0.h(AppColors.logoBackground, composer, 6)
                val logoModifier = androidx.compose.foundation.layout.c_2.k(modifierCompanion, Dimens.logoSize)
                val channel = first as ChannelInfo?
                N.D0.b(logoModifier, logoShape, logoColors, null, null,
                    Y.b_2.c(-451733457, composer, ChannelLogoLambda(channel, 1)), composer, 196662, 24)
                // The column is nested inside the row and follows the same emit sequence, using
                // the plain modifier companion.
                val columnPolicy = y.t_2.a(y.j_2.b, c0.b_2.n, composer, 0)
                val columnKeyHash = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = c0.a_2.d(composer, modifierCompanion)
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                Q.d_2.U(composer, columnPolicy, setMeasurePolicy)
                Q.d_2.U(composer, columnLocals, setLocals)
                if (composer.O || composer.G() != columnKeyHash) {
                    b1.a_2.v(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                Q.d_2.U(composer, columnMaterialized, setModifier)
                // A null channel, or a channel whose name is null, gives an empty title rather
                // than skipping the text.
                val title = channel?.name ?: ""
                val titleStyle = FontTokens.titleStyle
                val textColor = AppColors.textPrimary
                x1.b(title, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle,
                    composer, 384, 1575984, 55290)
                composer.Q(1318529123)
                val subtitle = second as String?
                if (subtitle != null && !y4.h.V(subtitle)) {
                    val subtitleStyle = FontTokens.subtitleStyle
                    x1.b(subtitle, null, j0.u_2.b(0.7f, textColor), 0L, null, null, null, 0L, null, null, 0L, 2, false,
                        1, 0, null, subtitleStyle, composer, 384, 1575984, 55290)
                }
                // The close order matters: p(false) ends the subtitle group, then two p(true)
                // calls end the column and then the row.
                composer.p(false)
                composer.p(true)
                composer.p(true)
                return Unit
            }
            11 -> {
                val composer = p2 as Q.p_2
                val verticalAlignment = c0.b_2.m
                val startArrangement = y.j_2.a
                val spacing = Dimens.spacingSmall
                val arrangement = y.g_2(spacing)
                // This modifier takes full width (1.0f), a height of Dimens.barHeight and the
                // ControlBarStyle background. It then applies spacingMedium, 0.0f and mask 2
                // through a_2.l.
                val rowModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.a(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f), Dimens.barHeight),
                        ControlBarStyle.background),
                    Dimens.spacingMedium, 0.0f, 2)
                val rowPolicy = y.d0_2.b(arrangement, verticalAlignment, composer, 54)
                val rowKeyHash = composer.P
                val rowLocals = composer.m()
                val rowMaterialized = c0.a_2.d(composer, rowModifier)
                val factory = B0.j_2.b
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                val setMeasurePolicy = B0.j_2.f
                Q.d_2.U(composer, rowPolicy, setMeasurePolicy)
                val setLocals = B0.j_2.e
                Q.d_2.U(composer, rowLocals, setLocals)
                val setKeyHash = B0.j_2.g
                if (composer.O || composer.G() != rowKeyHash) {
                    b1.a_2.v(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = B0.j_2.d
                Q.d_2.U(composer, rowMaterialized, setModifier)
                val rowScope = y.g0_2.a
                val controls = first as PlayerControls
                // The leading button is emitted in the row before the column, using the controls'
                // onLeadingClick.
                N.D0.e(controls.onLeadingClick, null, false, null, null, ControlIcons.leadingIcon, composer, 196608, 30)
                val columnModifier = rowScope.a(modifierCompanion, true)
                val columnPolicy = y.t_2.a(y.j_2.b, c0.b_2.n, composer, 0)
                val columnKeyHash = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = c0.a_2.d(composer, columnModifier)
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                Q.d_2.U(composer, columnPolicy, setMeasurePolicy)
                Q.d_2.U(composer, columnLocals, setLocals)
                if (composer.O || composer.G() != columnKeyHash) {
                    b1.a_2.v(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                Q.d_2.U(composer, columnMaterialized, setModifier)
                val state = second as PlayerUiState
                val channel = state.channel
                val title = channel?.name ?: ""
                // The title style is the i field of the value read through composer.k(z1_2.a), not
                // a FontTokens style as in kind 10.
                val titleStyle = (composer.k(z1_2.a) as y1_2).i
                val textColor = AppColors.textPrimary
                x1.b(title, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle,
                    composer, 384, 3120, 55290)
                composer.Q(1422854982)
                val program = state.currentProgram
                // The program line appears only when currentProgram is non-null. Its group is
                // emitted either way, so the structure stays the same.
                if (program != null) {
                    val subtitleStyle = FontTokens.subtitleStyle
                    val subtitleColor = j0.u_2.b(0.7f, textColor)
                    x1.b(program.title, null, subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, subtitleStyle, composer, 384, 1575984, 55290)
                }
                composer.p(false)
                // This closes the column. The centre and trailing buttons that follow are placed
                // in the row after it, and the last p(true) closes the row.
                composer.p(true)
                N.D0.e(controls.onCenterClick, null, false, null, null, ControlIcons.centerIcon, composer, 196608, 30)
                N.D0.e(controls.onTrailingClick, null, false, null, null, ControlIcons.trailingIcon, composer, 196608, 30)
                composer.p(true)
                return Unit
            }
            12 -> {
                val measureScope = p1 as z0.H_2
                // The measurable is measured with the constraints value unpacked from p3's a
                // field.
                val placeable = (p2 as z0.E_2).b((p3 as W0.a_2).a)
                val size: Long
                // When measureScope.t() is false, the placeable's own size is always reported.
                // When it is true, first decides: false gives size 0, so width and height are both
                // 0, and true gives the placeable's size.
                if (measureScope.t()) {
                    val value = (second as s.g0_2).d.value
                    if (!((first as (Any?) -> Any?).invoke(value) as Boolean)) {
                        size = 0L
                    } else {
                        size = androidx.leanback.transition.c_2.k(placeable.a, placeable.b)
                    }
                } else {
                    size = androidx.leanback.transition.c_2.k(placeable.a, placeable.b)
                }
                // Width and height are packed into the high and low 32 bits
                val width = (size shr 32).toInt()
                val height = (size and 0xffffffffL).toInt()
                // PlaceableLambda variant 5 places the measured placeable. The result from
                // measureScope.Y is this branch's return value.
                val placement = PlaceableLambda(placeable, 5)
                return measureScope.Y(width, height, e4.w.a, placement)
            }
            13 -> {
                val composer = p2 as Q.p_2
                composer.Q(-353972293)
                // The instance is obtained from the t.S_2 in first, using the x.j_2 in second.
                val instance = (first as t.S_2).b(second as x.j_2, composer)
                val instanceChanged = composer.f(instance)
                var element = composer.G()
                // The t.V_2 element is rebuilt only when the instance changes, so an unchanged
                // instance keeps the same element.
                if (instanceChanged || element === empty) {
                    element = t.V_2(instance)
                    composer.a0(element)
                }
                val indicationModifier = element as t.V_2
                composer.p(false)
                return indicationModifier
            }
            14 -> {
                val composer = p2 as Q.p_2
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    // The u.h is created once. Its collection a is cleared before first refills
                    // it, so entries from the previous call don't pile up.
                    var remembered = composer.G()
                    if (remembered === empty) {
                        remembered = u.h()
                        composer.a0(remembered)
                    }
                    val contentScope = remembered as u.h
                    contentScope.a.clear()
                    (first as A.z_2).invoke(contentScope)
                    // The refilled scope is then rendered with the u.b_2 from second.
                    contentScope.a(second as u.b_2, composer, 0)
                }
                return Unit
            }
            else -> {
                val pointerChange = p1 as v0.q_2
                val referenceChange = p2 as v0.q_2
                val offset = (p3 as i0.c_2).a
                val node = first as v.r0_2
                // node.s filters the changes. When it returns false, the change is ignored and
                // Unit is returned.
                if (node.s.invoke(pointerChange) as Boolean) {
                    if (!node.x) {
                        if (node.v_3 == null) {
                            // The channel is created on first use with capacity Int.MAX_VALUE,
                            // which is Channel.UNLIMITED, so trySend doesn't fail for lack of
                            // space while the channel is open.
                            node.v_3 = Channel(Int.MAX_VALUE)
                        }
                        // x is set before launch. While it stays true, later accepted changes only
                        // send events and don't start another coroutine.
                        node.x = true
                        node.w0().launch(block = v.N_2(node, null) as suspend CoroutineScope.() -> Unit)
                    }
                    // The accepted pointer change is passed, together with the w0.c_2 in second,
                    // to Z_2.a.
                    androidx.leanback.widget.Z_2.a(second as w0.c_2, pointerChange)
                    // The delta is formed by i0.c_2.h from referenceChange.c and the offset passed
                    // in p3. It is wrapped in v.t_2 and sent, and the result of trySend is not
                    // checked.
                    val delta = i0.c_2.h(referenceChange.c, offset)
                    val events = node.v_3
                    if (events != null) {
                        events.trySend(v.t_2(delta))
                    }
                }
                return Unit
            }
        }
    }
}
