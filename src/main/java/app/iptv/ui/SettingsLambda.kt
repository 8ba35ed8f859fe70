/*
 * Acts as one three-argument function whose behaviour is picked by caseIndex, with capture holding
 * the single value that branch needs. Most branches take the composer as the second argument.
 * Their pattern is to reuse the value read from composer.G() and to build and store a new one
 * through composer.a0 only when an input changed or the read returned the shared empty marker.
 * Branch 1 keeps a mutable size holder and creates a branch 0 instance as its measure policy, and
 * branch 13 creates a branch 4 instance for the selected tab. Other branches measure layouts, open
 * a player route, draw text, a QR image and numbered step rows, and build an icon once. Any
 * caseIndex outside 0 to 17 runs the code after the when.
 */
package app.iptv.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.lifecycle.viewModelScope
import app.channels.MainViewModel
import app.gesture.PlayerControlsConfig
import app.hero.TintedBitmap
import app.security.SecurePrefs
import app.ui.theme.ThemeColors
import app.ui.util.AnimationUtils
import app.navigation.PlayerRoute
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import N.a1_2
import N.c1_2
import N.h1_2
import N.x1
import N.y1_2
import N.z1_2
import Q.O0_2
import Q.P0_2
import Q.Q0_2

/**
 * The arity 3 passed to Lambda matches invoke. Each branch casts capture to the type it expects,
 * so an index paired with the wrong capture fails with ClassCastException only when invoked.
 */
