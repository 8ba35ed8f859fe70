/*
 * Maps an integer kind to a one-argument action on the bound NavHostController, and the kind fixes
 * the argument's type. Kinds 0 and 1 test a NavDestination against the live back stack and return
 * a Boolean. Kinds 2 to 15 take a String and navigate to a path built by PlayerRoute,
 * MultiviewRoute or CategoryChannelsRoute. Kind 16 fills a NavGraphBuilder with all twelve
 * screens, and every other kind navigates to a Screen's route. The graph from kind 16 must be in
 * place on the controller before the navigate calls run, since navigating to a route that matches
 * no registered destination throws.
 */
package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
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
import kotlin.jvm.internal.Lambda

/** One-argument navigation callbacks bound to a controller; [kind] selects the behaviour. */
class NavHostLambda(private val navController: NavHostController, private val kind: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // An argument of the wrong type for the kind fails at the cast with ClassCastException
        // before any navigation happens.
        val INSTANCE = Unit
        when (kind) {
            0 -> {
                val navDestination = p1 as NavDestination
                // True while the destination's id has no entry in the controller's map
                return navController.currentBackStack.value.none { it.destination.id == navDestination.id }
            }

            // Computes exactly what kind 0 computes, reading currentBackStack.value at call time.
            // With a back stack of home then guide, guide gives false and settings gives true.
            1 -> {
                val navDestination = p1 as NavDestination
                return navController.currentBackStack.value.none { it.destination.id == navDestination.id }
            }

            // Kinds 2, 4, 8, 11, 13 and 15 all open the player. The string goes to
            // PlayerRoute.buildPath unchecked, and the resulting path must match the player
            // template registered under kind 16.
            2 -> {
                val s = p1 as String
                navController.navigate(PlayerRoute.buildPath(s))
                return INSTANCE
            }

            // Kinds 3, 6, 9, 12 and 14 open multiview the same way through
            // MultiviewRoute.buildPath.
            3 -> {
                val s = p1 as String
                navController.navigate(MultiviewRoute.buildPath(s))
                return INSTANCE
            }

            4 -> {
                val s = p1 as String
                navController.navigate(PlayerRoute.buildPath(s))
                return INSTANCE
            }

            // Kinds 5, 7 and 10 open a category's channel list; the built path must match
            // channels/category/{categoryId} below.
            5 -> {
                val s = p1 as String
                navController.navigate(CategoryChannelsRoute.buildPath(s))
                return INSTANCE
            }

            6 -> {
                val s = p1 as String
                navController.navigate(MultiviewRoute.buildPath(s))
                return INSTANCE
            }

            7 -> {
                val s = p1 as String
                navController.navigate(CategoryChannelsRoute.buildPath(s))
                return INSTANCE
            }

            8 -> {
                val s = p1 as String
                navController.navigate(PlayerRoute.buildPath(s))
                return INSTANCE
            }

            9 -> {
                val s = p1 as String
                navController.navigate(MultiviewRoute.buildPath(s))
                return INSTANCE
            }

            10 -> {
                val s = p1 as String
                navController.navigate(CategoryChannelsRoute.buildPath(s))
                return INSTANCE
            }

            11 -> {
                val s = p1 as String
                navController.navigate(PlayerRoute.buildPath(s))
                return INSTANCE
            }

            12 -> {
                val s = p1 as String
                navController.navigate(MultiviewRoute.buildPath(s))
                return INSTANCE
            }

            13 -> {
                val s = p1 as String
                navController.navigate(PlayerRoute.buildPath(s))
                return INSTANCE
            }

            14 -> {
                val s = p1 as String
                navController.navigate(MultiviewRoute.buildPath(s))
                return INSTANCE
            }

            15 -> {
                val s = p1 as String
                navController.navigate(PlayerRoute.buildPath(s))
                return INSTANCE
            }

            16 -> {
                // Registers every screen of the navigation graph
                val navGraphBuilderVar = p1 as NavGraphBuilder
                // Each bare route object expression only touches the object before its route
                // template is registered as a string literal.
                PairingRoute
                // ScreenContentLambda kinds 0 to 11 are each used once across the twelve screens.
                // The kind passed, not the order of registration, decides the content.
                navGraphBuilderVar.composable(
                    "pairing",
                    emptyList(),
                    content = { ScreenContentLambda(navController, 5)(this, it) }
                )
                HomeRoute
                navGraphBuilderVar.composable(
                    "home",
                    emptyList(),
                    content = { ScreenContentLambda(navController, 6)(this, it) }
                )
                CategoriesRoute
                navGraphBuilderVar.composable(
                    "categories",
                    emptyList(),
                    content = { ScreenContentLambda(navController, 7)(this, it) }
                )
                ChannelsRoute
                navGraphBuilderVar.composable(
                    "channels",
                    emptyList(),
                    content = { ScreenContentLambda(navController, 8)(this, it) }
                )
                CategoryChannelsRoute
                // Navigation matches arguments to placeholders by name, so the name given to
                // navArgument must equal the placeholder in the route template. The builder lambda
                // from NavBuilderAction configures that argument.
                val categoryArguments = listOf(navArgument(
                    "categoryId",
                    NavBuilderAction.remindersDestination as NavArgumentBuilder.() -> Unit
                ))
                navGraphBuilderVar.composable(
                    "channels/category/{categoryId}",
                    categoryArguments,
                    content = { ScreenContentLambda(navController, 9)(this, it) }
                )
                GuideRoute
                navGraphBuilderVar.composable(
                    "guide",
                    emptyList(),
                    content = { ScreenContentLambda(navController, 10)(this, it) }
                )
                MultiviewRoute
                // Here channelId sits in the query part of the template, unlike the player route,
                // where it is a path segment.
                val multiviewArguments = listOf(navArgument(
                    "channelId",
                    NavBuilderAction.errorDestination as NavArgumentBuilder.() -> Unit
                ))
                navGraphBuilderVar.composable(
                    "multiview?channelId={channelId}",
                    multiviewArguments,
                    content = { ScreenContentLambda(navController, 11)(this, it) }
                )
                SearchRoute
                navGraphBuilderVar.composable(
                    "search",
                    emptyList(),
                    content = { ScreenContentLambda(navController, 0)(this, it) }
                )
                FavoritesRoute
                navGraphBuilderVar.composable(
                    "favorites",
                    emptyList(),
                    content = { ScreenContentLambda(navController, 1)(this, it) }
                )
                SettingsRoute
                navGraphBuilderVar.composable(
                    "settings",
                    emptyList(),
                    content = { ScreenContentLambda(navController, 2)(this, it) }
                )
                AddSourceRoute
                navGraphBuilderVar.composable(
                    "add_source",
                    emptyList(),
                    content = { ScreenContentLambda(navController, 3)(this, it) }
                )
                PlayerRoute
                // The player route takes channelId from the path and catchupStart and catchupDur
                // from the query. Each of the three navArgument entries configures one placeholder
                // by name, so the order in the list does not matter.
                val playerArguments = listOf(
                    *arrayOf(
                        navArgument("channelId", NavBuilderAction.loginDestination as NavArgumentBuilder.() -> Unit),
                        navArgument(
                            "catchupStart",
                            NavBuilderAction.onboardingDestination as NavArgumentBuilder.() -> Unit
                        ),
                        navArgument(
                            "catchupDur",
                            NavBuilderAction.mainDestination as NavArgumentBuilder.() -> Unit
                        )
                    )
                )
                navGraphBuilderVar.composable(
                    "player/{channelId}?catchupStart={catchupStart}&catchupDur={catchupDur}",
                    playerArguments,
                    content = { ScreenContentLambda(navController, 4)(this, it) }
                )
                // Registration only adds destinations to the builder; nothing is navigated here.
                return INSTANCE
            }

            else -> {
                // Any kind outside 0 to 16, negative ones included, expects a Screen and navigates
                // to its route with the options from NavigationAction.screenDestination.
                val screen = p1 as Screen
                navController.navigate(screen.route, NavigationAction.screenDestination)
                return INSTANCE
            }
        }
    }
}
