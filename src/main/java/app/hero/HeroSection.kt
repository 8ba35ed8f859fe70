/*
 * Draws a fixed-height hero banner for one ChannelItem: a backdrop layer, two gradient scrims on
 * top of it, and a bottom-left column of text and a Watch Now button. heroContent is the entry
 * point. It derives the banner height from the screen height and the side padding from the screen
 * width, and picks one transition spec from the theme. It then routes every item change through
 * Crossfade, so heroImage, heroDetails and heroMetadata draw the new item while the old one fades
 * out. heroImage waits for LoadFileCoroutine to fill a per-item file state before it builds an
 * image request, and countdownBar runs its own once-a-second clock while it is shown.
 */
package app.hero

import app.R
import app.ui.ChannelItem
import app.fonts.Colors
import app.fonts.Dimens
import app.fonts.FontTokens
import app.fonts.RadiusTokens
import app.theme.Easings
import app.ui.LocalColors

import android.graphics.Bitmap

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import kotlinx.coroutines.delay

import java.io.File

/*
 * Hero section for the Home screen. Shows the focused channel over its
 * backdrop artwork (or a category icon and logo when no artwork is cached),
 * with the channel name, category, current and next programme and a
 * "Watch Now" button. Narrow screens (< 600 dp) stack the info block above
 * the button; wider screens put the current programme next to the button.
 */

private val spacing = 4.dp

/**
 * The colour comes from the caption text itself through Colors.categoryColor, so equal strings
 * always get the same hue, drawn at 60% alpha.
 */
@Composable
private fun caption(t: String) {
    Text(text = t, style = FontTokens.captionStyle, color = Colors.categoryColor(t).copy(alpha = 0.6f))
}

/**
 * Fills the track by the elapsed fraction of the programme. For example, startMs 0, endMs
 * 3_600_000 and now 900_000 give 0.25, so a quarter of the track is filled.
 */
@Composable
private fun countdownBar(startMs: Long, endMs: Long) {
    // Keyed on start and end so that a new programme starts from the current time rather than from
    // the previous clock value.
    var nowMs by remember(startMs, endMs) { mutableLongStateOf(System.currentTimeMillis()) }
    // The loop runs until the bar leaves composition or a key changes, which cancels the coroutine
    // at its next delay.
    LaunchedEffect(startMs, endMs) {
        while (true) {
            nowMs = System.currentTimeMillis()
            delay(1_000L)
        }
    }
    // The guard avoids dividing by zero or by a negative span when end <= start. coerceIn maps
    // times before the start to 0 and times after the end to 1.
    val progress = if (endMs > startMs) {
        ((nowMs - startMs).toFloat() / (endMs - startMs).toFloat()).coerceIn(0f, 1f)
    } else 0f
    Box(
        Modifier
            .fillMaxWidth()
            .height(spacing)
            .clip(RadiusTokens.Sm)
            .background(Colors.textPrimary.copy(alpha = 0.24f))
    ) {
        // At zero progress the fill box is left out entirely instead of being laid out at zero
        // width.
        if (progress > 0f) {
            Box(
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(progress)
                    .clip(RadiusTokens.Sm)
                    .background(Colors.progressFill)
            )
        }
    }
}

/**
 * The caller owns the focus requester, so it can move focus to the Watch Now button from outside.
 * The modifier is applied only to the outer box.
 */
