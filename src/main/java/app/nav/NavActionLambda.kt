package app.nav

import H1.F_2
import H1.G_2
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
class NavActionLambda(private val navController: F_2, private val kind: Int) :
    Lambda<Any?>(0), Function0<Any?> {

    /**
     * Only kind 0 returns a new G_2; every other kind returns Unit. Kinds 1, 3, 4, 5, 9, 12, 20,
     * 22, 24 and 26 call k. Kinds 6, 10, 19, 21, 23 and 25 call j with "pairing", and kinds 2 and
     * 8 call j with "add_source". Any kind above 26 opens search.
     */
    override fun invoke(): Any? {
        val INSTANCE = Unit
        val navController = this.navController
        when (kind) {
            0 -> {
                return G_2()
            }

            1 -> {
                navController.k()
                return INSTANCE
            }

            2 -> {
                // Initialises the route object. The path used is the literal on the next line.
                AddSourceRoute
                // The literal has to equal the route registered by NavHostLambda kind 16.
                navController.j("add_source")
                return INSTANCE
            }

            3 -> {
                navController.k()
                return INSTANCE
            }

            4 -> {
                navController.k()
                return INSTANCE
            }

            5 -> {
                navController.k()
                return INSTANCE
            }

            6 -> {
                PairingRoute
                navController.j("pairing")
                return INSTANCE
            }

            7 -> {
                PairingRoute
                // Unlike kind 6, this goes through i and passes a NavBuilderAction value along
                // with the same route.
                navController.i("pairing", NavBuilderAction.homeDestinationAlt)
                return INSTANCE
            }

            8 -> {
                AddSourceRoute
                navController.j("add_source")
                return INSTANCE
            }

            9 -> {
                navController.k()
                return INSTANCE
            }

            10 -> {
                PairingRoute
                navController.j("pairing")
                return INSTANCE
            }

            11 -> {
                HomeRoute
                // Routes reached through i each carry their own NavBuilderAction value. Search is
                // opened with two different values, by kinds 14 and 16.
                navController.i("home", NavBuilderAction.splashDestination)
                return INSTANCE
            }

            12 -> {
                navController.k()
                return INSTANCE
            }

            13 -> {
                SettingsRoute
                navController.i("settings", NavBuilderAction.settingsDestination)
                return INSTANCE
            }

            14 -> {
                SearchRoute
                navController.i("search", NavBuilderAction.detailDestination)
                return INSTANCE
            }

            15 -> {
                GuideRoute
                navController.i("guide", NavBuilderAction.playerDestination)
                return INSTANCE
            }

            16 -> {
                SearchRoute
                navController.i("search", NavBuilderAction.guideDestination)
                return INSTANCE
            }

            17 -> {
                FavoritesRoute
                navController.i("favorites", NavBuilderAction.searchDestination)
                return INSTANCE
            }

            18 -> {
                SettingsRoute
                navController.i("settings", NavBuilderAction.recordingsDestination)
                return INSTANCE
            }

            19 -> {
                PairingRoute
                navController.j("pairing")
                return INSTANCE
            }

            20 -> {
                navController.k()
                return INSTANCE
            }

            21 -> {
                PairingRoute
                navController.j("pairing")
                return INSTANCE
            }

            22 -> {
                navController.k()
                return INSTANCE
            }

            23 -> {
                PairingRoute
                navController.j("pairing")
                return INSTANCE
            }

            24 -> {
                navController.k()
                return INSTANCE
            }

            25 -> {
                PairingRoute
                navController.j("pairing")
                return INSTANCE
            }

            26 -> {
                navController.k()
                return INSTANCE
            }

            else -> {
                SearchRoute
                navController.i("search", NavigationAction.searchScreenDestination)
                return INSTANCE
            }
        }
    }
}
