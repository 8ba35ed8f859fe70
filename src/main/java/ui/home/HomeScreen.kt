package ui.home

import android.content.res.Configuration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalConfiguration
import app.fonts.Dimens
import app.nav.NavHostLambda
import app.ui.ChannelItem

/**
 * The home screen (source form of ComposeScreensKt.homeScreenContent): the channels grouped by
 * category (a blank one under "Other"), the hero over the featured channels (the first five
 * channels when none are featured) following the focused card after DebounceSelectionJob's pause,
 * and the list of HomeScreenLambda. [focusChannelId] is a channel to give the focus to once.
 */
@Composable
fun HomeScreenContent(
    channels: List<ChannelItem>,
    featuredChannels: List<ChannelItem>,
    recentlyWatched: List<ChannelItem>,
    forYou: List<ChannelItem>,
    popularCategories: List<String>,
    focusChannelId: String?,
    onChannelClick: (ChannelItem) -> Unit,
    navController: NavHostLambda,
    platformHandler: (ChannelItem) -> Unit,
    onMultiviewClick: (ChannelItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    val configuration = LocalConfiguration.current
    val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    // Widths under 600 dp are compact; the horizontal padding follows the orientation instead.
    val isCompact = configuration.screenWidthDp < 600
    val horizontalPadding = if (isPortrait) Dimens.screenPaddingCompact else Dimens.screenPaddingExpanded
    val sectionSpacing = if (isCompact) Dimens.sectionSpacingCompact else Dimens.sectionSpacingExpanded
    val listPadding = if (isCompact) Dimens.listPaddingCompact else Dimens.listPaddingExpanded
    // For a 960x540 dp screen: 60% of the width (at least 180) capped at 30% of the height, 162.
    val heroHeight = remember(configuration.screenWidthDp, configuration.screenHeightDp) {
        (configuration.screenWidthDp * 0.6f).coerceAtLeast(180f).coerceAtMost(configuration.screenHeightDp * 0.3f)
    }
    val categoryGroups = remember(channels) {
        channels.groupBy { it.groupOrOther }.entries.toList()
    }
    val heroChannels = remember(featuredChannels, channels) { featuredChannels.ifEmpty { channels.take(5) } }
    val selectedHero = remember(heroChannels) { mutableStateOf(heroChannels.firstOrNull()) }
    val displayedHero = remember(heroChannels) { mutableStateOf(heroChannels.firstOrNull()) }
    LaunchedEffect(selectedHero.value) { DebounceSelectionJob(displayedHero, selectedHero)(this) }
    // At most one row claims the id: the featured row first, then recently watched.
    val heroFocusId = remember(focusChannelId, heroChannels) { focusChannelId?.takeIf { id -> heroChannels.any { it.id == id } } }
    val recentFocusId = remember(focusChannelId, heroFocusId, recentlyWatched) {
        focusChannelId?.takeIf { id -> heroFocusId == null && recentlyWatched.any { it.id == id } }
    }
    // Once a row has claimed the id, the category rows don't ask for it again.
    val pendingFocusId = if (heroFocusId != null || recentFocusId != null) null else focusChannelId
    val focusRequester = remember { FocusRequester() }
    val shouldFocus = heroFocusId != null || recentFocusId != null || (pendingFocusId != null && channels.any { it.id == pendingFocusId })
    LaunchedEffect(shouldFocus) { if (shouldFocus) runCatching { focusRequester.requestFocus() } }
    // The category rows are indexed after the hero, featured and the optional rows: 2 to 5.
    var sectionCount = if (recentlyWatched.isNotEmpty()) 3 else 2
    if (forYou.isNotEmpty()) sectionCount++
    if (popularCategories.isNotEmpty()) sectionCount++
    LazyColumn(
        modifier.fillMaxSize(),
        rememberLazyListState(),
        PaddingValues(vertical = listPadding),
        content = HomeScreenLambda(
            recentlyWatched, forYou, popularCategories, categoryGroups, displayedHero, onChannelClick, focusRequester,
            sectionSpacing.value, isCompact, heroHeight, heroChannels, platformHandler, onMultiviewClick, selectedHero,
            heroFocusId, horizontalPadding.value, recentFocusId, navController, sectionCount, pendingFocusId,
        ),
    )
}
