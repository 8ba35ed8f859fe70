/*
 * Builds a vertical navigation rail that widens while focus is inside it and narrows when focus
 * leaves. NavRail turns the current route into a selected entry through matchesRoute. It then
 * draws a logo header, the main entries from navItems, a flexible gap and the settings entry, each
 * drawn by NavItemContent. The rail's expanded flag comes from its focus group and is passed down
 * as isEnabled, which shows labels and selection markers, while isWide switches to larger sizes
 * and paddings. One FocusRequester is attached to exactly one entry, and reduceMotion replaces
 * every animation with an instant snap or no transition.
 */
package app.hero

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.fonts.AppColors
import app.fonts.Dimens
import app.fonts.Elevations
import app.icons.arrowBackIcon
import app.icons.favoriteBorderIcon
import app.icons.newspaperIcon
import app.theme.Easings.standard as StandardEasing
import app.nav.NavHostLambda
import app.navigation.Screen
import app.settings.LocalMotionSettings
import app.ui.compose.gridViewIcon
import app.ui.util.settingsIcon
import app.util.focusableItem
import app.util.homeIcon

/**
 * The order here is the drawing order and the index space for selectedIndex and focusIndex in
 * NavRail, so index 0 is the focus fallback when no entry matches the route.
 */
val navItems = listOf(
    NavRailItem(Screen.Home, homeIcon, "Home"),
    NavRailItem(Screen.Favorites, favoriteBorderIcon, "Favorites"),
    NavRailItem(Screen.Search, newspaperIcon, "Search"),
    NavRailItem(Screen.Categories, arrowBackIcon, "Categories"),
    NavRailItem(Screen.Guide, gridViewIcon, "Guide"),
)

/**
 * Kept outside navItems so NavRail can draw it below the weighted spacer at the bottom, and it
 * counts as selected only when no main entry matched.
 */
val settingsItem = NavRailItem(Screen.Settings, settingsIcon, "Settings")

/**
 * Both checks use exact string equality, so only the literal pattern text keeps Categories
 * highlighted, not a path with a real id filled in; any other route and entry pair returns false.
 */
fun matchesRoute(item: NavRailItem, route: String): Boolean {
    if (route == item.route.route) return true
    // The category channel list keeps the categories entry highlighted
    if (item.route == Screen.Categories &&
        route == "channels/category/{categoryId}") return true
    return false
}

/**
 * Draws one entry as a clickable pill whose colours depend on focus first and selection second.
 * isEnabled means the rail is expanded: it left-aligns the row, shows the label and allows the
 * selection marker, and when it is false the icon is centred alone. inAnim picks the wide icon
 * size and paddings.
 */
