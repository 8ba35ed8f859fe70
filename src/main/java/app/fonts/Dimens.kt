package app.fonts

import androidx.compose.ui.unit.dp

/**
 * Shared size constants (Dp).
 */
object Dimens {
    // Order matters. Many entries copy an earlier one, and an alias read before its source is
    // set would take zero, so an alias can never move above its source.
    val dimension1 = 4.dp
    val progressBarHeight = 3.dp
    val itemSpacing = 4.dp
    val panelPadding = 24.dp
    val panelMaxHeight = 420.dp
    val sectionTopPadding = 8.dp
    val dimension2 = 8.dp
    val dimension3 = 12.dp
    val dimension4 = 16.dp
    val dimension5 = 24.dp
    val dimension6 = 32.dp
    val dimension7 = 40.dp
    // Aliases copy the value once at class load and do not track anything afterwards. Chain
    // example: dimension8 takes dimension4 = 16, and dimension13, 20, 27 and 39 all end at 16.
    val dimension8 = dimension4
    val dimension9 = 28.dp
    val dimension10 = 14.dp
    val dimension11 = 56.dp
    val dimension12 = 44.dp
    val dimension13 = dimension8
    val dimension14 = 10.dp
    val dimension15 = 3.dp
    // dimension16, 24, 40 and 46 all resolve to dimension5 = 24.
    val dimension16 = dimension5
    // dimension17, 21, 23, 57, 58, 64 and 94 all resolve to dimension14 = 10, so changing
    // dimension14 moves all seven.
    val dimension17 = dimension14
    val dimension18 = 36.dp
    val dimension19 = 18.dp
    val dimension20 = dimension13
    val dimension21 = dimension17
    val dimension22 = dimension19
    val dimension23 = dimension21
    val dimension24 = dimension16
    // dimension25, 26, 56 and 60 all resolve to dimension10 = 14.
    val dimension25 = dimension10
    val dimension26 = dimension25
    val dimension27 = dimension20
    val dimension28 = 180.dp
    val dimension29 = 110.dp
    val dimension30 = 140.dp
    val dimension31 = 90.dp
    val dimension32 = 120.dp
    // dimension33 and 51 resolve to dimension28 = 180.
    val dimension33 = dimension28
    val dimension34 = 100.dp
    val dimension35 = dimension30
    val dimension36 = 80.dp
    val dimension37 = 22.dp
    val dimension38 = dimension18
    val dimension39 = dimension27
    val dimension40 = dimension24
    val dimension41 = dimension6
    val dimension42 = 48.dp
    val dimension43 = dimension7
    val dimension44 = 6.dp
    val dimension45 = 72.dp
    val dimension46 = dimension40
    val dimension47 = dimension12
    val dimension48 = dimension45
    val dimension49 = 52.dp
    val dimension50 = 220.dp
    val dimension51 = dimension33
    val dimension52 = dimension11
    val dimension53 = dimension43
    val dimension54 = dimension44
    val dimension55 = 2.dp
    val dimension56 = dimension26
    val dimension57 = dimension23
    val dimension58 = dimension57
    // dimension59, 61, 67 and 99 all resolve to dimension2 = 8.
    val dimension59 = dimension2
    val dimension60 = dimension56
    val dimension61 = dimension59
    // dimension62, 65, 69 and 93 all resolve to dimension15 = 3.
    val dimension62 = dimension15
    val dimension63 = 20.dp
    val dimension64 = dimension58
    val dimension65 = dimension62
    // dimension54, 66, 85 and 91 all resolve to dimension44 = 6.
    val dimension66 = dimension54
    val dimension67 = dimension61
    // dimension68, 89 and 92 all resolve to dimension55 = 2.
    val dimension68 = dimension55
    val dimension69 = dimension65
    val dimension70 = 84.dp
    val dimension71 = dimension49
    val dimension72 = 64.dp
    val dimension73 = dimension47
    val dimension74 = dimension71
    val dimension75 = 160.dp
    val dimension76 = dimension1
    val dimension77 = 420.dp
    val dimension78 = dimension48
    val dimension79 = dimension36
    val dimension80 = dimension35
    val dimension81 = dimension63
    val dimension82 = 200.dp
    val dimension83 = 70.dp
    val dimension84 = dimension73
    val dimension85 = dimension66
    val dimension86 = dimension76
    val dimension87 = dimension3
    val dimension88 = dimension52
    val dimension89 = dimension68
    val dimension90 = dimension53
    val dimension91 = dimension85
    val dimension92 = dimension89
    val dimension93 = dimension69
    val dimension94 = dimension64
    val dimension95 = dimension32
    val dimension96 = 60.dp
    val dimension97 = dimension38
    val dimension98 = 5.dp
    val dimension99 = dimension67
    val dimension100 = dimension9
    val dimension101 = 480.dp

    // Named tokens of the navigation rail, on the scale above.
    val spaceXs = dimension1
    val spaceSm = dimension2
    val spaceMd = dimension3
    val spaceLg = dimension4
    /** The update screen's tokens (app/iptv/ui2/UpdateScreenContent.kt needs them). */
    val spaceXl = dimension5
    val contentPaddingVertical = dimension6
    val iconContainerSize = dimension45
    val iconSize = dimension18
    val progressIndicatorSize = 20.dp
    /** The playlist mode section's spacing, wider when enabled (app/iptv/ui2/SettingsContentLambda.kt needs them). */
    val titleSpacing = dimension2
    val titleSpacingEnabled = dimension3
    val itemSpacingEnabled = dimension2
    val sectionSpacing = dimension3
    val sectionSpacingEnabled = dimension4
    val railWidthCollapsed = dimension45
    val railWidthCollapsedWide = dimension36
    val railWidthExpanded = dimension28
    val railWidthExpandedWide = dimension82
    val navItemPaddingHorizontal = dimension3
    val navItemPaddingHorizontalWide = dimension4
    val navItemPaddingVertical = dimension2
    val navItemPaddingVerticalWide = dimension14
    val navIconSize = dimension5
    val navIconSizeWide = dimension9
    val navItemSpacing = dimension1
    val navItemSpacingWide = dimension55
    val logoSize = dimension7
    val logoSizeWide = dimension12
    val selectionIndicatorWidth = dimension1
    val selectionIndicatorHeight = dimension63

    // The home screen's paddings and section spacing, compact and expanded.
    val screenPaddingCompact = dimension4
    val screenPaddingExpanded = dimension6
    val sectionSpacingCompact = dimension4
    val sectionSpacingExpanded = dimension5
    val listPaddingCompact = dimension4
    val listPaddingExpanded = dimension5

    // The search keyboard's keys: size, gap, and the least width of backspace and clear.
    val keySize = 48.dp
    val keyGap = dimension2
    val wideKeyMinWidth = 72.dp

    // The search screen's recent-search and query-field icons, at material's default icon size.
    val historyIconSize = dimension5
    val fieldIconSize = dimension5

    // The player's lock hint (LockOverlayLambda): its vertical padding and its icon at material's default icon size.
    val overlayVerticalPadding = dimension3
    val lockIconSize = dimension5

    // The settings screen's paddings, on the home screen's scale (app/ui/styles/SettingsContent.kt needs them).
    val horizontalPadding = screenPaddingCompact
    val bottomPadding = dimension5
    val screenPadding = screenPaddingExpanded
}
