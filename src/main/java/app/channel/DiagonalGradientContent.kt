/*
 * Lays out a screen as three nested layout groups, marked Column, Row and Box, around AppNavHost,
 * and picks the navigation elements from darkTheme, showLabel, enabled and label. With darkTheme
 * false and showLabel true, a NavRail sits in the Row beside the host. With darkTheme true, the
 * Box may add the N.X_2.a element over the host and the Column ends with a BottomBar. invoke reads
 * only p2 and p3, and the open and close calls must stay paired in the order shown.
 */
package app.channel

import app.common.Outlines
import app.hero.NavRailKt
import app.main.AppNavGraph
import app.navigation.Screen
import kotlin.jvm.internal.Lambda

class DiagonalGradientContent(
    @JvmField val darkTheme: Boolean,
    @JvmField val showLabel: Boolean,
    @JvmField val label: String,
    @JvmField val onClick: H1.p_2,
    @JvmField val enabled: Boolean,
    @JvmField val iconDescription: H1.F_2,
    @JvmField val content: String
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Q.p_2
        val changed = (p3 as Number).toInt()
        // When changed masked with 0x51 equals exactly 16 and composer.x() returns true, only
        // composer.L() runs. For example, changed 16 qualifies, but changed 17 does not, because
        // bit 0x01 survives the mask.
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.L()
        } else {
            val modifier = c0.l_2.a
            val fillModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F)
            val insets: Any?
            if (darkTheme) {
                composer.Q(1605762254)
                val windowInsets = y.b_2.e(composer)
                composer.p(false)
                insets = windowInsets.f
            } else {
                composer.Q(1605763183)
                val windowInsets = y.b_2.e(composer)
                composer.p(false)
                insets = windowInsets.k
            }
            val paddedModifier = c0.a_2.b(fillModifier, E.C0_2(18, insets))

            // Column
            val columnPolicy = y.t_2.a(y.j_2.b, c0.b_2.n, composer, 0)
            val columnKeyHash = composer.P
            val columnLocals = composer.m()
            val columnModifier = c0.a_2.d(composer, paddedModifier)
            val nodeFactory = B0.j_2.b
            composer.U()
            // Row and Box repeat this step: composer.l(nodeFactory) when composer.O is true, else
            // composer.d0(). Then the policy, locals and modifier go through Q.d_2.U with the
            // B0.j_2 setters.
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = B0.j_2.f
            Q.d_2.U(composer, columnPolicy, setMeasurePolicy)
            val setLocals = B0.j_2.e
            Q.d_2.U(composer, columnLocals, setLocals)
            val setKeyHash = B0.j_2.g
            // applyCompositeKeyHash runs when composer.O is true or when composer.G() no longer
            // equals the hash read at the start of the group.
            if (composer.O || composer.G() != columnKeyHash) {
                Outlines.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = B0.j_2.d
            Q.d_2.U(composer, columnModifier, setModifier)

            // Row
            val rowModifier = y.v_2.a(modifier)
            val rowPolicy = y.d0_2.b(y.j_2.a, c0.b_2.l, composer, 0)
            val rowKeyHash = composer.P
            val rowLocals = composer.m()
            val rowMaterialized = c0.a_2.d(composer, rowModifier)
            composer.U()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            Q.d_2.U(composer, rowPolicy, setMeasurePolicy)
            Q.d_2.U(composer, rowLocals, setLocals)
            if (composer.O || composer.G() != rowKeyHash) {
                Outlines.applyCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            Q.d_2.U(composer, rowMaterialized, setModifier)
            val rowScope = y.g0_2.a
            composer.Q(-1337450401)
            val navController = onClick
            val showNavigation = showLabel
            val currentRoute = label
            val enabledFlag = enabled
            // With showLabel false, neither NavRail nor the BottomBar appears, whatever darkTheme
            // is; onClick and label feed both of them.
            if (!darkTheme && showNavigation) {
                NavRailKt.NavRail(currentRoute, navController, null, enabledFlag, composer, 3072)
            }
            composer.p(false)

            // Box
            val boxModifier = rowScope.a(modifier, true)
            val boxPolicy = y.o_2.e(c0.b_2.a, false)
            val boxKeyHash = composer.P
            val boxLocals = composer.m()
            val boxMaterialized = c0.a_2.d(composer, boxModifier)
            composer.U()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            Q.d_2.U(composer, boxPolicy, setMeasurePolicy)
            Q.d_2.U(composer, boxLocals, setLocals)
            if (composer.O || composer.G() != boxKeyHash) {
                Outlines.applyCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            Q.d_2.U(composer, boxMaterialized, setModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val hostModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F)
            val startDestination = content
            val navHostController = iconDescription
            // content is passed as the start destination of AppNavHost and iconDescription as its
            // controller. The same iconDescription object later feeds the N.X_2.a click action
            // through H1.q_2.
            AppNavGraph.AppNavHost(navHostController, startDestination, hostModifier, composer, 392)
            composer.Q(1060614494)
            // All three conditions are required: darkTheme, enabled, and label appearing in
            // Screen.topLevelRoutes. A label absent from that list hides the element even when
            // darkTheme is true.
            if (darkTheme && enabledFlag && (Screen.topLevelRoutes as Iterable<Any?>).contains(currentRoute)) {
                val onFabClick = H1.q_2(navHostController, 27)
                val fabModifier = androidx.compose.foundation.layout.a_2.j(boxScope.a(modifier, c0.b_2.k), 16)
                val localColorScheme = N.A_2.a
                val containerColor = (composer.k(localColorScheme) as N.y_2).a
                val contentColor = (composer.k(localColorScheme) as N.y_2).b
                N.X_2.a(onFabClick, fabModifier, null, containerColor, contentColor, null, null, composer, 12582912)
            }
            composer.p(false)
            // These two p(true) calls pair, last opened first, with the Box and Row openings. This
            // places the BottomBar below inside the Column after the Row, and the final p(true)
            // pairs with the Column.
            composer.p(true)
            composer.p(true)
            composer.Q(565859354)
            if (darkTheme && showNavigation) {
                val windowInsets = y.b_2.e(composer)
                BottomNavigation.BottomBar(
                    currentRoute,
                    navController,
                    c0.a_2.b(modifier, E.C0_2(18, windowInsets.e)),
                    composer,
                    0
                )
            }
            composer.p(false)
            composer.p(true)
        }
        return Unit
    }
}