@Composable
fun NavItemContent(icon: ImageVector, label: String,
                   isSelected: Boolean, isEnabled: Boolean,
                   enterTransition: EnterTransition,
                   exitTransition: ExitTransition,
                   reduceMotion: Boolean,
                   onItemClick: () -> Unit,
                   modifier: Modifier, inAnim: Boolean
) {
    // Each entry keeps its own focus flag, set only by onFocusChanged below, and both colour rules
    // read it before isSelected.
    val isFocused = remember { mutableStateOf(false) }
    val spec: AnimationSpec<Color> = if (reduceMotion) {
        snap()
    } else {
        tween(durationMillis = 150, easing = StandardEasing)
    }
    // The order of cases matters: a focused entry uses onPrimary over the solid primary pill,
    // whether or not it is selected, while a selected entry without focus uses primary over a 14%
    // primary tint.
    val contentColor = when {
        isFocused.value -> MaterialTheme.colorScheme.onPrimary
        isSelected -> MaterialTheme.colorScheme.primary
        else -> MaterialTheme.colorScheme.onSurfaceVariant
    }
    val animatedContentColor =
        animateColorAsState(contentColor, spec, label = "navItemContent",
            )
    val bgColor = when {
        isFocused.value -> MaterialTheme.colorScheme.primary
        isSelected -> MaterialTheme.colorScheme.primary.copy(alpha = 0.14f)
        else -> Color.Transparent
    }
    val animatedBgColor =
        animateColorAsState(bgColor, spec, label = "navItemPill",
            )
    val shape = MaterialTheme.shapes.medium
    // clip comes before background so the fill takes the medium shape, and onFocusChanged sits
    // above clickable, which is the focus target it reports on. Padding is applied last, so it
    // lies inside both the pill and the click area. indication is null, so the only pressed or
    // focused feedback is the colour change and focusableItem.
    Row(
        modifier =
            modifier.fillMaxWidth()
                .focusableItem(isFocused.value, shape, 1.04f, border = Elevations.focusBorder)
                .clip(shape)
                .background(animatedBgColor.value)
                .onFocusChanged { isFocused.value = it.isFocused }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onItemClick,
                )
                .padding(
                    horizontal =
                if (inAnim) Dimens.navItemPaddingHorizontalWide else Dimens.navItemPaddingHorizontal,
                vertical =
                if (inAnim) Dimens.navItemPaddingVerticalWide else Dimens.navItemPaddingVertical,
            ),
        horizontalArrangement = if (isEnabled) Arrangement.Start else Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Selection marker, only while the rail is expanded
        if (isSelected && isEnabled) {
            // Placed before the icon so it pushes the icon to the right, and it turns onPrimary
            // while focused so it stays visible on the solid primary pill.
            Box(
                modifier = Modifier
                    .padding(end = Dimens.spaceSm)
                    .width(Dimens.selectionIndicatorWidth)
                    .height(Dimens.selectionIndicatorHeight)
                    .clip(CircleShape)
                    .background(
                        color = if (isFocused.value)
                            MaterialTheme.colorScheme.onPrimary
                        else
                            MaterialTheme.colorScheme.primary,
                    ),
            )
        }
        Icon(
            imageVector = icon,
            contentDescription = label,
            modifier = Modifier.size(if (inAnim) Dimens.navIconSizeWide else Dimens.navIconSize),
            tint = animatedContentColor.value,
        )
        // Shown only while the rail is expanded, and with reduceMotion NavRail passes None
        // transitions, so the label appears and disappears at once.
        AnimatedVisibility(
            visible = isEnabled,
            enter = enterTransition,
            exit = exitTransition,
        content = {
            Text(
                text = label,
                color = animatedContentColor.value,
                fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                maxLines = 1,
            )
        })
    }
}

