/*
 * Dispatches one-argument callbacks by caseIndex: each case casts the argument and the two
 * captured objects, traverser and current, to the types that case needs, then acts on them. Cases
 * cover player and menu actions, search text, focus changes, the app language, layout placement,
 * drawing, size animation specs, velocity tracking, scrolling, touch filtering and an insets
 * listener count. Some cases return a follow-up object built from the same captured pair instead
 * of Unit. Because every cast is unchecked, the caller must pair each caseIndex with objects of
 * the matching types, or the cast throws ClassCastException.
 */
package app.iptv.ui2

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.MotionEvent
import android.view.View
import app.channels.ChannelSearchViewModel
import app.channels.PlayerViewModel
import app.gesture.GestureState
import app.hero.LazyItemLambda
import app.iptv.ChipItemContent
import app.iptv.DisposableResult
import app.model.ChannelKey
import app.model.ContentItem
import app.model.TvProgram
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import java.util.Objects

/**
 * Lambda implementations selected by [caseIndex].
 */
class ActionHandler(
    val caseIndex: Int,
    val traverser: Any?,
    val current: Any?
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The branch for an index is fixed at construction, so an instance only ever runs one
        // case; any index above 27 falls to the insets branch.
        when (caseIndex) {
            0 -> {
                (traverser as PlayerViewModel).setSleepTimer(p1 as Int?)
                (current as GestureState).closeMenu()
                // Sets the sleep timer before closing the menu, so the value picked in the menu is
                // applied even though the menu goes away.
                return Unit
            }
            1 -> {
                // A null or foreign argument fails this cast at once, before anything is added.
                val lazyListScope = p1 as z.f_2
                val list = traverser as List<Any?>
                val size = list.size
                // Key and content-type lambdas are both built over the same list (selectors 18 and
                // 19), so entry i gets both from list[i].
                val keyFactory = LazyItemLambda(list, 18)
                val contentTypeFactory = LazyItemLambda(list, 19)
                val onItem = current as (Any?) -> Any?
                val itemContent = ChipItemContent(1, list, onItem)
                // The item count comes from the list itself, so the count and the lambdas indexing
                // that list stay in step.
                lazyListScope.p(size, keyFactory, contentTypeFactory, Y.a_2(-632812321, itemContent, true))
                return Unit
            }
            2 -> {
                // Appends one typed character to the text held in current, e.g. "ne" plus 'w'
                // gives "new".
                val charValue = p1 as Char
                // The new text is handed to the ActionHandler in traverser; current is not written
                // here.
                val result = ((current as Q.Y_2).getValue() as String?) + charValue
                (traverser as ActionHandler).invoke(result)
                return Unit
            }
            3 -> {
                // Stores the query first and then starts the search, so the shown text and the
                // search request use the same string.
                val query = p1 as String
                (current as Q.Y_2).setValue(query)
                (traverser as ChannelSearchViewModel).search(query)
                return Unit
            }
            4 -> {
                val program = p1 as TvProgram
                // Pairs the program with the id of the channel captured in current, so the
                // callback in traverser gets (channelId, program).
                val channelId = (current as ChannelKey).id
                (traverser as (Any?, Any?) -> Any?).invoke(channelId, program)
                return Unit
            }
            5 -> {
                val focusState = p1 as h0.u_2
                // The focus flag is written on every change, both gain and loss.
                val focused: Boolean = focusState.b()
                (current as Q.Y_2).setValue(focused)
                // The follow-up action runs only when focus is gained.
                if (focusState.b()) {
                    (traverser as OnFocusedAction).invoke()
                }
                return Unit
            }
            6 -> {
                val focusState = p1 as h0.u_2
                // Reports the captured ContentItem only on focus gain; losing focus does nothing.
                if (focusState.b()) {
                    (traverser as (Any?) -> Any?).invoke(current as ContentItem)
                }
                return Unit
            }
            7 -> {
                val langCode = p1 as String
                // Does nothing when the chosen code equals the stored one, so picking the current
                // language neither writes settings nor recreates the activity.
                if (langCode != (current as Q.Y_2).getValue() as String?) {
                    val context = traverser as Context
                    // Mode 0 is Context.MODE_PRIVATE; apply() writes in the background, so the
                    // stored value may land after recreate() is called.
                    context.getSharedPreferences("UmaIptvSettings", 0).edit()
                        .putString("app_language", langCode).apply()

                    // Apply the new application locales
                    val locales: i1.e_2 = if (langCode == "system") {
                        // The literal "system" selects i1.e_2.b; any other code is passed to
                        // i1.e_2.a.
                        i1.e_2.b
                    } else {
                        i1.e_2.a(langCode)
                    }
                    Objects.requireNonNull(locales)
                    // On API 33 and above the tags go through the platform path; below that the
                    // value is stored in a shared field, and only when it differs from what is
                    // already there.
                    if (Build.VERSION.SDK_INT >= 33) {
                        val localeManager = androidx.appcompat.app.l_2.b()
                        if (localeManager != null) {
                            androidx.appcompat.app.j_2.b(
                                localeManager,
                                androidx.appcompat.app.i_2.a(locales.a.a.toLanguageTags())
                            )
                        }
                    } else if (locales != androidx.appcompat.app.l_2.c) {
                        // The lock makes the store and the follow-up call one step with respect to
                        // other code that holds the same lock.
                        synchronized(androidx.appcompat.app.l_2.j_3) {
                            androidx.appcompat.app.l_2.c = locales
                            androidx.appcompat.app.l_2.a()
                        }
                    }

                    // Update state and recreate the activity
                    (current as Q.Y_2).setValue(langCode)
                    // A Context that is not an Activity skips recreate(); the settings and state
                    // are still updated.
                    val activity = traverser as? Activity
                    activity?.recreate()
                }
                return Unit
            }
            8 -> {
                // Combines the incoming c0.o_2 with the captured one and hands the result to
                // traverser.
                val combined = (p1 as c0.o_2).g(current as c0.o_2)
                (traverser as B0.H_2).Z(combined)
                return Unit
            }
            9 -> {
                val popup = traverser as a1.s_2
                // Sets the position provider before calling m() on the popup.
                popup.setPositionProvider(current as a1.v_2)
                popup.m()
                return a1.f_2()
            }
            10 -> {
                val queue = traverser as androidx.compose.foundation.lazy.layout.T_2
                // Removes current from queue.c and returns a C0.c0_2 built with selector 8 and the
                // same pair.
                queue.c.remove(current)
                return C0.c0_2(8, queue, current)
            }
            11 -> {
                val placementScope = p1 as z0.N_2
                // Places traverser at offset (0, 0) with the layer block taken from current.
                val layerBlock = (current as j0.o_2).p
                z0.N_2.h(placementScope, traverser as z0.O_2, 0, 0, layerBlock, 4)
                return Unit
            }
            12 -> {
                val placementScope = p1 as z0.N_2
                val layerBlock = (current as j0.U_2).F
                z0.N_2.h(placementScope, traverser as z0.O_2, 0, 0, layerBlock, 4)
                return Unit
            }
            13 -> {
                val placementScope = p1 as z0.N_2
                // Unlike the two cases above, this one places at (0, 0) with a z-index read from
                // current and passes no layer block.
                val zIndex = (current as r.u_2).c.g()
                val placeable = traverser as z0.O_2
                val position = h2.c_2.i(0, 0)
                z0.N_2.a(placementScope, placeable)
                placeable.l0(W0.h.c(position, placeable.e), zIndex, null)
                return Unit
            }
            14 -> {
                // Picks the size animation spec for a transition from segment.a() to segment.c().
                val segment = p1 as s.c0_2
                val anim = traverser as r.k
                val fromKey = segment.a()
                val sizeStates = anim.d
                val fromState = sizeStates.e(fromKey) as Q.P0_2?
                val fromSize = if (fromState != null) (fromState.getValue() as W0.j_2).a else 0L
                var toSize = 0L
                val toState = sizeStates.e(segment.c()) as Q.P0_2?
                if (toState != null) {
                    toSize = (toState.getValue() as W0.j_2).a
                }
                val spec = (current as r.j_2).b.getValue() as r.M_2?
                if (spec != null) {
                    // A spec that is absent, or that returns null for this pair, falls through to
                    // the default built below.
                    val res = spec.b.invoke(W0.j_2(fromSize), W0.j_2(toSize)) as s.A_2?
                    if (res != null) {
                        return res
                    }
                }
                // Default returned when no spec result is available.
                return s.d_2.m(0f, 0f, null, 7)
            }
            15 -> {
                val owner = traverser as s.I_2
                val entries = owner.a
                val item = current as s.F_2
                // Adds the item and then sets owner.b to true; the returned C0.c0_2 carries the
                // same owner and item.
                entries.c(item)
                owner.b.setValue(true)
                return C0.c0_2(9, owner, item)
            }
            16 -> {
                val transition = current as s.g0_2
                // CoroutineStart.UNDISPATCHED runs the block in the calling thread up to its first
                // suspension point before launch returns.
                val block = s.f0_2(transition, null)
                (traverser as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = block as suspend CoroutineScope.() -> Unit
                )
                return DisposableResult(4)
            }
            17 -> {
                val resource = traverser as s.g0_2
                val child = current as s.g0_2
                // Adds child to resource.j before returning the follow-up object.
                resource.j.add(child)
                return C0.c0_2(10, resource, child)
            }
            18 -> {
                val resource = traverser as s.g0_2
                val animation = current as s.b0_2
                // Unlike cases 17 and 19, this case adds nothing to resource before building the
                // follow-up object.
                return C0.c0_2(11, resource, animation)
            }
            19 -> {
                val resource = traverser as s.g0_2
                val animation = current as s.e0_2
                // Adds animation to resource.i before returning the follow-up object.
                resource.i.add(animation)
                return C0.c0_2(12, resource, animation)
            }
            20 -> {
                val drawScope = p1 as B0.J
                // Calls a() on the draw scope before drawing, in both draw cases.
                drawScope.a()
                l0.d_2.K(drawScope, (traverser as j0.I_2).a, current as j0.V_2, 0f, null, 60)
                return Unit
            }
            21 -> {
                val drawScope = p1 as B0.J
                drawScope.a()
                // Same as case 20, but traverser is itself the j0.j_2 to draw rather than a holder
                // read through its field a.
                l0.d_2.K(drawScope, traverser as j0.j_2, current as j0.V_2, 0f, null, 60)
                return Unit
            }
            22 -> {
                (traverser as x.k).c(current as x.i_2)
                return Unit
            }
            23 -> {
                (traverser as androidx.compose.foundation.lazy.layout.i_2).a.n(current as v.h)
                return Unit
            }
            24 -> {
                // Feeds the pointer change into the tracker, reads the per-axis velocity, resets
                // the tracker and sends the result as a fling.
                val change = p1 as v0.q_2
                val tracker = traverser as w0.c_2
                androidx.leanback.widget.Z_2.a(tracker, change)
                val node = current as v.r0_2
                val maxVelocity = (B0.f_2.i(node, C0.A0_2.q) as C0.k1_2).a()
                val limit = D3.a_2.p(maxVelocity, maxVelocity)
                // Both components must be above zero; because NaN > 0f is false, a NaN limit is
                // rejected too, e.g. a limit of (0, 500) is rejected.
                if (!(W0.o_2.b(limit) > 0f) || !(W0.o_2.c(limit) > 0f)) {
                    androidx.leanback.transition.h.z(
                        "maximumVelocity should be a positive value. You specified=" + W0.o_2.f(limit)
                    )
                    throw NullPointerException()
                }
                val xLimit = W0.o_2.b(limit)
                val xTracker = tracker.a
                // Each axis is computed from its own tracker with its own limit.
                val xVelocity = xTracker.b(xLimit)
                val yLimit = W0.o_2.c(limit)
                val yTracker = tracker.b
                val velocity = D3.a_2.p(xVelocity, yTracker.b(yLimit))
                // Clearing both trackers and tracker.c after reading makes the next gesture start
                // from empty history.
                e4.n_2.O(xTracker.d, null)
                xTracker.e = 0
                e4.n_2.O(yTracker.d, null)
                yTracker.e = 0
                tracker.c = 0L
                val channel = node.v_3
                if (channel != null) {
                    // NaN components become 0f, so the sent velocity is always a number.
                    val flingVelocity = D3.a_2.p(
                        if (W0.o_2.b(velocity).isNaN()) 0f else W0.o_2.b(velocity),
                        if (!W0.o_2.c(velocity).isNaN()) W0.o_2.c(velocity) else 0f
                    )
                    // trySend does not suspend; when the channel cannot take the value it is
                    // dropped, and with no channel nothing is sent.
                    channel.trySend(v.u_2(flingVelocity))
                }
                return Unit
            }
            25 -> {
                val delta = (p1 as v.s_2).a
                // The third argument picks the axis: 1 for horizontal and 2 otherwise, with 0f for
                // the other component.
                val consumed = if ((current as v.z0_2).d == v.T_2.Horizontal) {
                    i0.c_2.a(delta, 0f, 1)
                } else {
                    i0.c_2.a(delta, 0f, 2)
                }
                val logic = (traverser as v.w0_2).a
                // logic.g is set to 1 before either path reads it.
                logic.g = 1
                val effect = logic.b
                // The effect gets the delta only when it exists and one of logic.a.c() or
                // logic.a.a() is true; otherwise v.z0_2.a handles it.
                if (effect != null && (logic.a.c() || logic.a.a())) {
                    effect.c(consumed, logic.g, logic.j)
                } else {
                    v.z0_2.a(logic, logic.h, consumed, 1)
                }
                return Unit
            }
            26 -> {
                val transitionState = traverser as v.a1_2
                val pending = transitionState.e
                // The pending value is reset to 0 before the callback runs, so it is reported only
                // once even if the callback reads the state again.
                transitionState.e = 0f
                (current as (Any?) -> Any?).invoke(pending)
                return Unit
            }
            27 -> {
                val event = p1 as MotionEvent
                val actionMasked = event.actionMasked
                val filter = current as v0.u_2
                // actionMasked 0 is MotionEvent.ACTION_DOWN; only the down event's result sets the
                // dispatch mode for the gesture.
                if (actionMasked == 0) {
                    val onTouchEvent = filter.a
                    if (onTouchEvent == null) {
                        kotlin.jvm.internal.l_2.k("onTouchEvent")
                        throw NullPointerException()
                    }
                    // A handled down event stores 2 in traverser.b and an unhandled one stores 3.
                    val dispatch = if (!(onTouchEvent.invoke(event) as Boolean)) 3 else 2
                    (traverser as G4.e_2).b = dispatch
                } else {
                    val onTouchEvent = filter.a
                    if (onTouchEvent == null) {
                        kotlin.jvm.internal.l_2.k("onTouchEvent")
                        throw NullPointerException()
                    }
                    // For every event after the down, the callback's result is ignored.
                    onTouchEvent.invoke(event)
                }
                return Unit
            }
            else -> {
                // insetsHolder.t counts the users of the view's listener.
                val insetsHolder = traverser as y.m0_2
                val count = insetsHolder.t
                val view = current as View
                // First user registers the insets listener on the view
                if (count == 0) {
                    val listener = insetsHolder.u
                    m1.F_2.u(view, listener)
                    // Insets are requested now only when the view is already attached; the attach
                    // listener added next covers a later attach.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    m1.P_2.h(view, listener)
                }
                // The count rises on every call, including the first; the returned C0.c0_2 carries
                // the holder and view for a later release.
                insetsHolder.t++
                return C0.c0_2(13, insetsHolder, view)
            }
        }
    }
}
