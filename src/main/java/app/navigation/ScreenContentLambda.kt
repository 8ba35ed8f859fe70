package app.navigation

import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.channels.ChannelSearchViewModel
import app.channels.ChannelsViewModel
import app.channels.PlayerViewModel
import app.gesture.PlayerScreen
import app.gesture.MultiviewScreen
import app.channels.HomeViewModel
import app.channels.MainViewModel
import app.channels.AppUpdateViewModel
import app.channels.PinViewModel
import app.iptv.ui2.CategoriesContent
import app.iptv.ui2.ChannelsContent
import app.iptv.ui2.FavoritesContent
import app.nav.NavHostLambda
import app.iptv.ui2.SettingsContentLambda
import screens.ScreenCallbacks
import app.iptv.ui2.SearchScreen
import app.ui.ChannelItem
import app.ui.compose.IconsUtil
import app.ui.util.PairingScreen
import androidx.leanback.transition.ChannelOptionsDialog
import feed.screen.GuideContent
import ui.home.HomeScreenContent
import kotlinx.coroutines.flow.update

/**
 * The content of one route of the navigation graph (app/nav/NavHostLambda kind 16); [kind] picks it:
 * 0 search, 1 favorites, 2 settings, 3 add source, 4 player, 5 pairing, 6 home, 7 categories,
 * 8 channels, 9 category channels, 10 guide, 11 multiview.
 */
class ScreenContentLambda(private val navController: NavHostController, private val kind: Int) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            0 -> SearchScreen(activityViewModel<ChannelSearchViewModel>(), NavHostLambda(navController, 2))
            // The route's own list, so that a removal leaves the channels route's list as it is.
            1 -> FavoritesContent(viewModel(factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory),
                NavHostLambda(navController, 2), NavHostLambda(navController, 5), NavHostLambda(navController, 3))
            2 -> activityViewModel<MainViewModel>().let {
                SettingsContentLambda(true, it.publicUiState.collectAsState().value, activityViewModel<AppUpdateViewModel>(), ScreenCallbacks(it, navController), 2)(null)
            }
            5 -> {
                val pinViewModel = activityViewModel<PinViewModel>()
                // Back on pairing after a logout, the pairing done before gives way to a new PIN.
                remember(entry) { if (pinViewModel.uiStateFlow.value.isPaired) pinViewModel.generatePin() }
                val state = pinViewModel.uiStateFlow.collectAsState()
                PairingScreen(state) { RetryLoadAction(pinViewModel, 0)() }
                LaunchedEffect(state.value.isPaired) { splashNavigation(navController, state) }
            }
            6 -> {
                val homeViewModel = activityViewModel<HomeViewModel>()
                val state = homeViewModel.uiState.collectAsState().value
                // Long OK or MENU on a card opens the channel's options; the stored channel carries its favourite mark.
                val options = remember { mutableStateOf<ChannelItem?>(null) }
                HomeScreenContent(state.channels, emptyList(), state.recent, state.forYou, state.popularCategories, null,
                    { NavHostLambda(navController, 2)(it.id) }, NavHostLambda(navController, 5),
                    { options.value = state.channels.find { c -> c.id == it.id } ?: it }, { NavHostLambda(navController, 3)(it.id) })
                ChannelOptions(options, homeViewModel, navController)
            }
            7 -> {
                val homeViewModel = activityViewModel<HomeViewModel>()
                CategoriesContent(homeViewModel.uiState.collectAsState().value.channels, NavHostLambda(navController, 5), homeViewModel::toggleFavoriteCategory)
            }
            8 -> ChannelsContent(activityViewModel<ChannelsViewModel>())
            9 -> {
                val homeViewModel = activityViewModel<HomeViewModel>()
                val category = entry.arguments?.getString("categoryId") ?: ""
                val options = remember { mutableStateOf<ChannelItem?>(null) }
                IconsUtil.channelList(category, homeViewModel.uiState.collectAsState().value.channels.filter { it.groupOrOther == category },
                    { NavHostLambda(navController, 2)(it.id) }, { options.value = it }, {}, null, 24f, Modifier.padding(top = 24.dp))
                ChannelOptions(options, homeViewModel, navController)
            }
            // The route's own view model, so that each visit loads the channels and the time window anew.
            10 -> GuideContent(viewModel(factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory), navController)
            11 -> MultiviewScreen(activityViewModel<PlayerViewModel>(), entry.arguments?.getString("channelId") ?: "", navController)
            4 -> PlayerScreen(activityViewModel<PlayerViewModel>(), entry.arguments?.getString("channelId") ?: "", navController)
            else -> RouteTitle(listOf("Search", "Favorites", "Settings", "Add source", "Player", "Pairing", "Home",
                "Categories", "Channels", "Channels", "Guide", "Multiview")[kind])
        }
    }
}

/** The activity's view model of type [T], made by the application's view-model factory. */
@Composable
inline fun <reified T : ViewModel> activityViewModel(): T = viewModel<T>(LocalContext.current as ComponentActivity)

/** The options of the channel that [options] holds, from home's list; a failed favourite change shows its message once. */
@Composable
private fun ChannelOptions(options: MutableState<ChannelItem?>, homeViewModel: HomeViewModel, navController: NavHostController) {
    options.value?.let { channel ->
        ChannelOptionsDialog(channel, { homeViewModel.toggleChannelFavorite(channel.id) },
            { options.value = null; NavHostLambda(navController, 3)(channel.id) }, { options.value = null })
    }
    val message = homeViewModel.uiState.collectAsState().value.message
    val context = LocalContext.current
    // Shown once: the next visit of home or of a category doesn't show it again.
    LaunchedEffect(message) {
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            homeViewModel.uiState.update { it.copy(message = null) }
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
