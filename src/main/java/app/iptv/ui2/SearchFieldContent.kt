/*
 * Five composable variants share one MutableState, and each expects a different kind of value in
 * it. Type 0 reads a String and colours a search icon by whether it is empty. Type 1 draws
 * IconActionButton with a remembered StateAction over the state. Types 2 and 4 invoke the value as
 * composable content. Type 3 wraps a new type-2 instance in composableLambda and passes it to
 * androidx.leanback.transition.d_2.o. A value of the wrong type throws ClassCastException in the
 * branch that casts it.
 */
package app.iptv.ui2

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.components.IconActionButton
import app.focus.StateAction
import app.fonts.Dimens
import app.icons.ButtonContents
import app.data.dao.UiHelpers
import kotlin.jvm.internal.Lambda

/**
 * Composable content driven by a shared state; [contentType] selects the variant.
 */
class SearchFieldContent(
    private val debugMode: MutableState<*>,
    private val contentType: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        val modifier = Modifier
        when (contentType) {
            0 -> {
                // Skips only when bit 0x2 is set and bits 0x1 and 0x8 are clear; types 2 to 4
                // instead test for value 2 under mask 3.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = a.a_2.V()
                    val text = UiHelpers.getStringComposable(2131886342, composer)
                    val color: Long
                    // Non-empty text, such as "abc" of length 3, takes field f of the consumed
                    // value, and empty text takes field s. Each branch opens its own group, which
                    // the shared end below closes.
                    if ((debugMode.value as String).length > 0) {
                        composer.startReplaceableGroup(-286553927)
                        color = composer.consume(N.A_2.a).f
                    } else {
                        composer.startReplaceableGroup(-286552608)
                        color = composer.consume(N.A_2.a).s
                    }
                    composer.endReplaceableGroup()
                    N.a0_2.a(icon, text, c_2.k(modifier, Dimens.iconSize), color, composer, 384, 0)
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The click action is remembered across recompositions
                    composer.startReplaceableGroup(514156520)
                    // On first composition the slot holds Composer.Empty, so one StateAction is
                    // created and stored. Later recompositions get that same instance, which keeps
                    // the button's callback stable.
                    var onClick = composer.rememberedValue()
                    if (onClick == Composer.Empty) {
                        onClick = StateAction(debugMode, 12)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    IconActionButton(
                        onClick as () -> Unit,
                        null,
                        androidx.recyclerview.widget.d0_2.a(1, j0.u_2.b(0.4f, composer.consume(N.A_2.a).w)),
                        ButtonContents.iconContent,
                        composer,
                        3078,
                        2
                    )
                }
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (debugMode.value as (Composer, Int) -> Unit).invoke(composer, 0)
                }
            }
            3 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A fresh type-2 instance over the same state is wrapped under a fixed key, so
                    // the state's composable value is what gets drawn inside.
                    androidx.leanback.transition.d_2.o(
                        I0.k.a(modifier, false, a1.b_2.b),
                        composableLambda(composer, -533674951, true, SearchFieldContent(debugMode, 2)),
                        composer,
                        48
                    )
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val compositionLocal = a1.i_2.a
                    (debugMode.value as (Composer, Int) -> Unit).invoke(composer, 0)
                }
            }
        }
    }
}