class SettingsLambda(
    val caseIndex: Int,
    val capture: Any?,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Needed because capture and remembered values are cast to generic Function types, which
     * cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val emptyMap = e4.w.a
        val modifierCompanion = c0.l_2.a
        // Identity checks against this value below tell whether a remembered slot was never
        // filled.
        val empty: Q.S_2 = Q.l_2.a
        val case = this.caseIndex
        val capture: Any? = this.capture
        when (case) {
           0 -> {
              val measureScope = p1 as z0.H_2
              val measurable = p2 as z0.E_2
              val constraints = (p3 as W0.a_2).a
              // minSize packs two Ints in one Long. For 0x0000006400000028 the high half is 100
              // and the low half is 40. Each half is passed to b3.o_2.l together with two bounds
              // read from the incoming constraints.
              val minSize = (capture as E.A0_2).f
              val placeable = measurable.b(
                 W0.a_2.b(
                    constraints,
                    b3.o_2.l((minSize shr 32).toInt(), W0.a_2.k(constraints), W0.a_2.i(constraints)),
                    0,
                    b3.o_2.l((minSize and 0xffffffffL).toInt(), W0.a_2.j(constraints), W0.a_2.h(constraints)),
                    0,
                    10,
                 )
              )
              // Reports the placeable's own size, with placement left to E.B0_2.
              return measureScope.Y(placeable.a, placeable.b, emptyMap, E.B0_2(placeable, 0))
           }
           1 -> {
              val composer = p2 as Q.p_2
              // Every path through this branch must reach composer.p(false) before returning, so
              // the group opened here is closed.
              composer.Q(1582736677)
              val density = composer.k(C0.A0_2.f) as W0.b_2
              val fontFamilyResolver = composer.k(C0.A0_2.i) as P0.o_2
              val layoutDirection = composer.k(C0.A0_2.l) as W0.k
              val style = capture as K0.K
              // Using the non-short-circuit or means both composer.f calls run on every pass. With
              // || the second call would be skipped whenever the first returned true.
              val styleChanged = composer.f(style) or composer.f(layoutDirection)
              var resolved = composer.G()
              if (styleChanged || resolved === empty) {
                 resolved = h2.c_2.M(style, layoutDirection)
                 composer.a0(resolved)
              }
              val resolvedStyle = resolved as K0.K
              val fontChanged = composer.f(fontFamilyResolver) or composer.f(resolvedStyle)
              var typeface = composer.G()
              if (fontChanged || typeface === empty) {
                 val spanStyle = resolvedStyle.a
                 val fontFamily = spanStyle.f
                 val weight = spanStyle.c
                 // A style with no weight, font style or synthesis falls back to P0.A_2.e, 0 and 1
                 // respectively before the resolver is called.
                 val fontWeight = weight ?: P0.A_2.e
                 val fontStyle = spanStyle.d
                 val fontStyleValue = fontStyle?.a ?: 0
                 val fontSynthesis = spanStyle.e
                 val fontSynthesisValue = fontSynthesis?.a ?: 1
                 typeface = (fontFamilyResolver as P0.q_2).b(fontFamily, fontWeight, fontStyleValue, fontSynthesisValue)
                 composer.a0(typeface)
              }
              val typefaceState = typeface as P0_2
              var cached = composer.G()
              // The holder is created only on the first pass. Later passes mutate the same
              // instance in place below rather than replacing it.
              if (cached === empty) {
                 val value = typefaceState.getValue()
                 val initialSize = E.A0_2()
                 cached = initialSize
                 initialSize.a = layoutDirection
                 initialSize.b = density
                 initialSize.c = fontFamilyResolver
                 initialSize.d = style
                 initialSize.e = value
                 initialSize.f = E.m0_2.b(style, density, fontFamilyResolver)
                 composer.a0(cached)
              }
              val minSize = cached as E.A0_2
              val value = typefaceState.getValue()
              // layoutDirection is compared by identity and the other four inputs by equals. Any
              // difference, for example a new density, recomputes f from the resolved style.
              if (layoutDirection !== minSize.a || density != minSize.b || fontFamilyResolver != minSize.c
                 || resolvedStyle != minSize.d || value != minSize.e) {
                 minSize.a = layoutDirection
                 minSize.b = density
                 minSize.c = fontFamilyResolver
                 minSize.d = resolvedStyle
                 minSize.e = value
                 minSize.f = E.m0_2.b(resolvedStyle, density, fontFamilyResolver)
              }
              // The measure policy is a branch 0 instance that captures this holder. Because the
              // holder is mutated in place, measuring reads the latest f even when the policy is
              // not rebuilt.
              val sizeChanged = composer.h(minSize)
              var measurePolicy = composer.G()
              if (sizeChanged || measurePolicy === empty) {
                 measurePolicy = SettingsLambda(0, minSize)
                 composer.a0(measurePolicy)
              }
              val result = androidx.compose.ui.layout.a_2.b(
                 modifierCompanion,
                 measurePolicy as Function3<Any?, Any?, Any?, Nothing>,
              )
              composer.p(false)
              return result
           }
           2 -> {
              val mod = p1 as c0.o_2
              val composer = p2 as Q.p_2
              composer.Q(1980580247)
              val density = composer.k(C0.A0_2.f) as W0.b_2
              var sizeHolder = composer.G()
              if (sizeHolder === empty) {
                 // The state starts at W0.j_2(0L) and is created once. Both actions below share
                 // it.
                 sizeHolder = Q.d_2.N(W0.j_2(0L), Q.S_2.f)
                 composer.a0(sizeHolder)
              }
              val sizeState = sizeHolder as Q.Y_2
              val manager = capture as I.P_2
              val managerChanged = composer.h(manager)
              var first = composer.G()
              // The first action depends only on manager and the second only on density, so each
              // is rebuilt independently of the other.
              if (managerChanged || first === empty) {
                 first = A.u_2(11, manager, sizeState)
                 composer.a0(first)
              }
              val firstAction = first as Function0<Nothing>
              val densityChanged = composer.f(density)
              var second = composer.G()
              if (densityChanged || second === empty) {
                 second = I.W_2(density, sizeState, 1)
                 composer.a0(second)
              }
              val secondAction = second as Function1<Any?, Nothing>
              I.F_2.a
              val result = c0.a_2.b(mod, E.u0_2(firstAction, secondAction))
              composer.p(false)
              return result
           }
           3 -> {
              val channelId = p1 as String
              // Going through Number accepts a boxed Int or Long. For channel "42", start 1000 and
              // duration 3600, the route is player/42?catchupStart=1000&catchupDur=3600.
              val catchupStart = (p2 as Number).toLong()
              val catchupDur = (p3 as Number).toInt()
              val playerRoute = PlayerRoute
              H1.F_2.j(capture as H1.F_2, "player/${channelId}?catchupStart=${catchupStart}&catchupDur=${catchupDur}", null, 6)
              return Unit
           }
           4 -> {
              val modifier = p1 as c0.o_2
              val composer = p2 as Q.p_2
              composer.Q(-1541271084)
              val tab = capture as a1_2
              val width = tab.b
              val spec = h1_2.a
              // The width and the offset both pass through s.g_2.a with the same spec h1_2.a,
              // giving two state objects.
              val widthState: P0_2 = s.g_2.a(width, spec, null, composer, 0, 12)
              val offsetState: P0_2 = s.g_2.a(tab.a, spec, null, composer, 0, 12)
              val filled = androidx.compose.foundation.layout.c_2.q(
                 androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
              )
              // The offset lambda is rebuilt only when its state object changes. The width value
              // is read directly during composition at the call below.
              val offsetChanged = composer.f(offsetState)
              var offset = composer.G()
              if (offsetChanged || offset === empty) {
                 offset = N.j0_2(offsetState, 1)
                 composer.a0(offset)
              }
              val result = androidx.compose.foundation.layout.c_2.n(
                 androidx.compose.foundation.layout.a_2.g(filled, offset as Function1<Any?, Nothing>),
                 (widthState.getValue() as W0.e_2).a,
              )
              composer.p(false)
              return result
           }
           5 -> {
              val composer = p2 as Q.p_2
              val changed = (p3 as Number).toInt()
              // When the masked flags equal 16 and composer.x() is true, the body is not run and
              // composer.L() is called instead. The same check appears in branches 7, 8, 10 and
              // 14.
              if ((changed and 0x51) == 16 && composer.x()) {
                 composer.L()
              } else {
                 // A null painter draws nothing, and no error is raised.
                 val painter = capture as j0.p_2?
                 if (painter != null) {
                    y.o_2.a(
                       androidx.compose.foundation.a_2.a(
                          androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f),
                          painter,
                       ),
                       composer,
                       0,
                    )
                 }
              }

              return Unit
           }
           6 -> {
              // A new XtreamLoginSave is built on every invocation and receives all three
              // arguments unchanged.
              return XtreamLoginSave(capture as MainViewModel)(p1, p2, p3)
           }
           7 -> {
              val composer = p2 as Q.p_2
              val changed = (p3 as Number).toInt()
              if ((changed and 0x51) == 16 && composer.x()) {
                 composer.L()
              } else {
                 // The order of the layout is: title, a gap of 4, a second line of text, a gap of
                 // 8, the optional QR box, a gap of 8, then three step rows separated by gaps of
                 // 4.
                 val title = D3.a_2.N(2131886463, composer)
                 val typography: Q0_2 = z1_2.a
                 val titleStyle = (composer.k(typography) as y1_2).l
                 val colorScheme: Q0_2 = N.A_2.a
                 x1.b(title, null, (composer.k(colorScheme) as N.y_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, titleStyle, composer, 0, 0, 65530)
                 val small = 4f
                 y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifierCompanion, small))
                 val urlStyle = (composer.k(typography) as y1_2).l
                 val urlWeight = P0.A_2.i
                 x1.b("https://portal.example/", null, (composer.k(colorScheme) as N.y_2).a, 0L, null, urlWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, urlStyle, composer, 196614, 0, 65498)
                 val medium = 8f
                 y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifierCompanion, medium))
                 // This group is opened and closed whether or not a bitmap is present. Only its
                 // contents vary.
                 composer.Q(17503463)
                 val qrBitmap = capture as Bitmap?
                 if (qrBitmap != null) {
                    // Box layout node around the QR image, emitted by hand.
                    val boxModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                    val measurePolicy = y.o_2.e(c0.b_2.e, false)
                    val compositeKey = composer.P
                    val locals = composer.m()
                    val materialized = c0.a_2.d(composer, boxModifier)
                    val constructor = B0.j_2.b
                    // The node is emitted in a fixed order: start, create through composer.l when
                    // composer.O is true or otherwise call d0, then set the measure policy,
                    // locals, composite key and modifier, then the content, then p(true).
                    composer.U()
                    if (composer.O) {
                       composer.l(constructor)
                    } else {
                       composer.d0()
                    }
                    Q.d_2.U(composer, measurePolicy, B0.j_2.f)
                    Q.d_2.U(composer, locals, B0.j_2.e)
                    val setCompositeKey = B0.j_2.g
                    // The composite key is written only when composer.O is true or the stored
                    // value differs from it.
                    if (composer.O || composer.G() != compositeKey) {
                       b1.a_2.v(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    Q.d_2.U(composer, materialized, B0.j_2.d)
                    // The bitmap is shown through TintedBitmap with a second resource string and
                    // the value 180.
                    TintedBitmap(qrBitmap, D3.a_2.N(2131886466, composer), 180, null, composer, 392, 8)
                    composer.p(true)
                 }
                 composer.p(false)
                 y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifierCompanion, medium))
                 AnimationUtils.StepRow("1", D3.a_2.N(2131886454, composer), composer, 6)
                 y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifierCompanion, small))
                 AnimationUtils.StepRow("2", D3.a_2.N(2131886453, composer), composer, 6)
                 y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifierCompanion, small))
                 AnimationUtils.StepRow("3", D3.a_2.N(2131886457, composer), composer, 6)
              }
              return Unit
           }
           8 -> {
              val composer = p2 as Q.p_2
              val changed = (p3 as Number).toInt()
              if ((changed and 0x51) == 16 && composer.x()) {
                 composer.L()
              } else {
                 AnimationUtils.StepRow("1", D3.a_2.N(2131886454, composer), composer, 6)
                 val gap = 6f
                 y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifierCompanion, gap))
                 AnimationUtils.StepRow("2", D3.a_2.N(2131886453, composer), composer, 6)
                 y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifierCompanion, gap))
                 AnimationUtils.StepRow("3", D3.a_2.N(2131886456, composer), composer, 6)
                 // A larger gap of 14 separates the step rows from the element built from the
                 // captured context.
                 y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 14f))
                 val context = capture as Context
                 h2.c_2.f(
                    I1.t_2(context, 1), null, androidx.recyclerview.widget.d0_2.a(1f, j0.u_2.b(0.4f, ThemeColors.outline)), R3.A_2.c, composer, 3456, 2
                 )
              }
              return Unit
           }
           9 -> {
              val composer = p2 as Q.p_2
              composer.Q(1766568031)
              val handler = capture as R3.n0_2
              val handlerChanged = composer.f(handler)
              var onClick = composer.G()
              if (handlerChanged || onClick === empty) {
                 onClick = R3.y0(handler, 0)
                 composer.a0(onClick)
              }
              val clickAction = onClick as Function0<Nothing>
              // The group is closed before N.D0.e is called, so it covers only the remembered
              // click lambda.
              composer.p(false)
              N.D0.e(clickAction, null, false, null, null, R3.B_2.a, composer, 196608, 30)
              return Unit
           }
           10 -> {
              val composer = p2 as Q.p_2
              val changed = (p3 as Number).toInt()
              if ((changed and 0x51) == 16 && composer.x()) {
                 composer.L()
              } else {
                 val labelStyle = (composer.k(z1_2.a) as y1_2).k
                 val weight = P0.A_2.f
                 // capture must be a String; any other type throws at the cast.
                 x1.b(capture as String, null, 0L, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                    composer, 196608, 0, 65502)
              }
              return Unit
           }
           11 -> {
              val composer = p2 as Q.p_2
              var icon = androidx.leanback.transition.d_2.d
              // The vector is built only while the static field is null. After the first build,
              // every later call reuses the stored instance.
              if (icon == null) {
                 // The builder is set up with a 24 by 24 size and viewport.
                 val builder = p0.e_2("Filled.Fullscreen", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                 p0.G_2.a
                 val fill = j0.V_2(j0.u_2.b)
                 val path = O0_2(1)
                 path.h(7.0f, 14.0f)
                 path.f(5.0f, 14.0f)
                 path.l(5.0f)
                 path.e(5.0f)
                 path.l(-2.0f)
                 path.f(7.0f, 17.0f)
                 path.l(-3.0f)
                 // Each a() call closes one of the four subpaths before the next one starts with
                 // h.
                 path.a()
                 path.h(5.0f, 10.0f)
                 path.e(2.0f)
                 path.f(7.0f, 7.0f)
                 path.e(3.0f)
                 path.f(10.0f, 5.0f)
                 path.f(5.0f, 5.0f)
                 path.l(5.0f)
                 path.a()
                 path.h(17.0f, 17.0f)
                 path.e(-3.0f)
                 path.l(2.0f)
                 path.e(5.0f)
                 path.l(-5.0f)
                 path.e(-2.0f)
                 path.l(3.0f)
                 path.a()
                 path.h(14.0f, 5.0f)
                 path.l(2.0f)
                 path.e(3.0f)
                 path.l(3.0f)
                 path.e(2.0f)
                 path.f(19.0f, 5.0f)
                 path.e(-5.0f)
                 path.a()
                 p0.e_2.a(builder, path.a, 0, fill)
                 icon = builder.b()
                 androidx.leanback.transition.d_2.d = icon
              }

              // The icon is drawn with a description from resources and the modifier taken from
              // the captured PlayerControlsConfig.
              V3.B_2.b(icon, D3.a_2.N(2131886382, composer), (capture as PlayerControlsConfig).iconModifier, 0L, composer, 0, 8)
              return Unit
           }
           12 -> {
              val composer = p2 as Q.p_2
              val secs = capture as Int?
              h2.c_2.k("Sleep in ${secs ?: 0}s", null, composer, 0, 2)
              return Unit
           }
           13 -> {
              val positions = p1 as List<*>
              val composer = p2 as Q.p_2
              val defaults = c1_2.a
              val indicatorColor = ThemeColors.tabIndicator
              // The int state indexes into positions, so an index outside the list throws. Reading
              // the state inside this lambda ties the indicator to the current selection.
              val selectedTab = positions[(capture as ParcelableSnapshotMutableIntState).g()] as a1_2
              // Wraps the selected tab in a branch 4 instance, which positions and sizes the
              // indicator.
              defaults.a(c0.a_2.b(modifierCompanion, SettingsLambda(4, selectedTab)), 0.0f, indicatorColor, composer, 384, 2)
              return Unit
           }
           14 -> {
              val composer = p2 as Q.p_2
              val changed = (p3 as Number).toInt()
              if ((changed and 0x51) == 16 && composer.x()) {
                 composer.L()
              } else {
                 (capture as Y.a_2).invoke(composer, 6)
              }
              return Unit
           }
           15 -> {
              val measureScope = p1 as z0.H_2
              // The incoming constraints are passed on unchanged, so the reported size is exactly
              // the child's measured size.
              val placeable = (p2 as z0.E_2).b((p3 as W0.a_2).a)
              val width = placeable.a
              val height = placeable.b
              val transitionScope = capture as r.u_2
              return measureScope.Y(width, height, emptyMap, R3.n0_2(13, placeable, transitionScope))
           }
           16 -> {
              val composer = p2 as Q.p_2
              composer.Q(438406499)
              composer.p(false)
              // Opens and immediately closes an empty group, then returns capture unchanged.
              return capture as s.A_2
           }
           17 -> {
              val change = p2 as v0.q_2
              // Reads the change's c value and passes it to c on the captured object's b.
              val position = change.c
              (capture as E.c0_2).b.c(position)
              return Unit
           }
        }
        // Reached for any caseIndex not handled above, such as 18 or a negative value. The y.O_2
        // wrapper is rebuilt only when state changes.
        val composer = p2 as Q.p_2
        composer.Q(-1415685722)
        val state = capture as y.l0_2
        val stateChanged = composer.f(state)
        var remembered = composer.G()
        if (stateChanged || remembered === empty) {
           remembered = y.O_2(state)
           composer.a0(remembered)
        }
        val result = remembered as y.O_2
        composer.p(false)
        return result
    }
}
