/*
 * Lays out the update prompt as one centered column: an icon badge, a title, a version line,
 * optional release notes, then either a progress row or the action buttons, and an optional error
 * line last. isDownloading decides between the progress row and the buttons, and stackActions
 * picks a vertical or horizontal arrangement for the buttons and is also handed to UpdateActions.
 * The callbacks and primaryFocusRequester go only to UpdateActions, so this function never
 * requests focus itself.
 */
package app.iptv.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SystemUpdateAlt
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.fonts.AppColors
import app.fonts.AppShapes
import app.fonts.Dimens
import model.UpdateInfo
import kotlin.reflect.KFunction0

/**
 * Content of the update screen, drawn inside the diagonal gradient background.
 * While a download runs a spinner replaces the action buttons.
 */
@Composable
internal fun BoxScope.UpdateScreenContent(
    horizontalPadding: Dp,
    release: UpdateInfo,
    isDownloading: Boolean,
    stackActions: Boolean,
    errorMessage: String?,
    onPrimaryAction: KFunction0<Unit>,
    primaryFocusRequester: FocusRequester,
    onSkip: KFunction0<Unit>,
) {
    // The column is centered in the enclosing Box through BoxScope.align; horizontalPadding comes
    // from the caller, while the vertical padding is a fixed Dimens value.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .widthIn(max = 640.dp)
            .align(Alignment.Center)
            .padding(horizontal = horizontalPadding, vertical = Dimens.contentPaddingVertical),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(Dimens.iconContainerSize)
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Filled.SystemUpdateAlt,
                contentDescription = null,
                modifier = Modifier.size(Dimens.iconSize),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
        Spacer(Modifier.height(Dimens.spaceLg))
        Text(
            text = stringResource(2131886492),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium,
        )
        Spacer(Modifier.height(Dimens.spaceXs))

        // Parts are joined with "  ·  " and only appear when present. For example, "Version 2.1  ·
        // 12.4 MB  ·  Recommended", or just "Version 2.1" when there is no size and isMandatory
        // is false.
        val meta = buildString {
            append("Version ${release.versionName}")
            if (release.fileSize.isNotEmpty()) append("  ·  ${release.fileSize}")
            if (release.isMandatory) append("  ·  Recommended")
        }
        Text(
            text = meta,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )

        // With empty release notes both the card and its leading spacer are skipped, so the layout
        // closes up.
        if (release.releaseNotes.isNotEmpty()) {
            Spacer(Modifier.height(Dimens.spaceLg))
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = AppShapes.card,
                color = MaterialTheme.colorScheme.surface,
            ) {
                // Notes are shown as one plain Text, so any line breaks in the string appear as
                // they are.
                Text(text = release.releaseNotes)
            }
        }

        // This gap sits above whichever comes next, the progress row or the buttons.
        Spacer(Modifier.height(Dimens.spaceXl))

        if (isDownloading) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // No progress value is passed, so the spinner turns indefinitely and shows no
                // percentage.
                CircularProgressIndicator(
                    modifier = Modifier.size(Dimens.progressIndicatorSize),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 2.dp,
                )
                Spacer(Modifier.width(Dimens.spaceSm))
                Text(
                    text = stringResource(2131886493),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        } else {
            // The buttons are wrapped in one lambda so the same UpdateActions call can be placed
            // in either the Column or the Row below.
            val actions: @Composable () -> Unit = {
                UpdateActions(onPrimaryAction, primaryFocusRequester, stackActions, onSkip)
            }
            if (stackActions) {
                // Stacked buttons get the full width, start alignment and the smaller spaceSm gap.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(Dimens.spaceSm),
                    horizontalAlignment = Alignment.Start,
                ) {
                    actions()
                }
            } else {
                // Side by side, buttons use the wider spaceMd gap and align to the top, so buttons
                // of unequal height share a top edge.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Dimens.spaceMd),
                    verticalAlignment = Alignment.Top,
                ) {
                    actions()
                }
            }
        }
        // Only a null errorMessage hides this; any other value adds a spacer and an error-colored
        // line under the buttons or progress row.
        errorMessage?.let {
            Spacer(Modifier.height(Dimens.spaceMd))
            Text(
                text = it,
                color = AppColors.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
