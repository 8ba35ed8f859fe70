/*
 * Rebuilds a composable call when Compose restarts it: the constructor captures five untyped
 * arguments and the caller's changed flags, and invoke() casts them back and calls the target
 * picked by switchId, with 7 and above all going to PlaylistMenu. Each target takes the slots in
 * its own order, so fourth is the Modifier for most targets, while third is a callback in some and
 * fifth a view model or store in others. The casts must match what was stored at construction, or
 * recomposition fails with a ClassCastException.
 */
package app.iptv.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.channels.ChannelSearchViewModel
import app.channels.MainViewModel
import app.iptv.model.FocusState
import app.iptv.model.SettingsState
import app.nav.NavActionLambda
import app.nav.NavHostLambda
import app.data.dao.MetricsStore
import app.interop.InteropViewState
import app.layout.LayoutSpec
import app.layout.LayoutState
import app.menu.MenuColors
import app.menu.MenuState
import app.menu.PlaylistMenu
import app.playlist.PlaylistItem
import app.screens.AppNavHost
import app.screens.ZapScreenHost
import app.widgets.StatefulLayout

/**
 * Restart lambda that re-invokes one of several composables, chosen by [switchId],
 * with the captured arguments.
 */
class ComposeContentWrapper(
    private val switchId: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val changedBits: Int,
) : (Composer, Int) -> Unit {

    /**
     * The incoming i is ignored; the changed flags passed on come only from changedBits captured
     * at construction.
     */
    override fun invoke(composer: Composer, i: Int) {
        // Bit 0 is forced on before updateChangedFlags runs, so changedBits 6 becomes 7 and
        // changedBits 7 stays 7.
        val c = changedBits or 1
        when (switchId) {
            // AppNavHost takes the Modifier from fourth ahead of the callback in third, so the
            // slot order here is not the argument order.
            0 -> AppNavHost(
                first as NavActionLambda,
                second as NavActionLambda,
                fourth as Modifier,
                third as () -> Unit,
                fifth as MainViewModel,
                composer,
                updateChangedFlags(c),
            )
            // Here third is a one-argument callback and fifth the search view model, unlike the
            // no-argument callback and MainViewModel of case 0.
            1 -> android.support.v4.media.session.b_2.l(
                first as NavActionLambda,
                second as NavHostLambda,
                third as (Any?) -> Unit,
                fourth as Modifier,
                fifth as ChannelSearchViewModel,
                composer,
                updateChangedFlags(c),
            )
            // The list in second is cast only to List<*>, so its element type is not checked at
            // this point.
            2 -> androidx.leanback.transition.d_2.i(
                first as SettingsState,
                second as List<*>,
                third as String,
                fifth as MetricsStore,
                fourth as Modifier,
                composer,
                updateChangedFlags(c),
            )
            // ZapScreenHost takes the callback stored in fifth before the one in third.
            3 -> ZapScreenHost(
                first as FocusState,
                second as ActionDispatcher,
                fifth as NavActionLambda,
                third as () -> Unit,
                fourth as Modifier,
                composer,
                updateChangedFlags(c),
            )
            // Unlike the other branches, the raw changedBits goes through updateChangedFlags first
            // and bit 0 is set afterwards. The captured lambda receives its four arguments in the
            // order second, fourth, third, fifth.
            4 -> (first as ComposableLambda).invoke(
                second,
                fourth,
                third,
                fifth,
                composer,
                updateChangedFlags(changedBits) or 1,
            )
            // All three callbacks here are one-argument lambdas, and the Modifier comes before
            // them in the call.
            5 -> androidx.compose.ui.viewinterop.a_2.b(
                first as InteropViewState,
                fourth as Modifier,
                second as (Any?) -> Unit,
                third as (Any?) -> Unit,
                fifth as (Any?) -> Unit,
                composer,
                updateChangedFlags(c),
            )
            // The composable lambda in fifth is passed on as content, beside the layout state and
            // spec.
            6 -> StatefulLayout(
                first as LayoutState,
                fourth as Modifier,
                second as LayoutSpec,
                third as (Any?) -> Unit,
                fifth as ComposableLambda,
                composer,
                updateChangedFlags(c),
            )
            else -> PlaylistMenu(
                first as MenuState,
                third as () -> Unit,
                fourth as Modifier,
                second as MenuColors,
                fifth as PlaylistItem?,
                composer,
                updateChangedFlags(c),
            )
        }
    }
}
