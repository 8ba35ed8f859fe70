/*
 * Draws the app name in bold display type, centred in a column, and fades and scales that column
 * from two animated states.
 */
package splash

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.R

/** The splash's name, faded and scaled by [alpha] and [scale] (IptvUiHelpers.kt needs it). */
@Composable
fun SplashContent(alpha: State<Float>, scale: State<Float>) {
    // The states are read inside the graphicsLayer block, so a change of alpha or scale redraws
    // the layer without recomposing the text; one scale value goes to both axes.
    Column(
        Modifier.graphicsLayer { this.alpha = alpha.value; scaleX = scale.value; scaleY = scale.value },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.app_name), color = MaterialTheme.colorScheme.onBackground, fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.displayMedium)
    }
}