/**
 * currentRoute decides which entry is highlighted and which one takes focus, and onNavigate
 * receives the Screen of the clicked entry. The rail expands only while one of its entries holds
 * focus.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NavRail(
    currentRoute: String,
    onNavigate: NavHostLambda,
    modifier: Modifier = Modifier,
    isWide: Boolean,
) {
    // Set only by the column's onFocusChanged, so the rail starts collapsed and stays expanded
    // while any descendant has focus.
    var isExpanded by remember { mutableStateOf(false) }
    val reduceMotion = LocalMotionSettings.current.reduceMotion
    // The two flags choose among four target widths, for example expanded and wide gives
    // railWidthExpandedWide, and collapsed and narrow gives railWidthCollapsed.
    val railWidth = animateDpAsState(
        targetValue = if (isExpanded) {
            if (isWide) Dimens.railWidthExpandedWide else Dimens.railWidthExpanded
        }
        else
            if (isWide) Dimens.railWidthCollapsedWide else Dimens.railWidthCollapsed,
        animationSpec = if (reduceMotion) {
            snap()
        } else {
            tween(durationMillis = 250, easing = StandardEasing)
        },
        label = "railWidth",
    )

    // The enter transition runs 250 ms to match the width animation, and the exit runs 150 ms, so
    // when both start together the labels are gone before the rail finishes narrowing.
    val enterTransition = if (reduceMotion) {
        EnterTransition.None
    } else {
        fadeIn(animationSpec = tween(durationMillis = 250, easing = StandardEasing))
            .plus(expandHorizontally(animationSpec = tween(durationMillis = 250, easing = StandardEasing)))
    }
    val exitTransition = if (reduceMotion) {
        ExitTransition.None
    } else {
        fadeOut(animationSpec = tween(durationMillis = 150, easing = StandardEasing))
            .plus(shrinkHorizontally(animationSpec = tween(durationMillis = 150, easing = StandardEasing)))
    }

    // This one requester is used as the focusRestorer fallback and is attached to exactly one
    // entry below.
    val focusRequester = remember { FocusRequester() }
    val items = navItems

    // The result is -1 when no main entry matches, and only then is settings tested. For example,
    // the Settings route gives -1 and settingsSelected true, while an unknown route gives -1 and
    // false, so nothing is highlighted and focus falls back to index 0.
    val selectedIndex = items.indexOfFirst { matchesRoute(it, currentRoute) }
    val settingsSelected = selectedIndex < 0 && matchesRoute(settingsItem, currentRoute)
    // Item that receives focus when it enters the rail
    val focusIndex = if (selectedIndex >= 0) selectedIndex else 0

    // onFocusChanged is placed before focusGroup, so hasFocus reflects every entry in the group.
    // When focus re-enters, focusRestorer brings back the child that last had focus, and if there
    // is none it uses focusRequester.
    Column(
        modifier = modifier
            .width(railWidth.value).fillMaxHeight()
            .background(AppColors.railBackground)
            .onFocusChanged { isExpanded = it.hasFocus }
            .focusRestorer { focusRequester }
            .focusProperties {
                // Moving left out of the rail is cancelled, so focus stays put at the left edge,
                // while every other direction uses the default search.
                exit = { direction ->
                    if (direction == FocusDirection.Left) FocusRequester.Cancel else FocusRequester.Default
                }
            }
            .focusGroup()
            .padding(
                horizontal = if (isWide) Dimens.spaceXs else Dimens.spaceSm,
                vertical = if (isWide) Dimens.spaceSm else Dimens.spaceLg,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Logo header at the top
        Row(
            modifier = Modifier.padding(
                vertical = if (isWide) Dimens.spaceXs else Dimens.spaceSm,
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The same string resource serves as the logo's content description and as the title
            // shown beside it.
            Image(
                painter = painterResource(2131230920),
                contentDescription = stringResource(2131886108),
                modifier = Modifier.size(if (isWide) Dimens.logoSizeWide else Dimens.logoSize),
            )
            // The title follows isExpanded directly and uses the same transitions as the entry
            // labels.
            AnimatedVisibility(
                visible = isExpanded,
                enter = enterTransition,
                exit = exitTransition,
            ) {
                Text(text = stringResource(2131886108))
            }
        }
        Spacer(modifier = Modifier.height(if (isWide) Dimens.spaceSm else Dimens.spaceMd))

        // Nav items
        items.forEachIndexed { index, item ->
            NavItemContent(
                item.icon,
                item.label,
                isSelected = index == selectedIndex,
                isEnabled = isExpanded,
                enterTransition = enterTransition,
                exitTransition = exitTransition,
                reduceMotion = reduceMotion,
                onItemClick = { onNavigate(item.route) },
                modifier = if (!settingsSelected && index == focusIndex)
                    Modifier.focusRequester(focusRequester)
                else Modifier,
                inAnim = isWide
            )
            // A spacer follows every entry, including the last, before the weighted spacer begins.
            Spacer(modifier = Modifier.height(if (isWide) Dimens.navItemSpacingWide else Dimens.navItemSpacing))
        }
        // weight(1f) takes all leftover height in the full-height column, which pushes the
        // settings entry to the bottom. Settings gets the requester only when it is selected, so
        // it never competes with a main entry for it.
        Spacer(modifier = Modifier.weight(1f))

        // Settings at the bottom
        NavItemContent(
            settingsItem.icon,
            settingsItem.label,
            isSelected = settingsSelected,
            isEnabled = isExpanded,
            enterTransition = enterTransition,
            exitTransition = exitTransition,
            reduceMotion = reduceMotion,
            onItemClick = { onNavigate(settingsItem.route) },
            modifier = if (settingsSelected) Modifier.focusRequester(focusRequester) else Modifier,
            inAnim = isWide
        )
    }
}

/** One entry of the rail: the route it opens, its icon and its label. */
data class NavRailItem(val route: Screen, val icon: ImageVector, val label: String)
