/*
 * Holds two button label lambdas, each reading its string resource and drawing it bold; a button
 * passes one as its RowScope content, so the label sits inside that button's row.
 */
package pairing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.R

/** The labels of the pairing success screen's buttons (IptvUiHelpers.kt needs them). */
object PairingButtonContent {
    val OpenLink: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.pairing_open_link), fontWeight = FontWeight.Bold) }
    val Continue: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.pairing_continue), fontWeight = FontWeight.Bold) }
}
