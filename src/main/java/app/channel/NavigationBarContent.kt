/*
 * Renders one navigation bar entry per Triple in BottomNavigation.items; each Triple holds a
 * Screen, an icon and a string resource id. For each entry, the code decides selection from route
 * and keeps a click action across calls unless onSelect or the screen changes. It then wraps the
 * icon and label through Y.b_2.c and resolves seven colors before calling s0_2.b.
 */
package app.channel

import N.g0_2
import N.s0_2
import Q.Q0_2
import app.data.dao.UiHelpers
import app.iptv.ui2.ActionDispatcher
import app.iptv.ui2.ColoredText
import app.navigation.ChannelsRoute
import app.navigation.Screen
import kotlin.jvm.internal.Lambda
import y.f0_2

class NavigationBarContent(
    @JvmField val route: String?,
    @JvmField val onSelect: H1.p_2,
    @JvmField val iconSize: Float,
    @JvmField val tint: Long
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val rowScope = p1 as f0_2
        val composer = p2 as Q.p_2
        val changed = (p3 as Number).toInt()
        // Only when the bits of changed under 0xe are zero is composer.f(rowScope) consulted,
        // adding 4 if it returns true and 2 otherwise. For changed 0 with f true, dirty is 4, and
        // the skip test below fails because 4 and 0x5b is 0, not 18.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(rowScope)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && composer.x()) {
            composer.L()
        } else {
            for (item in BottomNavigation.items as List<Triple<*, *, *>>) {
                val screen = item.first as Screen
                val icon = item.second as p0.f_2
                val label = UiHelpers.stringResource((item.third as Number).toInt(), composer)
                val screenRoute = screen.route
                val currentRoute = route
                // The channels tab also stays selected while a category's channel list is shown
                val selected = if (currentRoute != screenRoute) {
                    screen == ChannelsRoute.INSTANCE && currentRoute == "channels/category/{categoryId}"
                } else {
                    true
                }
                composer.Q(-811743000)
                val navController = onSelect
                // The click action is rebuilt when composer.f reports a change in onSelect or
                // screen, or when composer.G() returns Q.l_2.a; the new ActionDispatcher is stored
                // with a0. Otherwise the stored one is reused.
                val invalid = composer.f(navController) or composer.f(screen)
                var rememberedClick = composer.G()
                if (invalid || rememberedClick === Q.l_2.a) {
                    rememberedClick = ActionDispatcher(26, navController, screen)
                    composer.a0(rememberedClick)
                }
                val onClickAction = rememberedClick as () -> Unit
                composer.p(false)
                val iconLambda = Y.b_2.c(-446117980, composer, TextLabelLambda(icon, label, iconSize))
                val labelLambda = Y.b_2.c(1184736705, composer, ColoredText(label, 1, tint))
                val localColorScheme: Q0_2 = N.A_2.a
                // Selected icon and text start from field a, unselected icon and text from s, and
                // the indicator from r; any color still equal to 16L takes the matching default.
                var selectedIconColor = (composer.k(localColorScheme) as N.y_2).a
                var selectedTextColor = (composer.k(localColorScheme) as N.y_2).a
                var unselectedIconColor = (composer.k(localColorScheme) as N.y_2).s
                var unselectedTextColor = (composer.k(localColorScheme) as N.y_2).s
                var indicatorColor = (composer.k(localColorScheme) as N.y_2).r
                val unspecifiedColor = j0.u_2.g
                val colorScheme = composer.k(localColorScheme) as N.y_2
                // Defaults are built once per colorScheme object and stored in its Q field, so
                // later entries and later calls reuse them.
                var defaults: g0_2? = colorScheme.Q
                if (defaults == null) {
                    val iconToken = P.m_2.e
                    val labelToken = P.m_2.f
                    defaults = g0_2(
                        N.A_2.c(colorScheme, 15),
                        N.A_2.c(colorScheme, 18),
                        N.A_2.c(colorScheme, 32),
                        N.A_2.c(colorScheme, iconToken),
                        N.A_2.c(colorScheme, labelToken),
                        j0.u_2.b(0.38F, N.A_2.c(colorScheme, iconToken)),
                        j0.u_2.b(0.38F, N.A_2.c(colorScheme, labelToken))
                    )
                    colorScheme.Q = defaults
                }
                if (selectedIconColor == 16L) {
                    selectedIconColor = defaults.a
                }
                if (selectedTextColor == 16L) {
                    selectedTextColor = defaults.b
                }
                if (indicatorColor == 16L) {
                    indicatorColor = defaults.c
                }
                if (unselectedIconColor == 16L) {
                    unselectedIconColor = defaults.d
                }
                if (unselectedTextColor == 16L) {
                    unselectedTextColor = defaults.e
                }
                val disabledIconColor = if (unspecifiedColor != 16L) unspecifiedColor else defaults.f
                val disabledTextColor = if (unspecifiedColor != 16L) unspecifiedColor else defaults.g
                // The flags parse as (dirty and 0xe) or 0x180c00, so dirty 4 gives 0x180c04.
                s0_2.b(
                    rowScope, selected, onClickAction, iconLambda, null, false, labelLambda, false,
                    g0_2(
                        selectedIconColor, selectedTextColor, indicatorColor, unselectedIconColor,
                        unselectedTextColor, disabledIconColor, disabledTextColor
                    ),
                    null, composer, dirty and 0xe or 0x180c00
                )
            }
        }
        return Unit
    }
}
