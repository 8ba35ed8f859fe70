package app.gesture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import app.iptv.ui.LifecycleObserverEffect

// Moved from PlayerComposables.kt, which stays out of the build as compiled form: the player and the multiview call it.
@Composable
fun observeLifecycleEffect(player: ExoPlayer) {
    val context        = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val wasPlaying     = remember { mutableStateOf(true) }

    // Restarted whenever the lifecycle owner or the player changes.
    DisposableEffect(lifecycleOwner, player, LifecycleObserverEffect(context, lifecycleOwner, player, wasPlaying))
}
