package effects

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.channels.HomeViewModel
import app.fonts.AppColors
import app.nav.NavActionLambda
import app.ui.ChannelItem

// The pieces androidx/leanback/transition/IptvUiHelpers.kt names from this package.

/** Refreshes the home screen each time it comes back to the front, until it leaves the composition. */
fun DisposableEffectScope.refreshOnResume(lifecycleOwner: LifecycleOwner, viewModel: HomeViewModel): DisposableEffectResult {
    val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) viewModel.refresh() }
    lifecycleOwner.lifecycle.addObserver(observer)
    return onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
}

/** A home item's click: runs the items' navigation action. */
fun homeItemClickHandler(viewModel: HomeViewModel, navActions: NavActionLambda): (ChannelItem) -> Unit = { navActions() }

/** The player info bar's back button icon. */
@Composable
fun ChannelActionIcon(channel: ChannelItem?) {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = channel?.name, tint = AppColors.textPrimary)
}
