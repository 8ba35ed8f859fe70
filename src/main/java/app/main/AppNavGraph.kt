/*
 * Hosts the app's navigation graph in Compose. It reads the reduced-motion setting and the screen
 * density, builds the forward enter transition from them, and passes that to NavHost. The exit,
 * pop-enter and pop-exit transitions are fixed, and NavHostLambda kind 16 builds the graph. The
 * casts fit these stored lambdas to the function types that NavHost expects.
 */
package app.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.nav.NavHostLambda
import app.navigation.EnterExitTransitionLambda
import app.navigation.NavBuilderAction
import app.settings.LocalMotionSettings

/** The app's navigation host: the graph of NavHostLambda kind 16 with the app's route transitions. */
@Suppress("UNCHECKED_CAST")
object AppNavGraph {
    @Composable
    fun AppNavHost(navController: NavHostController, startDestination: String, modifier: Modifier) {
        val reduceMotion = LocalMotionSettings.current.reduceMotion
        // The 16 dp offset in whole pixels, for example 32 px at a density of 2.0, which the enter
        // transition uses.
        val offsetPx = with(LocalDensity.current) { 16.dp.roundToPx() }
        // Rebuilt only when reduced motion or the offset changes.
        val enter = remember(reduceMotion, offsetPx) { EnterExitTransitionLambda(reduceMotion, offsetPx) }
        // Only the forward enter transition depends on the motion setting; the other three are
        // shared objects.
        NavHost(
            navController, startDestination, modifier,
            enterTransition = enter as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
            exitTransition = NavBuilderAction.fadeInScreen as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
            popEnterTransition = NavBuilderAction.slideInScreen as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
            popExitTransition = NavBuilderAction.fadeOutScreen as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
            builder = NavHostLambda(navController, 16) as NavGraphBuilder.() -> Unit,
        )
    }
}
