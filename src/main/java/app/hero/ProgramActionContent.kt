/*
 * Stores the arguments of one of two composable calls in shared fields so that a recompose scope
 * can repeat the call. Each constructor fixes `$index` and fills the fields with its own meanings,
 * and invoke casts them back according to that index. `$payload`, `$handler`, `$content`,
 * `$number` and `$flags` hold different things depending on which constructor ran.
 */
package app.hero

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.iptv.ui2.ActionDispatcher
import app.widgets.InputField

/**
 * Re-runs one of two composables with the captured arguments when its scope recomposes:
 * [InputField] for index 0, otherwise the action row.
 */
class ProgramActionContent : Function2<Composer, Int, Unit> {
    /**
     * Only the constructors set this: the first sets 1 and the second sets 0. The casts in invoke
     * are valid only because of this pairing.
     */
    private val `$index`: Int
    val `$title`: String
    val `$number`: Int
    val `$subtitle`: String
    val `$payload`: Any
    val `$enabled`: Boolean
    val `$selected`: Boolean
    val `$handler`: Function<*>
    val `$content`: Any
    val `$modifier`: Modifier
    val `$flags`: Int

    /**
     * For index 1, the label goes in `$payload`, the dispatcher in `$handler`, the focus requester
     * in `$content` and the changed mask in `$flags`.
     */
    constructor(
        title: String,
        number: Int,
        subtitle: String,
        label: String,
        enabled: Boolean,
        selected: Boolean,
        dispatcher: ActionDispatcher,
        focusRequester: FocusRequester,
        modifier: Modifier,
        changed: Int,
    ) {
        `$index` = 1
        `$title` = title
        `$number` = number
        `$subtitle` = subtitle
        `$payload` = label
        `$enabled` = enabled
        `$selected` = selected
        `$handler` = dispatcher
        `$content` = focusRequester
        `$modifier` = modifier
        `$flags` = changed
    }

    /**
     * For index 0, the callback goes in `$payload`, the two slot lambdas in `$handler` and
     * `$content`, the changed mask in `$number` and the default mask in `$flags`.
     */
    constructor(
        title: String,
        onValueChange: (String) -> Unit,
        subtitle: String,
        modifier: Modifier,
        enabled: Boolean,
        selected: Boolean,
        leading: Function2<Composer, Int, Unit>,
        trailing: Function2<Composer, Int, Unit>,
        changed: Int,
        default: Int,
    ) {
        `$index` = 0
        `$title` = title
        `$payload` = onValueChange
        `$subtitle` = subtitle
        `$modifier` = modifier
        `$enabled` = enabled
        `$selected` = selected
        `$handler` = leading
        `$content` = trailing
        `$number` = changed
        `$flags` = default
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if (`$index` == 0) {
            // Here the changed mask is in `$number`, so that field gets its low bit set, while
            // `$flags` passes the default mask as it was stored.
            InputField(
                `$title`,
                `$payload` as (String) -> Unit,
                `$subtitle`,
                `$modifier`,
                `$enabled`,
                `$selected`,
                `$handler` as Function2<Composer, Int, Unit>,
                `$content` as Function2<Composer, Int, Unit>,
                composer,
                updateChangedFlags(`$number` or 1),
                `$flags`
            )
        } else {
            android.support.v4.media.session.b_2.d(
                `$title`,
                `$number`,
                `$subtitle`,
                `$payload` as String,
                `$enabled`,
                `$selected`,
                `$handler` as ActionDispatcher,
                `$content` as FocusRequester,
                `$modifier`,
                composer,
                updateChangedFlags(`$flags` or 1)
            )
        }
    }
}
