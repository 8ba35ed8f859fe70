package app.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.channels.PairingUiState
import kotlinx.coroutines.delay

// If the state's flag is set, waits 1.5 s and then navigates to the home route.
suspend fun splashNavigation(
    navController: NavController,
    settingsFlow: State<PairingUiState>,
) {
    // The value is read once, so a pairing change after this call is not seen.
    val p = settingsFlow.value
    // When the state is unpaired, the function returns without navigating.
    if (p.isPaired) {
        delay(1500)
        val homeRoute = HomeRoute.homeRoute
        @Suppress("UNCHECKED_CAST")
        navController.navigate("home", NavBuilderAction.homeStartDestination as NavOptionsBuilder.() -> Unit)
    }
}
