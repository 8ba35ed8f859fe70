package app.nav

import H1.A_2
import H1.D_2
import H1.F_2
import androidx.leanback.transition.c_2
import androidx.leanback.widget.Z_2
import app.navigation.AddSourceRoute
import app.navigation.CategoriesRoute
import app.navigation.CategoryChannelsRoute
import app.navigation.ChannelsRoute
import app.navigation.FavoritesRoute
import app.navigation.GuideRoute
import app.navigation.HomeRoute
import app.navigation.MultiviewRoute
import app.navigation.NavBuilderAction
import app.navigation.PairingRoute
import app.navigation.PlayerRoute
import app.navigation.ScreenContentLambda
import app.navigation.Screen
import app.navigation.SearchRoute
import app.navigation.SettingsRoute
import app.channel.NavigationAction
import app.ui.util.AppUtils
import kotlin.jvm.internal.Lambda

/** One-argument navigation callbacks bound to a controller; [kind] selects the behaviour. */
class NavHostLambda(private val navController: F_2, private val kind: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kinds 0 and 1 are the same test. Kinds 2 to 15 each navigate with j: to PlayerRoute for 2,
     * 4, 8, 11, 13 and 15, to MultiviewRoute for 3, 6, 9, 12 and 14, and to CategoryChannelsRoute
     * for 5, 7 and 10. Kind 16 builds the graph, and every other kind expects a Screen.
     */
    override fun invoke(p1: Any?): Any? {
        val INSTANCE = Unit
        val navController = this.navController
        when (kind) {
            0 -> {
                val navDestination = p1 as A_2
                // True while the destination's id has no entry in the controller's map
                return !navController.m.containsKey(navDestination.f)
            }

            // Same test as kind 0.
            1 -> {
                val navDestination = p1 as A_2
                return !navController.m.containsKey(navDestination.f)
            }

            2 -> {
                // The argument has to be a String, or the cast throws before any navigation.
                val s = p1 as String
                navController.j(PlayerRoute.buildPath(s))
                return INSTANCE
            }

            3 -> {
                val s = p1 as String
                navController.j(MultiviewRoute.buildPath(s))
                return INSTANCE
            }

            4 -> {
                val s = p1 as String
                navController.j(PlayerRoute.buildPath(s))
                return INSTANCE
            }

            5 -> {
                val s = p1 as String
                navController.j(CategoryChannelsRoute.buildPath(s))
                return INSTANCE
            }

            6 -> {
                val s = p1 as String
                navController.j(MultiviewRoute.buildPath(s))
                return INSTANCE
            }

            7 -> {
                val s = p1 as String
                navController.j(CategoryChannelsRoute.buildPath(s))
                return INSTANCE
            }

            8 -> {
                val s = p1 as String
                navController.j(PlayerRoute.buildPath(s))
                return INSTANCE
            }

            9 -> {
                val s = p1 as String
                navController.j(MultiviewRoute.buildPath(s))
                return INSTANCE
            }

            10 -> {
                val s = p1 as String
                navController.j(CategoryChannelsRoute.buildPath(s))
                return INSTANCE
            }

            11 -> {
                val s = p1 as String
                navController.j(PlayerRoute.buildPath(s))
                return INSTANCE
            }

            12 -> {
                val s = p1 as String
                navController.j(MultiviewRoute.buildPath(s))
                return INSTANCE
            }

            13 -> {
                val s = p1 as String
                navController.j(PlayerRoute.buildPath(s))
                return INSTANCE
            }

            14 -> {
                val s = p1 as String
                navController.j(MultiviewRoute.buildPath(s))
                return INSTANCE
            }

            15 -> {
                val s = p1 as String
                navController.j(PlayerRoute.buildPath(s))
                return INSTANCE
            }

            16 -> {
                // Registers every screen of the navigation graph
                val navGraphBuilderVar = p1 as D_2
                // A bare object reference initialises the route object on first use. The route
                // string itself is given as a literal below.
                PairingRoute
                // ScreenContentLambda kinds 0 to 11 are each used once across the twelve screens.
                // The kind passed, not the order of registration, decides the content. Calls with
                // an argument list pass 124 as the last value and calls with null pass 126, so
                // keep that value in step when giving a route arguments.
                c_2.v(
                    navGraphBuilderVar,
                    "pairing",
                    null,
                    Y.a_2(-2111195162, ScreenContentLambda(navController, 5), true),
                    126
                )
                HomeRoute
                c_2.v(
                    navGraphBuilderVar,
                    "home",
                    null,
                    Y.a_2(1197836175, ScreenContentLambda(navController, 6), true),
                    126
                )
                CategoriesRoute
                c_2.v(
                    navGraphBuilderVar,
                    "categories",
                    null,
                    Y.a_2(782509358, ScreenContentLambda(navController, 7), true),
                    126
                )
                ChannelsRoute
                c_2.v(
                    navGraphBuilderVar,
                    "channels",
                    null,
                    Y.a_2(367182541, ScreenContentLambda(navController, 8), true),
                    126
                )
                CategoryChannelsRoute
                // The argument name has to match the {categoryId} placeholder in the pattern
                // below.
                val categoryArguments = Z_2.u(AppUtils.createNavArgument(
                    "categoryId",
                    NavBuilderAction.remindersDestination
                ))
                // CategoryChannelsRoute.buildPath, used by kinds 5, 7 and 10, has to yield paths
                // this pattern matches.
                c_2.v(
                    navGraphBuilderVar,
                    "channels/category/{categoryId}",
                    categoryArguments,
                    Y.a_2(-48144276, ScreenContentLambda(navController, 9), true),
                    124
                )
                GuideRoute
                c_2.v(
                    navGraphBuilderVar,
                    "guide",
                    null,
                    Y.a_2(-463471093, ScreenContentLambda(navController, 10), true),
                    126
                )
                MultiviewRoute
                // The name matches the channelId query placeholder in the multiview pattern.
                val multiviewArguments = Z_2.u(AppUtils.createNavArgument(
                    "channelId",
                    NavBuilderAction.errorDestination
                ))
                // MultiviewRoute.buildPath, used by kinds 3, 6, 9, 12 and 14, has to produce paths
                // of this shape.
                c_2.v(
                    navGraphBuilderVar,
                    "multiview?channelId={channelId}",
                    multiviewArguments,
                    Y.a_2(-878797910, ScreenContentLambda(navController, 11), true),
                    124
                )
                SearchRoute
                c_2.v(
                    navGraphBuilderVar,
                    "search",
                    null,
                    Y.a_2(-1294124727, ScreenContentLambda(navController, 0), true),
                    126
                )
                FavoritesRoute
                c_2.v(
                    navGraphBuilderVar,
                    "favorites",
                    null,
                    Y.a_2(-1709451544, ScreenContentLambda(navController, 1), true),
                    126
                )
                SettingsRoute
                c_2.v(
                    navGraphBuilderVar,
                    "settings",
                    null,
                    Y.a_2(-2124778361, ScreenContentLambda(navController, 2), true),
                    126
                )
                AddSourceRoute
                c_2.v(
                    navGraphBuilderVar,
                    "add_source",
                    null,
                    Y.a_2(858337273, ScreenContentLambda(navController, 3), true),
                    126
                )
                PlayerRoute
                // One argument for each of the three placeholders in the player pattern, with
                // names spelled exactly as there.
                val playerArguments = e4.o_2.J(
                    arrayOf(
                        AppUtils.createNavArgument("channelId", NavBuilderAction.mainDestination),
                        AppUtils.createNavArgument(
                            "catchupStart",
                            NavBuilderAction.onboardingDestination
                        ),
                        AppUtils.createNavArgument(
                            "catchupDur",
                            NavBuilderAction.catchupDurDestination
                        )
                    )
                )
                // PlayerRoute.buildPath, used by kinds 2, 4, 8, 11, 13 and 15, has to match this
                // pattern.
                c_2.v(
                    navGraphBuilderVar,
                    "player/{channelId}?catchupStart={catchupStart}&catchupDur={catchupDur}",
                    playerArguments,
                    Y.a_2(443010456, ScreenContentLambda(navController, 4), true),
                    124
                )
                return INSTANCE
            }

            else -> {
                // Reached for every kind outside 0 to 16, so the argument has to be a Screen.
                val screen = p1 as Screen
                navController.i(screen.route, NavigationAction.screenDestination)
                return INSTANCE
            }
        }
    }
}
