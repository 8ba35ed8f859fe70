/*
 * Packs many small navigation lambdas into one class, with the behaviour picked by an integer
 * index: transition animations, pop-up-to settings, navigation options and argument types. Each
 * companion instance fixes an index, and invoke casts its untyped argument to the builder that
 * index expects, so an instance must only be passed where that builder type is supplied, or the
 * cast throws ClassCastException. The option-building indices 4, 6, 8, 16, 18 and 20 hand another
 * companion instance to popUpTo, pairing each with PopUpToBuilder index 3, 5, 7, 15, 17 or 19.
 */
package app.navigation

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import app.theme.Easings

class NavBuilderAction(val index: Int) : (Any?) -> Any {
    /**
     * Returns either a transition or Unit, so callers cast the instance to the exact lambda type
     * they need.
     */
    override fun invoke(optionsBuilder: Any?): Any {
        return when (index) {
            // Indices 0 to 2 ignore the argument and return a 200 ms fade-out, a 250 ms fade-in
            // and another 200 ms fade-out, all with the shared standard easing.
            0 -> {
                fadeOut(tween(200, easing = Easings.standard))
            }
            1 -> {
                fadeIn(tween(250, easing = Easings.standard))
            }
            2 -> {
                fadeOut(tween(200, easing = Easings.standard))
            }
            3 -> {
                val popUpTo = optionsBuilder as PopUpToBuilder
                // Inclusive also removes the popUpTo target itself, not only the entries above it.
                popUpTo.inclusive = true
                Unit
            }
            4 -> {
                val navOptions = optionsBuilder as NavOptionsBuilder
                val pairingRoute = PairingRoute.route
                // Pops back to and including the pairing entry through index 3, and
                // launchSingleTop reuses the target if it is already on top rather than stacking a
                // duplicate.
                navOptions.popUpTo("pairing", pairingStartDestination as PopUpToBuilder.() -> Unit)
                navOptions.launchSingleTop = true
                Unit
            }
            5 -> {
                val popUpTo = optionsBuilder as PopUpToBuilder
                // Keeps the target entry and removes only what sits above it.
                popUpTo.inclusive = false
                Unit
            }
            6 -> {
                val navOptions = optionsBuilder as NavOptionsBuilder
                val homeRoute = HomeRoute.homeRoute
                navOptions.popUpTo("home", homeDestination as PopUpToBuilder.() -> Unit)
                Unit
            }
            7 -> {
                val popUpTo = optionsBuilder as PopUpToBuilder
                popUpTo.inclusive = true
                Unit
            }
            8 -> {
                val navOptions = optionsBuilder as NavOptionsBuilder
                val pairingRoute = PairingRoute.route
                navOptions.popUpTo("pairing", pairingDestinationAlt as PopUpToBuilder.() -> Unit)
                navOptions.launchSingleTop = true
                Unit
            }
            9 -> {
                val argument = optionsBuilder as NavArgumentBuilder
                // A string argument with no default, so the route must supply a value.
                argument.type = NavType.StringType
                Unit
            }
            10 -> {
                val argument = optionsBuilder as NavArgumentBuilder
                // If the route omits this value, it resolves to 0 instead of failing.
                argument.type = NavType.LongType
                argument.defaultValue = 0L
                Unit
            }
            11 -> {
                val argument = optionsBuilder as NavArgumentBuilder
                argument.type = NavType.IntType
                argument.defaultValue = 0
                Unit
            }
            12 -> {
                val navOptions = optionsBuilder as NavOptionsBuilder
                // Indices 12 to 14 set only launchSingleTop and pop nothing.
                navOptions.launchSingleTop = true
                Unit
            }
            13 -> {
                val navOptions = optionsBuilder as NavOptionsBuilder
                navOptions.launchSingleTop = true
                Unit
            }
            14 -> {
                val navOptions = optionsBuilder as NavOptionsBuilder
                navOptions.launchSingleTop = true
                Unit
            }
            15 -> {
                val popUpTo = optionsBuilder as PopUpToBuilder
                // saveState keeps the state of the popped entries so a later navigation with
                // restoreState can bring it back.
                popUpTo.saveState = true
                Unit
            }
            16 -> {
                val navOptions = optionsBuilder as NavOptionsBuilder
                val homeRoute = HomeRoute.homeRoute
                // Tab-style switch: everything above home is popped with state saved through index
                // 15, and restoreState restores any state saved earlier for the destination being
                // opened.
                navOptions.popUpTo("home", homeRootDestination as PopUpToBuilder.() -> Unit)
                navOptions.launchSingleTop = true
                navOptions.restoreState = true
                Unit
            }
            17 -> {
                val popUpTo = optionsBuilder as PopUpToBuilder
                popUpTo.saveState = true
                Unit
            }
            18 -> {
                val navOptions = optionsBuilder as NavOptionsBuilder
                val homeRoute = HomeRoute.homeRoute
                // Same tab-style pattern, saving popped state through index 17.
                navOptions.popUpTo("home", channelsDestination as PopUpToBuilder.() -> Unit)
                navOptions.launchSingleTop = true
                navOptions.restoreState = true
                Unit
            }
            19 -> {
                val popUpTo = optionsBuilder as PopUpToBuilder
                popUpTo.saveState = true
                Unit
            }
            20 -> {
                val navOptions = optionsBuilder as NavOptionsBuilder
                val homeRoute = HomeRoute.homeRoute
                // Same pattern again, saving popped state through index 19.
                navOptions.popUpTo("home", profileDestination as PopUpToBuilder.() -> Unit)
                navOptions.launchSingleTop = true
                navOptions.restoreState = true
                Unit
            }
            21 -> {
                val argument = optionsBuilder as NavArgumentBuilder
                argument.type = NavType.StringType
                Unit
            }
            else -> {
                // The fallback branch serves index 22 and any index outside 0 to 21, giving a
                // nullable string that may be left out and then reads as null.
                val argument = optionsBuilder as NavArgumentBuilder
                argument.type = NavType.StringType
                argument.nullable = true
                argument.defaultValue = null
                Unit
            }
        }
    }

    /**
     * Each field's behaviour comes only from its index as traced through invoke, so read a field
     * by its number rather than its name.
     */
    companion object {
        val fadeInScreen = NavBuilderAction(0)
        val slideInScreen = NavBuilderAction(1)
        val fadeOutScreen = NavBuilderAction(2)
        val pairingStartDestination = NavBuilderAction(3)
        val homeStartDestination = NavBuilderAction(4)
        val homeDestination = NavBuilderAction(5)
        val homeDestinationAlt = NavBuilderAction(6)
        val pairingDestinationAlt = NavBuilderAction(7)
        val splashDestination = NavBuilderAction(8)
        val loginDestination = NavBuilderAction(9)
        val onboardingDestination = NavBuilderAction(10)
        val mainDestination = NavBuilderAction(11)
        val settingsDestination = NavBuilderAction(12)
        val detailDestination = NavBuilderAction(13)
        val playerDestination = NavBuilderAction(14)
        val homeRootDestination = NavBuilderAction(15)
        val guideDestination = NavBuilderAction(16)
        val channelsDestination = NavBuilderAction(17)
        val searchDestination = NavBuilderAction(18)
        val profileDestination = NavBuilderAction(19)
        val recordingsDestination = NavBuilderAction(20)
        val remindersDestination = NavBuilderAction(21)
        val errorDestination = NavBuilderAction(22)
    }
}
