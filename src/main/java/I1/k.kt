/*
 * Implements the bodies of many small lambdas in one Function2 class and picks one body by
 * lambdaId on each invoke. Most bodies take a composer as p1 and an int as p2. They skip their
 * work when the masked int equals 2 and composer_1.x() is true; otherwise they lay out UI: row and
 * column nodes, option lists keyed dark/light/system and system/en/ar, a scan-progress chip, a
 * search field, lazy-list items and an "indicator" box. Ids 14 and 20 take a measure scope and
 * constraints and return a measure result, while ids 16 to 18 update shared Ref holders or send
 * deltas. Id 20 builds a new k with id 19 so that its box scope reaches the content.
 */
package I1

import android.content.Context
import app.iptv.ui2.ActionDispatcher
import app.iptv.ui2.ActionHandler
import app.iptv.ui2.SearchFieldContent
import app.iptv.widgets.ScanProgressContent
import app.health.ScanProgress
import app.ui.util.AppUtils
import app.fonts.Dimens
import app.data.dao.UiHelpers
import androidx.compose.foundation.lazy.layout.B_2
import androidx.compose.foundation.lazy.layout.T_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Several lambdas share this class; lambdaId selects which body invoke runs.
class k : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    /**
     * Chooses the branch of invoke. Ids 0 and 1 are tested first, 2 through 20 in the when, and
     * every other value falls to the else branch.
     */
    @JvmField
    val lambdaId: Int

    /**
     * first and second hold the captured values. Their types differ per lambdaId and are cast only
     * inside invoke, so a mismatched pair throws ClassCastException when invoked, not when
     * constructed.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(lambdaId: Int, first: Any?, second: Any?) : super(2) {
        this.lambdaId = lambdaId
        this.first = first
        this.second = second
    }

    /**
     * Shorthand for id 1. It puts entry into second and animatedScope into first, which matches
     * branch 1: that branch reads second as H1.k and first as r.g_2.
     */
    constructor(entry: H1.k, animatedScope: r.g_2) : super(2) {
        this.lambdaId = 1
        this.second = entry
        this.first = animatedScope
    }

    /**
     * invoke returns Unit for every id except 14 and 20, which return the results of their measure
     * calls.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // These values are read once, before branching. rowScope is used by ids 2 and 4, and
        // modifier by ids 2, 4, 5, 8, 9, 10 and 12. composer serves only as the sentinel compared
        // against remembered slots.
        val rowScope = y.g0_2.a
        val composer = Q.l_2.a
        val modifier = c0.l_2.a
        val result = Unit

        // Id 0 forwards second, as H1.k, to the l member of the p_2 held in first, with 8 as the
        // trailing int.
        if (this.lambdaId == 0) {
            val composer_1 = p1 as Q.p_2
            // Skip test: p2 = 2 gives 2 and 0xb = 2, so the body is skipped if composer_1.x() is
            // true, while p2 = 3 gives 3 and the body always runs. Branches that mask with 3
            // follow the same rule.
            if (((p2 as Number).toInt() and 0xb) == 2 && composer_1.x()) {
                composer_1.L()
            } else {
                val content = (this.first as p_2).l
                content.invoke(this.second as H1.k, composer_1, 8)
            }
            return result
        } else if (this.lambdaId == 1) {
            val composer_1 = p1 as Q.p_2
            if (((p2 as Number).toInt() and 0xb) == 2 && composer_1.x()) {
                composer_1.L()
            } else {
                // Id 1 reads the content from the entry's b field, cast to h, and passes the scope
                // from first and the entry itself to its k member.
                val navDestination = this.second as H1.k
                val content = navDestination.b as h
                content.k.invoke(this.first as r.g_2, navDestination, composer_1, 72)
            }
            return result
        } else {
            when (this.lambdaId) {
                2 -> {
                    val composer_1 = p1 as Q.p_2
                    if (((p2 as Number).toInt() and 3) == 2 && composer_1.x()) {
                        composer_1.L()
                    } else {
                        // Id 2 emits one layout node. Its modifier is modifier sized by N.b_2.c
                        // and N.b_2.d and then given the y.Z_2 in first, and its policy comes from
                        // y.d0_2.b.
                        val modifier_1 = androidx.compose.foundation.layout.a_2.i(
                            androidx.compose.foundation.layout.c_2.a(modifier, N.b_2.c, N.b_2.d),
                            this.first as y.Z_2
                        )
                        val measurePolicy = y.d0_2.b(y.j_2.d, c0.b_2.m, composer_1, 54)
                        val compoundKeyHash = composer_1.P
                        val currentCompositionLocalMap = composer_1.m()
                        val materialized = c0.a_2.d(composer_1, modifier_1)
                        val constructorLambda = B0.j_2.b
                        // Node emission runs in a fixed order that every layout branch repeats.
                        // First U(), then l(constructor) when composer_1.O is true or d0()
                        // otherwise. Then come the policy, the local map, the hash when needed and
                        // the modifier, each paired with a B0.j_2 setter, then the content, and
                        // finally p(true).
                        composer_1.U()
                        if (composer_1.O) {
                            composer_1.l(constructorLambda)
                        } else {
                            composer_1.d0()
                        }
                        Q.d_2.U(composer_1, measurePolicy, B0.j_2.f)
                        Q.d_2.U(composer_1, currentCompositionLocalMap, B0.j_2.e)
                        val setCompositeKeyHash = B0.j_2.g
                        // The hash is written when O is true or when the stored G() differs from
                        // P; otherwise this step is skipped.
                        if (composer_1.O || composer_1.G() != compoundKeyHash) {
                            b1.a_2.v(compoundKeyHash, composer_1, compoundKeyHash, setCompositeKeyHash)
                        }
                        Q.d_2.U(composer_1, materialized, B0.j_2.d)
                        (this.second as Y.a_2).invoke(rowScope, composer_1, 6)
                        // p(true) ends the sequence begun with U(); every node-emitting branch
                        // ends the same way.
                        composer_1.p(true)
                    }
                    return result
                }

                3 -> {
                    val composer_1 = p1 as Q.p_2
                    if (((p2 as Number).toInt() and 3) == 2 && composer_1.x()) {
                        composer_1.L()
                    } else {
                        // Id 3 passes the j member of the typography in first, together with the
                        // content in second, to N.x1.a.
                        val typography = this.first as N.y1_2
                        N.x1.a(typography.j, this.second as Y.a_2, composer_1, 0)
                    }
                    return result
                }
                4 -> {
                    val composer_1 = p1 as Q.p_2
                    if (((p2 as Number).toInt() and 3) == 2 && composer_1.x()) {
                        composer_1.L()
                    } else {
                        // Id 4 fills the full width (fraction 1.0f) and adds the E.C0_2 built
                        // around the y.l0_2 in first. It sizes with NaN for one bound and N.s0_2.a
                        // for the other before the I0.k.a step.
                        val modifier_1 = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        val sized = androidx.compose.foundation.layout.c_2.a(
                            c0.a_2.b(modifier_1, E.C0_2(18, this.first as y.l0_2)),
                            Float.NaN,
                            N.s0_2.a
                        )
                        val modifier_1_0 = I0.k.a(sized, false, C.a_2.a)
                        val spacing = N.s0_2.b
                        // Children are spaced by N.s0_2.b through y.g_2; emission then follows the
                        // same order as id 2.
                        val measurePolicy = y.d0_2.b(y.g_2(spacing), c0.b_2.m, composer_1, 54)

                        val compoundKeyHash = composer_1.P
                        val currentCompositionLocalMap = composer_1.m()
                        val materialized = c0.a_2.d(composer_1, modifier_1_0)
                        val constructorLambda = B0.j_2.b

                        composer_1.U()

                        if (composer_1.O) {
                            composer_1.l(constructorLambda)
                        } else {
                            composer_1.d0()
                        }

                        Q.d_2.U(composer_1, measurePolicy, B0.j_2.f)
                        Q.d_2.U(composer_1, currentCompositionLocalMap, B0.j_2.e)

                        val setCompositeKeyHash = B0.j_2.g
                        if (composer_1.O || composer_1.G() != compoundKeyHash) {
                            b1.a_2.v(compoundKeyHash, composer_1, compoundKeyHash, setCompositeKeyHash)
                        }
                        Q.d_2.U(composer_1, materialized, B0.j_2.d)
                        (this.second as Y.a_2).invoke(rowScope, composer_1, 6)
                        composer_1.p(true)
                    }
                    return result
                }
                5 -> {
                    val composer_1 = p1 as Q.p_2
                    if (((p2 as Number).toInt() and 3) == 2 && composer_1.x()) {
                        composer_1.L()
                    } else {
                        // Id 5 tags the modifier with the "indicator" id and emits a y.o_2 box.
                        // The box is filled with the c color of the N.g0_2 in second and shaped by
                        // N.M0_2.a(5, composer_1).
                        val modifier_1 = androidx.compose.ui.layout.a_2.c(modifier, "indicator")
                        val selectedItemState = this.first as Q.P0_2
                        val changed = composer_1.f(selectedItemState)
                        var rememberValue = composer_1.G()

                        // Remember pattern: the slot from G() is reused unless the state in first
                        // changed or the slot still equals the composer sentinel. In either of
                        // those cases a new N.j0_2(state, 0) is built and stored with a0.
                        if (changed || rememberValue === composer) {
                            rememberValue = N.j0_2(selectedItemState, 0)
                            composer_1.a0(rememberValue)
                        }
                        val modifier_1_0 = androidx.compose.ui.graphics.a_2.a(
                            modifier_1,
                            rememberValue as Function1<Any?, Unit>
                        )
                        val indicatorColor = (this.second as N.g0_2).c
                        y.o_2.a(
                            androidx.compose.foundation.a_2.b(modifier_1_0, indicatorColor, N.M0_2.a(5, composer_1)),
                            composer_1,
                            0
                        )
                    }
                    return result
                }
                6 -> {
                    val composer_1 = p1 as Q.p_2
                    if (((p2 as Number).toInt() and 3) == 2 && composer_1.x()) {
                        composer_1.L()
                    } else {
                        // Id 6 hands the ArrayList in second to the three-argument content in
                        // first.
                        val listRealList = this.second as ArrayList<*>
                        val content = this.first as Function3<Any?, Any?, Any?, Any?>
                        content.invoke(listRealList, composer_1, 0)
                    }
                    return result
                }
                7 -> {
                    val composer_1 = p1 as Q.p_2
                    if (((p2 as Number).toInt() and 0xb) == 2 && composer_1.x()) {
                        composer_1.L()
                    } else {
                        // Id 7 shows its content only while the string state in first is
                        // non-empty: "" has length 0 and hides it, while "a" shows it. s.d_2.n
                        // receives 250 for entering and 150 for exiting, both with the easing from
                        // O3.f_2.a.
                        val visible = ((this.first as Q.Y_2).value as String).length > 0
                        val easing = O3.f_2.a
                        androidx.compose.animation.a_2.c(
                            visible, null,
                            r.A_2.b(s.d_2.n(250, 0, easing, 2), 2),
                            r.A_2.c(s.d_2.n(150, 0, easing, 2), 2),
                            null,
                            Y.b_2.c(-1103069004, composer_1, E.C0_2(9, this.second as ActionHandler)),
                            composer_1, 1600512
                        )
                    }
                    return result
                }
                8 -> {
                    val composer_1 = p1 as Q.p_2
                    if (((p2 as Number).toInt() and 0xb) == 2 && composer_1.x()) {
                        composer_1.L()
                    } else {
                        // Id 8 pads by Dimens.dimension1 and lays out through y.t_2.a, following
                        // the same emit order as id 2.
                        val dimension1 = Dimens.dimension1
                        val modifierPadding = androidx.compose.foundation.layout.a_2.j(modifier, dimension1)
                        val policy = y.t_2.a(y.j_2.b, c0.b_2.n, composer_1, 0)
                        val comopundHash = composer_1.P
                        val compositionLamap = composer_1.m()
                        val composedModifierKt = c0.a_2.d(composer_1, modifierPadding)
                        val layoutConstructor = B0.j_2.b
                        composer_1.U()

                        if (composer_1.O) {
                            composer_1.l(layoutConstructor)
                        } else {
                            composer_1.d0()
                        }

                        Q.d_2.U(composer_1, policy, B0.j_2.f)
                        Q.d_2.U(composer_1, compositionLamap, B0.j_2.e)
                        val setCompositehash = B0.j_2.g

                        if (composer_1.O || composer_1.G() != comopundHash) {
                            b1.a_2.v(comopundHash, composer_1, comopundHash, setCompositehash)
                        }

                        Q.d_2.U(composer_1, composedModifierKt, B0.j_2.d)
                        val columnScope = y.v_2.a

                        // The label section sits inside a Q(-700024067) and p(false) pair, so the
                        // bracket is emitted whether or not a label is drawn.
                        composer_1.Q(-700024067)

                        // When first is null, the label and its spacer are left out and only the
                        // content in second runs. When first is set, the text uses the s color and
                        // the m text style read from composition locals, and is followed by
                        // y.c_2.b with modifier passed through c_2.e(dimension1).
                        val highLightLabel = this.first as String?
                        if (highLightLabel != null) {
                            val highlightText = (composer_1.k(N.A_2.a) as N.y_2).s
                            val labelLarge = (composer_1.k(N.z1_2.a) as N.y1_2).m
                            N.x1.b(
                                highLightLabel, null, highlightText, 0L, null, P0.A_2.i,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, labelLarge,
                                composer_1, 196608, 0, 65498
                            )
                            y.c_2.b(
                                composer_1,
                                androidx.compose.foundation.layout.c_2.e(modifier, dimension1)
                            )
                        }
                        // Ends the label bracket before the content in second is invoked with
                        // columnScope; p(true) then ends the node.
                        composer_1.p(false)
                        (this.second as Y.a_2).invoke(columnScope, composer_1, 6)
                        composer_1.p(true)
                    }
                    return result
                }
                9 -> {
                    val composer_1 = p1 as Q.p_2
                    if (((p2 as Number).toInt() and 0xb) == 2 && composer_1.x()) {
                        composer_1.L()
                    } else {
                        // Id 9 lays out three options spaced by 8f and keyed "dark", "light" and
                        // "system". The highlight string from first is the current key given to
                        // every option, and the C0.s_2 in second is passed to each option as its
                        // action.
                        val composer_policy = y.d0_2.b(y.g_2(8f), c0.b_2.l, composer_1, 6)
                        val compoundKeyHash = composer_1.P
                        val currentCompositionLocalMap = composer_1.m()
                        val materialized = c0.a_2.d(composer_1, modifier)
                        val constructor = B0.j_2.b
                        composer_1.U()

                        if (composer_1.O) {
                            composer_1.l(constructor)
                        } else {
                            composer_1.d0()
                        }

                        Q.d_2.U(composer_1, composer_policy, B0.j_2.f)
                        Q.d_2.U(composer_1, currentCompositionLocalMap, B0.j_2.e)
                        val compositeKeyHash = B0.j_2.g
                        if (composer_1.O || composer_1.G() != compoundKeyHash) {
                            b1.a_2.v(compoundKeyHash, composer_1, compoundKeyHash, compositeKeyHash)
                        }

                        Q.d_2.U(composer_1, materialized, B0.j_2.d)

                        val insting = UiHelpers.getStringComposable(2131886485, composer_1)
                        val actionStates = this.second as C0.s_2
                        val highlight = this.first as String
                        AppUtils.SelectableOption(insting, "dark", highlight, actionStates, composer_1, 48)
                        val instLight = UiHelpers.getStringComposable(2131886486, composer_1)
                        AppUtils.SelectableOption(instLight, "light", highlight, actionStates, composer_1, 48)
                        val instSystem = UiHelpers.getStringComposable(2131886487, composer_1)
                        AppUtils.SelectableOption(instSystem, "system", highlight, actionStates, composer_1, 48)

                        composer_1.p(true)
                    }
                    return result
                }

                10 -> {
                    val composer_1 = p1 as Q.p_2
                    if (((p2 as Number).toInt() and 0xb) == 2 && composer_1.x()) {
                        composer_1.L()
                    } else {
                        // Id 10 mirrors id 9 with the keys "system", "en" and "ar". One
                        // ActionHandler(7, context, state) is built each time this body runs and
                        // is shared by all three options. Each option reads the current key from
                        // the state's value.
                        val languageMutableState = this.second as Q.Y_2
                        val action_handler = ActionHandler(7, this.first as Context, languageMutableState)
                        val composer_policy = y.d0_2.b(y.g_2(8f), c0.b_2.l, composer_1, 6)

                        val compound_key_hash = composer_1.P
                        val compoisition_local_map = composer_1.m()
                        val materialized = c0.a_2.d(composer_1, modifier)
                        val constructor = B0.j_2.b

                        composer_1.U()

                        if (composer_1.O) {
                            composer_1.l(constructor)
                        } else {
                            composer_1.d0()
                        }

                        Q.d_2.U(composer_1, composer_policy, B0.j_2.f)
                        Q.d_2.U(composer_1, compoisition_local_map, B0.j_2.e)

                        val setCompisiteHashKey = B0.j_2.g
                        if (composer_1.O || composer_1.G() != compound_key_hash) {
                            b1.a_2.v(compound_key_hash, composer_1, compound_key_hash, setCompisiteHashKey)
                        }

                        Q.d_2.U(composer_1, materialized, B0.j_2.d)

                        val instString = UiHelpers.getStringComposable(2131886235, composer_1)
                        AppUtils.SelectableOption(instString, "system", languageMutableState.value as String, action_handler, composer_1, 48)
                        val enString = UiHelpers.getStringComposable(2131886234, composer_1)
                        AppUtils.SelectableOption(enString, "en", languageMutableState.value as String, action_handler, composer_1, 48)
                        val arString = UiHelpers.getStringComposable(2131886233, composer_1)
                        AppUtils.SelectableOption(arString, "ar", languageMutableState.value as String, action_handler, composer_1, 48)

                        composer_1.p(true)
                    }
                    return result
                }

                11 -> {
                    val composer_1 = p1 as Q.p_2
                    if (((p2 as Number).toInt() and 0xb) == 2 && composer_1.x()) {
                        composer_1.L()
                    } else {
                        // Id 11 wraps the remembered click action in a Q(223757479) and p(false)
                        // bracket.
                        composer_1.Q(223757479)
                        val scanProgress = this.first as ScanProgress
                        val progressChanged = composer_1.f(scanProgress)
                        val focusAction = this.second as C0.q_2
                        // The action is rebuilt when either scanProgress or focusAction reports a
                        // change, or while the slot still holds the sentinel. ActionDispatcher(19,
                        // ...) captures both values.
                        val changed = progressChanged or composer_1.f(focusAction)
                        var rememberValue = composer_1.G()
                        if (changed || rememberValue === composer) {
                            rememberValue = ActionDispatcher(19, scanProgress, focusAction)
                            composer_1.a0(rememberValue)
                        }
                        val predicate = rememberValue as Function0<Unit>
                        composer_1.p(false)

                        // Both chip colors come from the same color-scheme local: its a and b
                        // members go to N.b_2.a. The chip content is
                        // ScanProgressContent(scanProgress, 1).
                        val colorSchemeLocal = N.A_2.a
                        val rememberComposeLambda = Y.b_2.c(1663423145, composer_1, ScanProgressContent(scanProgress, 1))
                        AppUtils.SelectableChip(
                            predicate, null, false,
                            N.b_2.a(
                                (composer_1.k(colorSchemeLocal) as N.y_2).a,
                                (composer_1.k(colorSchemeLocal) as N.y_2).b,
                                composer_1
                            ),
                            rememberComposeLambda, composer_1, 24576, 6
                        )
                    }
                    return result
                }
                12 -> {
                    val composer_1 = p1 as Q.p_2
                    if (((p2 as Number).toInt() and 3) == 2 && composer_1.x()) {
                        composer_1.L()
                    } else {
                        // Id 12 builds its modifier in order. It applies I0.k.a, then the
                        // remembered a1.h(bounds, 1) callback, then a step given 1.0f when
                        // bounds.canCalculatePosition is true and 0.0f otherwise.
                        val semanticsModifier = I0.k.a(modifier, false, a1.b_2.e)
                        val bounds = this.first as a1.s_2
                        val changed = composer_1.h(bounds)

                        var rememberValue1 = composer_1.G()

                        // The callback is rebuilt only when h(bounds) reports a change or the slot
                        // still holds the sentinel.
                        if (changed || rememberValue1 === composer) {
                            rememberValue1 = a1.h(bounds, 1)
                            composer_1.a0(rememberValue1)
                        }
                        val on_globally = androidx.compose.ui.layout.a_2.e(
                            semanticsModifier,
                            rememberValue1 as Function1<Any?, Unit>
                        )
                        val placeholder = androidx.recyclerview.widget.d0_2.c(
                            on_globally,
                            if (bounds.canCalculatePosition) 1.0f else 0.0f
                        )
                        // The content is the SearchFieldContent built around the state in second.
                        // It is invoked inside the node after the modifier is set, with a1.d_2.c
                        // as the policy.
                        val contentLambda = Y.b_2.c(
                            606497925,
                            composer_1,
                            SearchFieldContent(this.second as Q.Y_2, 4)
                        )

                        val composer_policy = a1.d_2.c
                        val composition_list = composer_1.P
                        val currentCompositionLocalMap = composer_1.m()
                        val materializer = c0.a_2.d(composer_1, placeholder)
                        val compose_node = B0.j_2.b
                        composer_1.U()

                        if (composer_1.O) {
                            composer_1.l(compose_node)
                        } else {
                            composer_1.d0()
                        }

                        Q.d_2.U(composer_1, composer_policy, B0.j_2.f)
                        Q.d_2.U(composer_1, currentCompositionLocalMap, B0.j_2.e)
                        val compose_hash = B0.j_2.g

                        if (composer_1.O || composer_1.G() != composition_list) {
                            b1.a_2.v(composition_list, composer_1, composition_list, compose_hash)
                        }

                        Q.d_2.U(composer_1, materializer, B0.j_2.d)
                        contentLambda.invoke(composer_1, 6)
                        composer_1.p(true)
                    }
                    return result
                }
                13 -> {
                    val composer_1 = p1 as Q.p_2
                    if (((p2 as Number).toInt() and 3) == 2 && composer_1.x()) {
                        composer_1.L()
                    } else {
                        // Id 13 takes the item list from the v_2 factory in first and the cached
                        // index and key from the u_2 in second.
                        val itemContentFactory = this.first as androidx.compose.foundation.lazy.layout.v_2
                        val items = itemContentFactory.b.invoke() as androidx.compose.foundation.lazy.layout.w
                        val item_state = this.second as androidx.compose.foundation.lazy.layout.u_2
                        var index = item_state.c
                        val itemCount = items.b()
                        val key = item_state.a

                        // The cached index is stale when it is out of range or points at another key.
                        if (index >= itemCount || !items.c(index).equals(key)) {
                            // Worked case: c = 5 with itemCount 3 triggers the lookup by key. If
                            // items.a returns 1, c becomes 1 and item 1 is composed; a result of
                            // -1 leaves c unchanged and emits only an empty group.
                            index = items.a(key)
                            if (index != -1) {
                                item_state.c = index
                            }
                        }

                        // Separate group keys keep the found and not-found paths in distinct
                        // groups.
                        if (index != -1) {
                            composer_1.Q(-660479623)
                            androidx.compose.foundation.lazy.layout.o_2.d(items, itemContentFactory.a, index, item_state.a, composer_1, 0)
                            composer_1.p(false)
                        } else {
                            composer_1.Q(-660272047)
                            composer_1.p(false)
                        }

                        // Q.d_2.d runs for the key whether or not the item was found. Its
                        // Y1.l_2(7, item_state) callback is remembered per item_state.
                        val changed = composer_1.h(item_state)
                        var rememberedValue = composer_1.G()
                        if (changed || rememberedValue === composer) {
                            rememberedValue = Y1.l_2(7, item_state)
                            composer_1.a0(rememberedValue)
                        }
                        Q.d_2.d(key, rememberedValue as Function1<Any?, Any?>, composer_1)
                    }
                    return result
                }
                14 -> {
                    // Id 14 wraps the v_2 in first and the measure scope into B_2, rebuilds the
                    // constraints as W0.a_2, and returns the function in second's result, cast to
                    // z0.G_2.
                    val measureScope = p1 as z0.Y_2
                    val constraints = (p2 as W0.a_2).a
                    val scope_impl = B_2(this.first as androidx.compose.foundation.lazy.layout.v_2, measureScope)
                    val bounds = W0.a_2(constraints)
                    return (this.second as Function2<Any?, Any?, Any?>).invoke(scope_impl, bounds) as z0.G_2
                }
                0xf -> {
                    val composer_1 = p1 as Q.p_2
                    if (((p2 as Number).toInt() and 3) == 2 && composer_1.x()) {
                        composer_1.L()
                    } else {
                        // Id 15 stores the holder into holderState.b.value before invoking the
                        // content, so the content sees the holder from this pass.
                        val stateHolder = AppUtils.rememberSaveableStateHolder(composer_1)
                        val holderState = this.first as T_2
                        holderState.b.value = stateHolder
                        val function3 = this.second as Y.a_2
                        function3.invoke(holderState, composer_1, 0)
                    }
                    return result
                }
                0x10 -> {
                    // Id 16 fills first in order, using the IntRef in second as a cursor. At
                    // cursor 0 the element goes to index 0 and the cursor becomes 1. A cursor at
                    // or past the array size throws ArrayIndexOutOfBoundsException.
                    val element = p2 as h4.i_2
                    val index: Int = (this.second as Ref.IntRef).element++
                    val array = this.first as Array<h4.k?>
                    array[index] = element
                    return result
                }
                0x11 -> {
                    // Id 17 passes the change to Z_2.a with the w0.c_2 in first, then sends the
                    // delta, wrapped in v.s_2, through v_3 of second. When v_3 is null the delta
                    // is dropped, and the trySend result is not checked.
                    val change = p1 as v0.q_2
                    val delta = (p2 as i0.c_2).a
                    androidx.leanback.widget.Z_2.a(this.first as w0.c_2, change)
                    val channel = (this.second as v.r0_2).v_3
                    if (channel != null) {
                        channel.trySend(v.s_2(delta))
                    }
                    return result
                }
                0x12 -> {
                    // Id 18 moves the FloatRef by what anim_spec.a returns for the gap. With
                    // previous 10 and current 25, a receives 15; if a returns 6, the ref becomes
                    // 16.
                    val current = (p1 as Number).toFloat()
                    val float_ref = this.first as Ref.FloatRef
                    val previous = float_ref.element
                    val anim_spec = this.second as v.b0_2
                    float_ref.element = anim_spec.a(current - previous) + previous
                    return result
                }
                0x13 -> {
                    val composer_1 = p1 as Q.p_2
                    if (((p2 as Number).toInt() and 3) == 2 && composer_1.x()) {
                        composer_1.L()
                    } else {
                        // Id 19 is the body that id 20 creates: it invokes the content in first
                        // with the y.s_2 box scope held in second.
                        val function3 = this.first as Y.a_2
                        function3.invoke(this.second as y.s_2, composer_1, 0)
                    }
                    return result
                }
                0x14 -> {
                    val measureScope = p1 as z0.Y_2
                    val constraints = (p2 as W0.a_2).a
                    // Id 20 builds the box scope, wraps a k with id 19 in Y.a_2, and passes that
                    // content to measureScope.y along with Unit. It then returns what the z0.F_2
                    // in first yields for that content and the original constraints.
                    val boxScope = y.s_2(measureScope, constraints)
                    val func_result = k(19, this.second as Y.a_2, boxScope)
                    val content = measureScope.y(Unit, Y.a_2(-1945019079, func_result, true))
                    return (this.first as z0.F_2).c(measureScope, content, constraints)
                }
                else -> {
                    // Any id not handled above runs this body. It invokes the content in second
                    // only while the boolean in the f state of first is true.
                    val composer_1 = p1 as Q.p_2
                    if (((p2 as Number).toInt() and 3) == 2 && composer_1.x()) {
                        composer_1.L()
                    } else {
                        val value = (this.first as z0.t_2).f.value as Boolean
                        // The same value is passed to T and to g before branching, so both calls
                        // and the branch use a single read.
                        composer_1.T(value)
                        val some_change_thing = composer_1.g(value)
                        composer_1.Q(-869707859)

                        if (value) {
                            (this.second as Function2<Any?, Any?, Any?>).invoke(composer_1, 0)
                        } else {
                            // Taking the hidden path requires k_2 to be 0; otherwise Q.d_2.x is
                            // called with the message and a NullPointerException is thrown.
                            if (composer_1.k_2 != 0) {
                                Q.d_2.x("No nodes can be emitted before calling dactivateToEndGroup")
                                throw NullPointerException()
                            }
                            // When O is false: if g reported no change, K() is called. Otherwise
                            // d(false) is called on the writer L, R.f_2.c is added to its edits,
                            // the g to h range of F is passed with r to Q.d_2.r, and F.m()
                            // follows.
                            if (!composer_1.O) {
                                if (!some_change_thing) {
                                    composer_1.K()
                                } else {
                                    val slot_table = composer_1.F
                                    val groupStart = slot_table.g
                                    val groupEnd = slot_table.h
                                    val change_list_writer = composer_1.L
                                    change_list_writer.d(false)
                                    val edits = change_list_writer.b
                                    edits.h.X(R.f_2.c)
                                    Q.d_2.r(composer_1.r, groupStart, groupEnd)
                                    composer_1.F.m()
                                }
                            }
                        }
                        // Two p(false) calls end the sequence. Between them, x and y are reset to
                        // false and -1 when x is set and F.i equals y.
                        composer_1.p(false)
                        if (composer_1.x && composer_1.F.i == composer_1.y) {
                            composer_1.y = -1
                            composer_1.x = false
                        }
                        composer_1.p(false)
                    }
                    return result
                }
            }
        }
    }
}
