/*
 * Builds an overlay panel that shows a channel and its current and next program over a dark
 * gradient. summary is the entry point: it returns early without a channel, hands off to details
 * when showNext is set, and otherwise stacks header, the current program and the next program in a
 * taller column. Both layouts share the gradient brush and check current and next separately, so
 * either may be null without hiding the other. A missing program title is passed to the string
 * resources as empty text.
 */
package app.hero

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.ChannelItem
import app.domain.model.EpgProgram
import app.fonts.AppColors
import app.fonts.AppShapes
import app.fonts.FontTokens
import app.fonts.Strokes
import app.fonts.outline

/**
 * Fades from fully transparent at the top, through the scrim colour at 40% of the height, to black
 * at 85% alpha at the bottom, so the lower text sits on the darkest part.
 */
val gradient = Brush.verticalGradient(
    0f to Color.Transparent,
    0.4f to AppColors.scrim,
    1f to Color.Black.copy(alpha = 0.85f),
)

/**
 * Applied through size(), so the logo card is fixed at 40 by 40 dp rather than merely kept above
 * that height.
 */
val minHeight = 40.dp

@Composable
fun header(item: ChannelItem) {
    // Chosen from the channel's group and used for the badge fill at 20% alpha and its border at
    // 40% alpha.
    val accent = AppColors.categoryColor(item.group)
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One shape value is shared by the outline, the logo card and the badge Surface, so all
        // three get matching corners.
        val shape = AppShapes.logo
        Card(
            modifier = Modifier
                .outline(Strokes.thin, shape)
                .size(minHeight),
            shape = shape,
            colors = CardDefaults.cardColors(containerColor = AppColors.logoBackground),
        ) {
            ChannelLogo(item)
        }
        // weight with fill = false lets a long name shrink and ellipsize but never stretch, so the
        // badge stays right after the name instead of being pushed to the row's end.
        Text(
            text = item.name,
            modifier = Modifier.weight(1f, fill = false),
            color = AppColors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium,
        )
        Surface(
            shape = shape,
            color = accent.copy(alpha = 0.2f),
            border = BorderStroke(1.dp, accent.copy(alpha = 0.4f)),
        ) {
            ChannelBadge(item, accent)
        }
    }
}

@Composable
fun details(item: ChannelItem, current: EpgProgram?, next: EpgProgram?, modifier: Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(gradient)
            .padding(horizontal = 24.dp)
            .padding(top = 20.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The name takes at most its own width while the current title fills the remaining
        // weighted space, which pushes the time range to the row's end; with no current program
        // the row holds only the name.
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = item.name,
                modifier = Modifier.weight(1f, fill = false),
                color = AppColors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall,
            )
            if (current != null) {
                // The resource is formatted with the title alone; the time range is shown
                // separately beside it.
                Text(
                    text = stringResource(2131886387, current.title ?: ""),
                    modifier = Modifier.weight(1f),
                    color = AppColors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = FontTokens.labelStyle,
                )
                Text(
                    text = formatTimeRange(current),
                    color = AppColors.textPrimary.copy(alpha = 0.6f),
                    maxLines = 1,
                    style = FontTokens.captionStyle,
                )
            }
        }
        if (current != null) {
            // Drawn below the row rather than inside it, with a fresh Modifier instead of the
            // caller's.
            drawProgram(current, Modifier)
        }
        // Checked independently of current, so a channel with only a next program still shows this
        // line.
        if (next != null) {
            Text(
                text = stringResource(2131886226, next.title ?: ""),
                color = AppColors.textPrimary.copy(alpha = 0.6f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = FontTokens.captionStyle,
            )
        }
    }
}

// Renders nothing without a channel; with showNext set it switches to the compact details layout.
@Composable
fun summary(
    item: ChannelItem?,
    current: EpgProgram?,
    next: EpgProgram?,
    modifier: Modifier = Modifier,
    showNext: Boolean = false,
) {
    if (item == null) return
    if (showNext) {
        details(item, current, next, modifier)
        return
    }
    // Compared with details this uses more padding (32/18 dp against 20/12) and 8 dp spacing.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(gradient)
            .padding(horizontal = 24.dp)
            .padding(top = 32.dp, bottom = 18.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        header(item)
        if (current != null) {
            // One resource formats both the title and its time range, unlike details, which shows
            // the range as its own text.
            Text(
                text = stringResource(2131886388, current.title ?: "", formatTimeRange(current)),
                color = AppColors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = FontTokens.labelStyle,
            )
            drawProgram(current, Modifier)
        }
        if (next != null) {
            // Dimmed to 60% alpha so it reads as secondary to the current program line.
            Text(
                text = stringResource(2131886385, next.title ?: "", formatTimeRange(next)),
                color = AppColors.textPrimary.copy(alpha = 0.6f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = FontTokens.captionStyle,
            )
        }
    }
}