@Composable
internal fun heroContent(
    item: ChannelItem,
    onWatchNow: (ChannelItem) -> Unit,
    watchNowFocusRequester: FocusRequester,
    modifier: Modifier
) {
    val mainHeight = heroHeight()
    val isDarkTheme = LocalColors.current.isDark
    // In the dark theme every item change is instant. Otherwise it is a 250 ms tween, and all
    // three crossfades share this spec.
    val transition: FiniteAnimationSpec<Float> =
        if (isDarkTheme) snap() else tween(250, easing = Easings.standard)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The padding is 5% of the screen width, so 1280 dp gives 64 dp. It is used as the side and
    // bottom inset here and as the right inset of the fallback artwork.
    val horizontalPadding = remember(screenWidthDp) { Dp(screenWidthDp * 0.05f) }
    val isCompact = screenWidthDp < 600

    // The children paint in order: backdrop, vertical scrim, horizontal scrim, text column. Each
    // later child covers the earlier ones.
    Box(modifier.fillMaxWidth().height(mainHeight).background(Colors.heroBackground)) {
        // Crossfade compares whole ChannelItem values, so any change in the item, not only a new
        // id, starts a fade.
        Crossfade(targetState = item, animationSpec = transition, label = "heroBackdrop") { shown ->
            heroImage(shown, mainHeight, horizontalPadding, Modifier)
        }

        // Runs top to bottom from opaque heroGradientStart, through 60%, to transparent.
        Box(
            Modifier.fillMaxSize().background(
                Brush.verticalGradient(
                    colors = listOf(Colors.heroGradientStart, Colors.heroGradientStart.copy(alpha = 0.6f),
                        Color.Transparent)
                )
            )
        )
        // Runs left to right from transparent to 55% heroGradientStart, which darkens the right
        // side.
        Box(
            Modifier.fillMaxSize().background(
                Brush.horizontalGradient(
                    listOf(Color.Transparent, Colors.heroGradientStart.copy(alpha = 0.55f))
                )
            )
        )

        // The column takes 70% of the banner width, anchored at the bottom-left and inset by the
        // same padding on the side and bottom.
        Column(
            Modifier.align(Alignment.BottomStart)
                .fillMaxWidth(0.7f)
                .padding(horizontal = horizontalPadding)
                .padding(bottom = horizontalPadding)
        ) {
            if (isCompact) {
                // showDetails = true selects the stacked name-over-category layout in heroDetails.
                Crossfade(targetState = item, animationSpec = transition, label = "heroInfo") { shown ->
                    heroDetails(shown, showDetails = true)
                }
                Spacer(Modifier.height(Dimens.dimension80))
                // The click lambda captures the current target item, not the crossfading shown
                // value, so a press during a fade acts on the new item.
                watchNowButton(
                    onWatchNow = { onWatchNow(item) },
                    focusRequester = watchNowFocusRequester,
                    enabled = isDarkTheme
                )
            } else {
                Crossfade(targetState = item, animationSpec = transition, label = "heroInfo") { shown ->
                    heroDetails(shown)
                }
                Spacer(Modifier.height(Dimens.dimension82))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    watchNowButton(
                        onWatchNow = { onWatchNow(item) },
                        focusRequester = watchNowFocusRequester,
                        enabled = isDarkTheme
                    )
                    Spacer(Modifier.width(Dimens.dimension82))
                    // weight gives the programme info whatever width the button and spacer leave,
                    // so long titles ellipsize instead of pushing the button.
                    Crossfade(
                        targetState = item,
                        modifier = Modifier.weight(1f, fill = true),
                        animationSpec = transition,
                        label = "heroNow"
                    ) { shown ->
                        heroMetadata(shown)
                    }
                }
            }
        }
    }
}

/**
 * The button's own focus state drives its scale, its colours and its border.
 */
@Composable
private fun watchNowButton(
    onWatchNow: () -> Unit,
    focusRequester: FocusRequester,
    enabled: Boolean
) {
    var focused by remember { mutableStateOf(false) }
    // The button scales to 1.08 when focused. Here enabled only chooses between snap and a 150 ms
    // tween; it is not passed to Button.
    val scale by animateFloatAsState(
        targetValue = if (focused) 1.08f else 1f,
        animationSpec = if (enabled) snap() else tween(150, easing = Easings.standard),
        label = "watchNowScale"
    )
    val shape = MaterialTheme.shapes.small
    // When focused, the label uses heroGradientStart on the primary container; otherwise it uses
    // textPrimary on surfaceMuted.
    val containerColor = if (focused) Colors.heroGradientStart else Colors.textPrimary
    val focusBorder = if (focused) BorderStroke(2.dp, Colors.borderFocus) else null
    val egContainerColor = if (focused) ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = Colors.heroGradientStart
    ) else ButtonDefaults.buttonColors(
        containerColor = Colors.surfaceMuted,
        contentColor = Colors.textPrimary
    )
    val padding = PaddingValues(horizontal = Dimens.dimension82, vertical = Dimens.dimension3)

    Button(
        onClick = onWatchNow,
        modifier = Modifier
            .focusRequester(focusRequester)
            .wrapContentSize(unbounded = true)
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .onFocusChanged { focused = it.isFocused },
        shape = shape,
        colors = egContainerColor,
        border = focusBorder,
        contentPadding = padding
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "Watch Now",
                color = containerColor,
                maxLines = 1,
            )
        }
    }
}

/**
 * The height is 35% of the screen height, so 720 dp gives 252 dp. It is remembered per height
 * value.
 */
@Composable
private fun heroHeight(): Dp {
    val h = LocalConfiguration.current.screenHeightDp
    return remember(h) { Dp(h * 0.35f) }
}

/**
 * Shows cached artwork once a file is known. Until then it shows a category icon and, if there is
 * one, the channel logo.
 */
