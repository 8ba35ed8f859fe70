/*
 * Turns a fixed integer kind into one parameterless navigation step on the bound
 * NavHostController. Nearly every kind either pops the back stack or navigates to a literal route
 * string, some with an options lambda taken from NavBuilderAction. Kind 0 alone builds and returns
 * a NavOptionsBuilder instead of acting. The same action is spread over many kinds, so callers
 * differ only in the number they pass.
 */
package app.nav

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.navigation.AddSourceRoute
import app.navigation.FavoritesRoute
import app.navigation.GuideRoute
import app.navigation.HomeRoute
import app.navigation.NavBuilderAction
import app.navigation.PairingRoute
import app.navigation.SearchRoute
import app.navigation.SettingsRoute
import app.channel.NavigationAction
import kotlin.jvm.internal.Lambda

/** No-argument navigation callbacks bound to a controller; [kind] selects the behaviour. */
class NavActionLambda(private val navController: NavHostController, private val kind: Int) :
    Lambda<Any?>(0), Function0<Any?> {

    /**
     * Only kind 0 returns a new NavOptionsBuilder; every other kind returns Unit. Kinds 1, 3, 4, 5, 9, 12, 20,
     * 22, 24 and 26 call k. Kinds 6, 10, 19, 21, 23 and 25 call j with "pairing", and kinds 2 and
     * 8 call j with "add_source". Any kind above 26 opens search.
     */
    override fun invoke(): Any? {
        // Every branch except kind 0 returns this Unit value, so callers cannot tell from the
        // result which action ran.
        val INSTANCE = Unit
        when (kind) {
            0 -> {
                return NavOptionsBuilder()
            }

            // popBackStack's Boolean result is dropped, so Unit is returned whether or not an
            // entry was actually popped.
            1 -> {
                navController.popBackStack()
                return INSTANCE
            }

            // The bare route object expression only touches the object, at most running its
            // one-time initialization; the route navigated to is the string literal on the next
            // line.
            2 -> {
                AddSourceRoute
                navController.navigate("add_source")
                return INSTANCE
            }

            3 -> {
                navController.popBackStack()
                return INSTANCE
            }

            4 -> {
                navController.popBackStack()
                return INSTANCE
            }

            5 -> {
                navController.popBackStack()
                return INSTANCE
            }

            6 -> {
                PairingRoute
                navController.navigate("pairing")
                return INSTANCE
            }

            // Kinds 6, 10, 19, 21, 23 and 25 navigate to the same route with default options,
            // while this one applies NavBuilderAction.homeDestinationAlt to the NavOptionsBuilder.
            7 -> {
                PairingRoute
                navController.navigate("pairing", NavBuilderAction.homeDestinationAlt as NavOptionsBuilder.() -> Unit)
                return INSTANCE
            }

            8 -> {
                AddSourceRoute
                navController.navigate("add_source")
                return INSTANCE
            }

            9 -> {
                navController.popBackStack()
                return INSTANCE
            }

            10 -> {
                PairingRoute
                navController.navigate("pairing")
                return INSTANCE
            }

            // Kinds 11 and 13 to 18 each pair a route with a different options lambda, and the
            // lambda alone decides the options. For example, kind 14 opens search with
            // detailDestination, while kind 16 opens search with guideDestination.
            11 -> {
                HomeRoute
                navController.navigate("home", NavBuilderAction.splashDestination as NavOptionsBuilder.() -> Unit)
                return INSTANCE
            }

            12 -> {
                navController.popBackStack()
                return INSTANCE
            }

            13 -> {
                SettingsRoute
                navController.navigate("settings", NavBuilderAction.settingsDestination as NavOptionsBuilder.() -> Unit)
                return INSTANCE
            }

            14 -> {
                SearchRoute
                navController.navigate("search", NavBuilderAction.detailDestination as NavOptionsBuilder.() -> Unit)
                return INSTANCE
            }

            15 -> {
                GuideRoute
                navController.navigate("guide", NavBuilderAction.playerDestination as NavOptionsBuilder.() -> Unit)
                return INSTANCE
            }

            16 -> {
                SearchRoute
                navController.navigate("search", NavBuilderAction.guideDestination as NavOptionsBuilder.() -> Unit)
                return INSTANCE
            }

            17 -> {
                FavoritesRoute
                navController.navigate("favorites", NavBuilderAction.searchDestination as NavOptionsBuilder.() -> Unit)
                return INSTANCE
            }

            // Kinds 13 and 18 both open settings and differ only in the options lambda applied.
            18 -> {
                SettingsRoute
                navController.navigate("settings", NavBuilderAction.recordingsDestination as NavOptionsBuilder.() -> Unit)
                return INSTANCE
            }

            19 -> {
                PairingRoute
                navController.navigate("pairing")
                return INSTANCE
            }

            20 -> {
                navController.popBackStack()
                return INSTANCE
            }

            21 -> {
                PairingRoute
                navController.navigate("pairing")
                return INSTANCE
            }

            22 -> {
                navController.popBackStack()
                return INSTANCE
            }

            23 -> {
                PairingRoute
                navController.navigate("pairing")
                return INSTANCE
            }

            24 -> {
                navController.popBackStack()
                return INSTANCE
            }

            25 -> {
                PairingRoute
                navController.navigate("pairing")
                return INSTANCE
            }

            26 -> {
                navController.popBackStack()
                return INSTANCE
            }

            else -> {
                // Reached for every kind outside 0 to 26, negative ones included, such as 27 or
                // -1; the options here come from NavigationAction rather than NavBuilderAction.
                SearchRoute
                navController.navigate("search", NavigationAction.searchScreenDestination)
                return INSTANCE
            }
        }
    }
}
