/*
 * Draws the captured text in a layout chosen by kind, taking colors and type styles from the
 * current MaterialTheme. Kinds 0 to 3 each have their own branch, and any other kind falls through
 * to a semibold label. Kind 3 builds a text-field look by hand from a search icon, the typed text
 * and a drawn cursor bar, and shows a placeholder when the text is empty.
 */
package app.hero

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.fonts.Dimens
import androidx.compose.material.icons.filled.Search

/** Text content in one of several layouts, picked by [kind]. */
class ProgramLabelContent(val text: String, val kind: Int) {
    /**
     * Because invoke is a composable operator, callers write content() inside composition; unlike
     * the scope classes beside it, it takes no Composer argument.
     */
    @Composable
    operator fun invoke() {
        when(this.kind) {
            // The text stays on a single line; longer text is cut off with an ellipsis instead of
            // wrapping.
            0 -> {
                Text(
                    text,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            // The Box only centers the bold, primary-colored label within whatever space the
            // parent gives it.
            1 -> {
                Box(contentAlignment = Alignment.Center) {
                    Text(
                        text,
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            // In this history row, icon and text sit 8.dp apart, inside 14.dp side padding and
            // 10.dp vertical padding.
            2 -> {
                Row(
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is decorative: it has no content description and uses the secondary
                    // color at half opacity.
                    Icon(
                        Icons.Filled.History,
                        contentDescription = null,
                        modifier = Modifier.size(Dimens.historyIconSize),
                        tint = MaterialTheme.colorScheme.secondary.copy(alpha = 0.5f)
                    )
                    Text(
                        text,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // The order of the children puts the cursor after the typed text, or before the
            // placeholder when nothing has been typed.
            3 -> {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon turns secondary as soon as any text is typed and stays
                    // onSurfaceVariant while the text is empty.
                    Icon(
                        Icons.Filled.Search,
                        contentDescription = stringResource(2131886342),
                        modifier = Modifier.size(Dimens.fieldIconSize),
                        tint = if (text.isNotEmpty()) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Spacer(Modifier.width(12.dp))
                    // This block and the one after the cursor exclude each other, so for any text
                    // exactly one of them is drawn.
                    if (text.isNotEmpty()) {
                        Text(
                            text,
                            color = MaterialTheme.colorScheme.onSurface,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        // Leaves a 2.dp gap between the last character and the cursor bar.
                        Spacer(Modifier.width(2.dp))
                    }
                    // Cursor bar
                    Box(
                        Modifier
                            .width(2.dp)
                            .height(22.dp)
                            .background(MaterialTheme.colorScheme.secondary)
                    )
                    // With empty text, the row reads: icon, 12.dp gap, cursor bar, 6.dp gap,
                    // placeholder string.
                    if (text.isEmpty()) {
                        Spacer(Modifier.width(6.dp))
                        Text(
                            stringResource(2131886402),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            } else -> Text(
                text,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
