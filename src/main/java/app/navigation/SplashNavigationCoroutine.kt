package app.navigation

import H1.F_2
import Q.Y_2
import app.channels.PairingUiState
import kotlinx.coroutines.delay

// If the state's flag is set, waits 1.5 s and then navigates to the home route.
suspend fun splashNavigation(
    navController: F_2,
    settingsFlow: Y_2<PairingUiState>,
) {
    // The value is read once, so a pairing change after this call is not seen.
    val p = settingsFlow.value
    // When the state is unpaired, the function returns without navigating.
    if (p.isPaired) {
        delay(1500)
        val homeRoute = HomeRoute.homeRoute
        navController.i("home", NavBuilderAction.homeStartDestination)
    }
}