@Composable
private fun heroImage(item: ChannelItem, height: Dp, endPadding: Dp, modifier: Modifier) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Converts the banner size to pixels for the image decoder. For example, at density 2 with 960
    // dp width and 252 dp height this gives 1920 × 504 px.
    val (widthPx, heightPx) = remember(density, screenWidthDp, height) {
        with(density) { screenWidthDp.dp.roundToPx() to height.roundToPx() }
    }
    // One painter object serves as both the placeholder and the error image.
    val previousGradient = remember { ColorPainter(Colors.surfaceMuted) }
    // The file is reset to null for each new item, so the fallback shows until LoadFileCoroutine
    // stores a file. A null result keeps the fallback.
    val artFile = remember(item.id, item.artworkUrl) { mutableStateOf<File?>(null) }
    // Uses the same keys as the file state above, so the state resets and the load restarts
    // together. LoadFileCoroutine is built with the item and the state holder, then invoked with
    // this effect's coroutine scope.
    LaunchedEffect(item.id, item.artworkUrl) {
        LoadFileCoroutine(item, artFile)(this)
    }
    val resolvedArt = artFile.value

    if (resolvedArt != null) {
        // The request is rebuilt only when the file changes. RGB_565 stores 2 bytes per pixel
        // instead of 4 and has no alpha.
        val request = remember(resolvedArt) {
            ImageRequest.Builder(context)
                .data(resolvedArt)
                .size(widthPx, heightPx)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build()
        }
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = modifier.fillMaxSize(),
            placeholder = previousGradient,
            error = previousGradient,
            contentScale = ContentScale.Crop
        )
    } else {
        // The fallback content is aligned to the right edge, away from the text column.
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) {
            val fallbackLuma = 0.14f
            val tinted = Colors.categoryIcon(item.category)
            val iconTint = Colors.categoryColor(item.category).copy(alpha = fallbackLuma)
            // The icon is square, 90% of the banner height, kept off the right edge by endPadding.
            Icon(
                tinted, contentDescription = null,
                modifier = modifier
                    .fillMaxHeight(0.9f)
                    .aspectRatio(1f)
                    .padding(end = endPadding),
                tint = iconTint
            )
            // The logo is added only when logoUrl is non-null. It is decoded at a square heightPx
            // size and painted over the icon because it comes later in the Box.
            item.logoUrl?.let { avatar ->
                val avatarRequest = remember(avatar) {
                    ImageRequest.Builder(context)
                        .data(avatar)
                        .size(heightPx, heightPx)
                        .build()
                }
                // The logo box is 70% of the height and 35% of the width; Fit keeps the logo's
                // aspect ratio inside it.
                AsyncImage(
                    model = avatarRequest,
                    contentDescription = null,
                    modifier = modifier
                        .fillMaxHeight(0.7f)
                        .fillMaxWidth(0.35f)
                        .padding(end = endPadding),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * With showDetails the category sits under the name; otherwise both share one row.
 */
@Composable
private fun heroDetails(item: ChannelItem, showDetails: Boolean = false) {
    if (showDetails) {
        Column {
            Text(
                text = item.name,
                style = MaterialTheme.typography.displaySmall,
                color = Colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            val epTitle = item.category
            // A category that is empty or only whitespace drops both the spacer and the caption.
            if (!epTitle.isBlank()) {
                Spacer(Modifier.height(Dimens.dimension2))
                caption(epTitle)
            }
        }
    } else {
        // weight with fill = false lets a long name shrink and ellipsize so the caption stays
        // visible, while a short name keeps its natural width.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = item.name,
                style = MaterialTheme.typography.displaySmall,
                color = Colors.textPrimary,
                modifier = Modifier.weight(1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            val epTitle = item.category
            if (!epTitle.isBlank()) {
                Spacer(Modifier.width(Dimens.dimension3))
                caption(epTitle)
            }
        }
    }
}

/**
 * The current-programme line and the next-programme line are independent of each other.
 */
@Composable
private fun heroMetadata(item: ChannelItem) {
    Column(Modifier) {
        val timeLeft = item.nowTitle
        // The progress bar sits inside this branch, so it needs a current title as well as both
        // timestamps.
        if (timeLeft != null) {
            Text(
                text = stringResource(R.string.now_progress, timeLeft),
                style = MaterialTheme.typography.titleMedium,
                color = Colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            val start = item.nowStartMs
            if (start != null) {
                val end = item.nowEndMs
                if (end != null) {
                    Spacer(Modifier.height(Dimens.dimension2))
                    countdownBar(start, end)
                }
            }
        }
        val next = item.nextTitle
        if (next != null) {
            // The spacer is added even when there is no current line, which leaves a small gap
            // above the next line.
            Spacer(Modifier.height(Dimens.dimension2))
            Text(
                text = stringResource(R.string.up_next_format, next),
                style = MaterialTheme.typography.bodyMedium,
                color = Colors.textPrimary.copy(alpha = 0.6f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
