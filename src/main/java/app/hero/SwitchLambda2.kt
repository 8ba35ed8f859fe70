/*
 * Implements one two-argument function whose behaviour is picked by kind. Kinds 0 to 3 treat p1 as
 * a Q.p_2 composer and p2 as a number and emit content: a channel badge, a styled text, and two
 * entries that pair a ToggleClickLambda with a ToggleLabelLambda through h2.c_2.f. Kind 4 and
 * every other kind instead search p1 as a character sequence from index p2 for the next delimiter
 * taken from payload, with flag as ignoreCase, and return (index, length) or null.
 */
package app.hero

import N.x1
import N.y1_2
import N.z1_2
import app.iptv.ui2.ToggleLabelLambda
import app.options.ToggleClickLambda
import app.theme.AppColors
import app.theme.AppTextStyles
import java.io.Serializable

class SwitchLambda2(
    val kind: Int,
    val payload: Any?,
    val flag: Boolean
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the same values in reversed order and forwards them to the primary constructor.
     */
    constructor(flag: Boolean, payload: Serializable?, kind: Int) : this(kind, payload, flag)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val composer = p1 as Q.p_2
            // In kinds 0 to 3 this check on p2 and composer.x() decides whether only composer.L()
            // is called or the content branch runs.
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                composer.L()
            } else {
                // Badge of a channel row: the playing channel, the last one or an older recent one
                val freshnessLabel = if (flag) {
                    "NOW"
                } else {
                    // Example: payload 0 gives "LAST", payload 3 or null gives "RECENT"; a true
                    // flag gives "NOW" whatever the payload.
                    val position = payload as Int?
                    if (position == null || position != 0) "RECENT" else "LAST"
                }
                x1.b(
                    freshnessLabel, androidx.compose.foundation.layout.a_2.k(c0.l_2.a, 8f, 3f), AppColors.BadgeText,
                    0L, null, P0.A_2.j, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTextStyles.Badge,
                    composer, 197040, 1572864, 65496
                )
            }
            Unit
        }
        1 -> {
            val composer = p1 as Q.p_2
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                composer.L()
            } else {
                val modifier = androidx.compose.foundation.layout.a_2.k(c0.l_2.a, 20f, 10f)
                // When selected, field a is used for the color and P0.A_2.i for the weight,
                // otherwise field s and P0.A_2.e; payload is the text.
                val selected = flag
                val color: Long
                if (selected) {
                    composer.Q(-1075839829)
                    color = (composer.k(N.A_2.a) as N.y_2).a
                    composer.p(false)
                } else {
                    composer.Q(-1075837932)
                    color = (composer.k(N.A_2.a) as N.y_2).s
                    composer.p(false)
                }
                val weight = if (selected) P0.A_2.i else P0.A_2.e
                val style = (composer.k(z1_2.a) as y1_2).k
                x1.b(
                    payload as String?, modifier, color, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, style, composer, 48, 0, 65496
                )
            }
            Unit
        }
        2 -> {
            val composer = p1 as Q.p_2
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                composer.L()
            } else {
                composer.Q(-568984534)
                val enabled = flag
                val changed = composer.g(enabled)
                val target = payload as C0.q_2
                // or on Booleans does not short-circuit, so both composer.g and composer.f are
                // called on every pass before the result is checked.
                val invalid = changed or composer.f(target)
                var onClick: Any? = composer.G()
                // A new ToggleClickLambda is built and passed to composer.a0 only when a check
                // reported a change or composer.G() returned Q.l_2.a; otherwise the value from
                // composer.G() is reused.
                if (invalid || onClick == Q.l_2.a) {
                    onClick = ToggleClickLambda(enabled, target, 0)
                    composer.a0(onClick)
                }
                composer.p(false)
                h2.c_2.f(
                    onClick as Function0<*>, null, null,
                    Y.b_2.c(-1136742582, composer, ToggleLabelLambda(enabled, 2)), composer, 3072, 6
                )
            }
            Unit
        }
        3 -> {
            val composer = p1 as Q.p_2
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                composer.L()
            } else {
                // Same as kind 2 except for the group key, ToggleClickLambda kind 1 and
                // ToggleLabelLambda kind 4.
                composer.Q(-165502425)
                val enabled = flag
                val changed = composer.g(enabled)
                val target = payload as C0.q_2
                val invalid = changed or composer.f(target)
                var onClick: Any? = composer.G()
                if (invalid || onClick == Q.l_2.a) {
                    onClick = ToggleClickLambda(enabled, target, 1)
                    composer.a0(onClick)
                }
                composer.p(false)
                h2.c_2.f(
                    onClick as Function0<*>, null, null,
                    Y.b_2.c(-1345620082, composer, ToggleLabelLambda(enabled, 4)), composer, 3072, 6
                )
            }
            Unit
        }
        4 -> {
            // Next delimiter character: (index, length 1) or null
            val cs = p1 as CharSequence
            val startIndex = (p2 as Number).toInt()
            // Example: payload [',', ';'], text "a;b,c" and start 2 give index 3, so the result is
            // (3, 1).
            val idx = cs.indexOfAny(payload as CharArray, startIndex, flag)
            if (idx < 0) null else Pair(idx, 1)
        }
        else -> {
            // Next delimiter string: (index, matched length) or null
            val cs = p1 as CharSequence
            var startIndex = (p2 as Number).toInt()
            val list = payload as List<*>
            var match: Pair<Int, String>? = null
            // A single delimiter matched case-sensitively uses one indexOf call, e.g. ["::"] in
            // "a-b::c" from 0 gives (3, 2).
            if (!flag && list.size == 1) {
                val string = list.single() as String
                val index = cs.indexOf(string, startIndex, false)
                if (index >= 0) {
                    match = Pair(index, string)
                }
            } else {
                startIndex = if (startIndex < 0) 0 else startIndex
                // Positions run upward one at a time from the clamped start through cs.length
                // inclusive, where only an empty candidate can match.
                val indices: IntProgression = startIndex..cs.length
                val step = indices.step
                val last = indices.last
                if (cs is String) {
                    if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                        while (true) {
                            // The first candidate in list order that matches at a position wins,
                            // not the longest: ["-", "-b"] in "a-b" from 0 gives (1, 1), and
                            // listing "-b" first gives (1, 2).
                            val found = list.firstOrNull { candidate ->
                                val s = candidate as String
                                s.regionMatches(0, cs, startIndex, s.length, flag)
                            } as String?
                            if (found != null) {
                                match = Pair(startIndex, found)
                                break
                            }
                            if (startIndex == last) {
                                break
                            }
                            startIndex += step
                        }
                    }
                } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                    while (true) {
                        val found = list.firstOrNull { candidate ->
                            val s = candidate as String
                            s.regionMatches(0, cs, startIndex, s.length, flag)
                        } as String?
                        if (found != null) {
                            match = Pair(startIndex, found)
                            break
                        }
                        if (startIndex == last) {
                            break
                        }
                        startIndex += step
                    }
                }
            }
            // The matched string is reduced to its length, and null is returned when no position
            // matched.
            match?.let { Pair(it.first, it.second.length) }
        }
    }
}
