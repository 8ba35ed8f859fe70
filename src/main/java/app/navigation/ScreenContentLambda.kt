package app.navigation

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.channels.ChannelsViewModel
import app.channels.HomeViewModel
import app.channels.MainViewModel
import app.channels.PinViewModel
import app.iptv.ui2.ChannelsContent
import app.nav.NavHostLambda
import app.iptv.ui2.PlaylistSourceSettings
import app.ui.util.PairingScreen
import ui.home.HomeScreenContent

/**
 * The content of one route of the navigation graph (app/nav/NavHostLambda kind 16); [kind] picks it:
 * 0 search, 1 favorites, 2 settings, 3 add source, 4 player, 5 pairing, 6 home, 7 categories,
 * 8 channels, 9 category channels, 10 guide, 11 multiview.
 */
class ScreenContentLambda(private val navController: NavHostController, private val kind: Int) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            2 -> PlaylistSourceSettings(activityViewModel<MainViewModel>())
            5 -> {
                val pinViewModel = activityViewModel<PinViewModel>()
                val state = pinViewModel.uiStateFlow.collectAsState()
                PairingScreen(state) { RetryLoadAction(pinViewModel, 0)() }
                LaunchedEffect(state.value.isPaired) { splashNavigation(navController, state) }
            }
            6 -> {
                val state = activityViewModel<HomeViewModel>().uiState.collectAsState().value
                // Long OK or MENU on a card would open the channel's options, which home does not have yet.
                HomeScreenContent(state.channels, emptyList(), state.recent, state.forYou, state.popularCategories, null,
                    { NavHostLambda(navController, 2)(it.id) }, NavHostLambda(navController, 5), {}, { NavHostLambda(navController, 3)(it.id) })
            }
            8 -> ChannelsContent(activityViewModel<ChannelsViewModel>())
            else -> RouteTitle(listOf("Search", "Favorites", "Settings", "Add source", "Player", "Pairing", "Home",
                "Categories", "Channels", "Channels", "Guide", "Multiview")[kind])
        }
    }
}

/** The activity's view model of type [T], made by the application's view-model factory. */
@Composable
inline fun <reified T : ViewModel> activityViewModel(): T = viewModel<T>(LocalContext.current as ComponentActivity)

/** Placeholder content of a route whose screen is not joined yet. */
@Composable
private fun RouteTitle(title: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(title, style = MaterialTheme.typography.headlineMedium, color = MaterialTheme.colorScheme.onBackground)
    }
}
