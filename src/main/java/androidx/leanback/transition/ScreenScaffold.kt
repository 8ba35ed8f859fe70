/*
 * Lays out a screen as a full-size column: a one-line headline title on top, then a box that fills
 * the rest of the width and height. The caller's content runs inside that box with BoxScope as its
 * receiver.
 */
package androidx.leanback.transition

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.fonts.Dimens

/** A screen's title above its content, as LeanbackUiUtils' ScreenScaffold lays them out (app/ui/styles/SettingsContent.kt needs it). */
@Composable
fun ScreenScaffold(title: String, modifier: Modifier, content: @Composable BoxScope.() -> Unit) {
    // The caller's modifier goes on the outer column only, and fillMaxSize is chained after it, so
    // padding the caller sets first applies outside the filled area.
    Column(modifier = modifier.fillMaxSize()) {
        // With maxLines = 1, a long title is cut off instead of wrapping, so it never pushes the
        // content further down.
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onBackground,
            maxLines = 1,
            style = MaterialTheme.typography.headlineMedium,
            modifier = Modifier.padding(horizontal = Dimens.screenPadding, vertical = Dimens.spaceLg),
        )
        // The content takes whatever height the title leaves.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // Content runs with BoxScope as its receiver, so it can align its children inside the
            // weighted box.
            content()
        }
    }
}
