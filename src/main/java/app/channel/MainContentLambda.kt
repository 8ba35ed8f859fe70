package app.channel

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.lifecycle.viewmodel.compose.viewModel
import app.channels.ChannelsViewModel
import app.channels.MainViewModel
import app.iptv.ui2.ChannelsContent
import app.iptv.ui2.PlaylistSourceSettings
import app.channels.PinViewModel
import app.navigation.AddSourceRoute
import app.navigation.CategoriesRoute
import app.navigation.CategoryChannelsRoute
import app.navigation.ChannelsRoute
import app.navigation.FavoritesRoute
import app.navigation.GuideRoute
import app.navigation.HomeRoute
import app.navigation.MultiviewRoute
import app.navigation.PairingRoute
import app.navigation.PlayerRoute
import app.navigation.RetryLoadAction
import app.navigation.SearchRoute
import app.navigation.SettingsRoute
import app.navigation.splashNavigation
import app.ui.util.PairingScreen
import kotlinx.coroutines.CoroutineScope

/**
 * Root of the UI: the theme and the navigation graph, starting at pairing when no playlist source
 * is stored and at home otherwise. A stream id from a deep link opens the player.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MainContentLambda(
    activity: ComponentActivity,
    isFirstLaunch: Boolean,
    isPlaylistMissing: Boolean,
    initialStreamId: String?,
    restoredState: Bundle?,
) {
    val navController = rememberNavController()
    MaterialTheme(colorScheme = darkColorScheme()) {
        NavHost(
            navController = navController,
            startDestination = if (isPlaylistMissing) PairingRoute.route else HomeRoute.route,
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        ) {
            composable(PairingRoute.route) {
                val pinViewModel = viewModel<PinViewModel>(activity)
                val state = pinViewModel.uiStateFlow.collectAsState()
                PairingScreen(state) { RetryLoadAction(pinViewModel, 0)() }
                LaunchedEffect(state.value.isPaired) { splashNavigation(navController, state) }
            }
            composable(HomeRoute.route) { RouteTitle("Home") }
            composable(CategoriesRoute.route) { RouteTitle("Categories") }
            composable(ChannelsRoute.route) { ChannelsContent(viewModel<ChannelsViewModel>(activity)) }
            composable(
                CategoryChannelsRoute.categoryRoute.route,
                listOf(navArgument("categoryId") { type = NavType.StringType }),
            ) { RouteTitle("Channels") }
            composable(GuideRoute.route) { RouteTitle("Guide") }
            composable(
                MultiviewRoute.route,
                listOf(navArgument("channelId") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }),
            ) { RouteTitle("Multiview") }
            composable(SearchRoute.route) { RouteTitle("Search") }
            composable(FavoritesRoute.route) { RouteTitle("Favorites") }
            composable(SettingsRoute.route) { PlaylistSourceSettings(viewModel<MainViewModel>(activity)) }
            composable(AddSourceRoute.route) { RouteTitle("Add source") }
            composable(
                PlayerRoute.playerRoute.route,
                listOf(
                    navArgument("channelId") { type = NavType.StringType },
                    navArgument("catchupStart") {
                        type = NavType.LongType
                        defaultValue = 0L
                    },
                    navArgument("catchupDur") {
                        type = NavType.IntType
                        defaultValue = 0
                    },
                ),
            ) { RouteTitle("Player") }
        }
        // Only the first start opens the player; a recreated activity keeps its back stack.
        if (isFirstLaunch && initialStreamId != null) {
            LaunchedEffect(initialStreamId) {
                (LoadChannelAction(navController, initialStreamId, null) as suspend CoroutineScope.() -> Unit)(this)
            }
        }
    }
}

/** Placeholder content of a route whose screen is not joined yet. */
@Composable
private fun RouteTitle(title: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(title, style = MaterialTheme.typography.headlineMedium, color = MaterialTheme.colorScheme.onBackground)
    }
}
