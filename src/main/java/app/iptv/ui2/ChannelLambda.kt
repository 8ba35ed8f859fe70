/*
 * One-argument function whose kind selects the action. Kinds 0, 5 and the else branch cast the
 * argument to String and return it; kind 2 returns a group item's id. Kind 1 returns a grid span
 * as wide as the line. Kind 3 casts to PlayerView and returns Unit, and kind 4 sets pipEnabled
 * before returning a disposable result.
 */
package app.iptv.ui2

import androidx.media3.ui.PlayerView

class ChannelLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> { val s = p1 as String; return s } // IDENTITY_STRING
            // Spans every column of the current line: maxLineSpan 3 gives GridItemSpan(3), and a
            // span of zero or less throws.
            1 -> { p1 as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope; val span = p1.maxLineSpan; if (span <= 0) throw IllegalArgumentException("The span value should be higher than 0"); return androidx.compose.foundation.lazy.grid.GridItemSpan(span) } // SPAN_ITEM
            2 -> { val item = p1 as app.channels.ChannelGroupItem; return item.id } // CHANNEL_NAME
            3 -> { p1 as PlayerView; return Unit } // PLAYER_VIEW
            // Writes the static flag on every invocation, then returns DisposableResult(1).
            4 -> { p1 as androidx.compose.runtime.DisposableEffectScope; com.galvatix.iptv.ComposeMainActivity.pipEnabled = true; return app.iptv.DisposableResult(1) } // DISPOSE_EFFECT
            5 -> { val s = p1 as String; return s } // STRING_KEY
            else -> { val s = p1 as String; return s } // DEFAULT_STRING
        }
    }
    companion object {
        val IDENTITY_STRING = ChannelLambda(0)
        val SPAN_ITEM = ChannelLambda(1)
        val CHANNEL_NAME = ChannelLambda(2)
        val PLAYER_VIEW = ChannelLambda(3)
        val DISPOSE_EFFECT = ChannelLambda(4)
        val STRING_KEY = ChannelLambda(5)
        val DEFAULT_STRING = ChannelLambda(6)
    }
}
