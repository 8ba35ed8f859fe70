/*
 * Draws one chip of a filter tab bar: kind 0 gives the "All" chip and any other kind gives the "★
 * Favorites" chip. The chip shows as selected when the current filter has the matching type.
 * Clicking it runs a remembered TabSelectLambda that passes that chip's filter to onSelect.
 */
package feed.screen

import app.ui.util.ComposeWidgets
import callbacks.FilterCallback
import lists.ItemScope
import model.AllFilter
import model.FavoritesFilter
import model.Filter
import palette.ColorPalette
import palette.PaletteLocals
import runtime.Composer
import runtime.ComposerDefaults
import theme.AppColors
import app.fonts.Strokes

/**
 * Renders a single tab item in the filter tab bar.
 */
class TabItemComposable(
    private val filter: Filter,
    private val onSelect: FilterCallback,
    private val kind: Int
) : Function3<ItemScope, Composer, Int, Unit> {

    override fun invoke(scope: ItemScope, composer: Composer, changed: Int) {
        // Mask 0x51 tests the values 1, 16 and 64, and skipping needs 16 set with 1 and 64 clear;
        // for example, changed = 16 skips when composer.skipping is true, while 17 draws.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val selected = if (kind == 0) filter is AllFilter else filter is FavoritesFilter
            val backgroundRef = AppColors.highlight
            val contentColor = (composer.consume(PaletteLocals.palette) as ColorPalette).content
            val label = if (kind == 0) "All" else "\u2605 Favorites"

            // Each kind uses its own group key around the remembered callback.
            composer.startReplaceableGroup(if (kind == 0) 54033106 else 54048056)
            // Remember the click callback until the selection handler changes
            val callbackChanged = composer.changed(onSelect)
            var onClickCallback = composer.rememberedValue()
            // ComposerDefaults.EMPTY means nothing is stored yet, so the first composition also
            // builds and stores the callback.
            if (callbackChanged || onClickCallback === ComposerDefaults.EMPTY) {
                onClickCallback = TabSelectLambda(onSelect, if (kind == 0) 0 else 1)
                composer.updateRememberedValue(onClickCallback)
            }
            composer.endReplaceableGroup(false)
            ComposeWidgets.filterChip(
                label,
                selected,
                backgroundRef,
                contentColor,
                onClickCallback as () -> Unit,
                null,
                Strokes.regular,
                composer,
                1573254,
                32
            )
        }
    }
}
