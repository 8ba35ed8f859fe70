package app.ui.motion

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import app.theme.Easings

/** The app's standard easing (app/ui/styles/SettingsContent.kt needs it). */
val StandardEasing: Easing = Easings.standard

/** Fades an item in, 50 ms later for each place down its list (app/ui/styles/SettingsContent.kt needs it). */
fun Modifier.staggeredEntrance(index: Int): Modifier = composed {
    val alpha = remember { Animatable(0f) }
    LaunchedEffect(Unit) { alpha.animateTo(1f, tween(durationMillis = 250, delayMillis = index * 50, easing = StandardEasing)) }
    graphicsLayer { this.alpha = alpha.value }
}
