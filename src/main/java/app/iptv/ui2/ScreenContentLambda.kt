/*
 * Holds the arguments of one of three composable calls in generic slots and replays the chosen
 * call in Content. Each public constructor fixes a variant number and maps its parameters into the
 * slots. Content casts the slots back by the same mapping, so a constructor and its branch must
 * change together.
 */
package app.iptv.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.focus.FocusAction

/** Shows one of three composables, chosen by [variant], with the values it was built with. */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda private constructor(
    private val variant: Int,
    private val first: Any?,
    private val firstNumber: Int,
    private val second: Any?,
    private val third: Any?,
    private val flag: Boolean,
    private val fourth: Any?,
    private val secondNumber: Int
) {
    /**
     * Variant 1 puts title, subtitle, value and modifier in the first to fourth slots and the
     * count in the first number.
     */
    constructor(
        title: String,
        count: Int,
        subtitle: String,
        value: String,
        enabled: Boolean,
        modifier: Modifier,
        changed: Int
    ) : this(1, title, count, subtitle, value, enabled, modifier, changed)

    /**
     * Variant 2 stores changed in the first number slot and the options list in the fourth slot,
     * where Content reads it back.
     */
    constructor(
        title: String,
        options: List<String>,
        selected: String,
        onSelect: (String) -> Unit,
        enabled: Boolean,
        changed: Int,
        defaults: Int
    ) : this(2, title, changed, selected, onSelect, enabled, options, defaults)

    /**
     * Variant 0 puts the click handler first, the focus action second, the content third and the
     * modifier fourth.
     */
    constructor(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        action: FocusAction,
        content: @Composable () -> Unit,
        changed: Int,
        defaults: Int
    ) : this(0, onClick, changed, action, content, enabled, modifier, defaults)

    @Composable
    fun Content() {
        // Any variant other than 0 or 1 shows the selection list.
        when (variant) {
            0 -> AnimatedActionButton(
                first as () -> Unit,
                fourth as Modifier,
                flag,
                second as FocusAction,
                third as @Composable () -> Unit
            )
            1 -> SettingsItem(
                first as String,
                firstNumber,
                second as String,
                third as String,
                flag,
                fourth as Modifier
            )
            else -> SelectionList(
                first as String,
                fourth as List<String>,
                second as String,
                third as (String) -> Unit,
                flag
            )
        }
    }
}
