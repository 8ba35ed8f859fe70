/*
 * One two-argument function class whose kind, fixed at construction, selects its behaviour, with
 * one shared companion instance for each kind from 0 to 5. Kinds 0, 3, 4 and the else branch cast
 * the first argument to Number and return the id of the second argument, which is a channel item
 * or, for kind 4, a catalog entry. Kinds 1 and 2 take a Composer and an int flag word and draw an
 * icon. Kind 1 draws the search icon. Kind 2 draws a cross-shaped clear icon that is built on
 * first use and kept in IconCache.
 */
package app.iptv.ui2

import app.graphics.Colors
import app.graphics.SolidColor
import app.icons.IconCache
import app.nav.Composer
import app.nav.PathBuilder
import app.screens.SearchViews
import app.ui.ColorScheme
import app.ui.ColorsLocal
import app.ui.Icon
import app.data.dao.UiHelpers
import app.vector.ImageVectorBuilder

class ChannelIconLambda(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any kind above 4 falls to the else branch. When the arguments don't match what a kind
        // expects, the casts throw ClassCastException.
        when (kind) {
            0 -> { (p1 as Number).toInt(); val ch = p2 as app.channel.ChannelItem; return ch.id } // IDENTITY_MAPPER
            1 -> { // NODE_BLOCK
                val composer = p1 as Composer
                // Skips only when the flag bits under mask 0xb equal 2 and the composer allows
                // skipping. With flags 2 the result is 2, so the call may skip; with flags 3 the
                // result is 3, so it always draws.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Icon.draw(
                        SearchViews.searchIcon(), UiHelpers.getStringComposable(2131886121, composer), null,
                        (composer.consume(ColorsLocal.local) as ColorScheme).iconPrimary, composer, 0, 4
                    )
                }
                return Unit
            }
            2 -> { // SEARCH_ICON
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Built once and cached
                    var icon = IconCache.clear
                    // Only a call that finds the cache empty builds the vector. Later calls reuse
                    // IconCache.clear, so a change to the path below has no effect once the cache
                    // is filled.
                    if (icon == null) {
                        val builder = ImageVectorBuilder("Filled.Clear", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = SolidColor(Colors.black)
                        // The outline traces an X whose two arms cross at (12, 12) inside the 24
                        // by 24 viewport.
                        val path = PathBuilder(1)
                        path.moveTo(19.0f, 6.41f)
                        path.lineTo(17.59f, 5.0f)
                        path.lineTo(12.0f, 10.59f)
                        path.lineTo(6.41f, 5.0f)
                        path.lineTo(5.0f, 6.41f)
                        path.lineTo(10.59f, 12.0f)
                        path.lineTo(5.0f, 17.59f)
                        path.lineTo(6.41f, 19.0f)
                        path.lineTo(12.0f, 13.41f)
                        path.lineTo(17.59f, 19.0f)
                        path.lineTo(19.0f, 17.59f)
                        path.lineTo(13.41f, 12.0f)
                        path.close()
                        ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
                        icon = builder.build()
                        IconCache.clear = icon
                    }
                    Icon.draw(
                        icon, UiHelpers.getStringComposable(2131886123, composer), null,
                        (composer.consume(ColorsLocal.local) as ColorScheme).iconSecondary, composer, 0, 4
                    )
                }
                return Unit
            }
            3 -> { (p1 as Number).toInt(); val ch = p2 as app.channel.ChannelItem; return ch.id } // CHANNEL_ID
            4 -> { (p1 as Number).toInt(); val ch = p2 as app.catalog.ChannelEntry; return ch.id } // CHANNEL_NAME
            else -> { (p1 as Number).toInt(); val ch = p2 as app.channel.ChannelItem; return ch.id } // CHANNEL_URL
        }
    }
    companion object {
        @JvmField val IDENTITY_MAPPER = ChannelIconLambda(0)
        @JvmField val NODE_BLOCK = ChannelIconLambda(1)
        @JvmField val SEARCH_ICON = ChannelIconLambda(2)
        @JvmField val CHANNEL_ID = ChannelIconLambda(3)
        @JvmField val CHANNEL_NAME = ChannelIconLambda(4)
        @JvmField val CHANNEL_URL = ChannelIconLambda(5)
    }
}
