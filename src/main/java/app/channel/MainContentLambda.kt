package app.channel

import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.media.session.b_2
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.collectAsState
import app.channels.load.SettingsRepository
import com.galvatix.iptv.UmaApplication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.ui.ColorsState
import app.ui.LocalColors
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.leanback.transition.SplashScreen
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.hero.NavRail
import app.main.AppNavGraph
import app.nav.NavHostLambda
import app.navigation.HomeRoute
import app.navigation.PairingRoute
import app.navigation.Screen
import kotlinx.coroutines.CoroutineScope

/**
 * Root of the UI: the theme of the settings (with its content colour for texts that set none) and the main layout, starting at pairing when no playlist source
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
    // The settings' theme: dark, light, or the system's night mode.
    val settings = remember { ((activity.application as UmaApplication).generatedComponent() as AppComponent).updateWorkerProvider.get() as SettingsRepository }
    val theme = settings.theme.collectAsState().value
    val dark = when (theme) { "dark" -> true; "light" -> false; else -> isSystemInDarkTheme() }
    MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme()) { CompositionLocalProvider(LocalColors provides ColorsState(dark), LocalContentColor provides MaterialTheme.colorScheme.onBackground) {
        // A first start shows the splash, then the start route; a recreated activity goes on where it was.
        val splash = rememberSaveable { mutableStateOf(isFirstLaunch) }
        if (splash.value) SplashScreen { splash.value = false } else {
            ChannelScreen(navController, if (isPlaylistMissing) PairingRoute.route else HomeRoute.route)
            // Only the first start opens the player; a recreated activity keeps its back stack.
            if (isFirstLaunch && initialStreamId != null) {
                LaunchedEffect(initialStreamId) {
                    (LoadChannelAction(navController, initialStreamId, null) as suspend CoroutineScope.() -> Unit)(this)
                }
            }
        }
    } }
}

/**
 * The main layout (NavigationScreensKt.ChannelScreen and its content, DiagonalGradientContent): in
 * landscape the navigation rail stands beside the navigation host while the current route is a
 * top-level one; the rail is wide on a television.
 */
@Composable
fun ChannelScreen(navController: NavHostController, startDestination: String) {
    val entry = navController.currentBackStackEntryAsState()
    val route = entry.value?.destination?.route
    val showRail = route in Screen.routeList &&
        LocalConfiguration.current.orientation != Configuration.ORIENTATION_PORTRAIT
    val context = LocalContext.current
    val isTv = remember { b_2.isTelevision(context) }
    Row(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        if (showRail) NavRail(route!!, NavHostLambda(navController, 17), Modifier, isTv)
        Box(Modifier.weight(1f).fillMaxHeight()) {
            AppNavGraph.AppNavHost(navController, startDestination, Modifier.fillMaxSize())
        }
    }
}
