/*
 * Provides composable content for one of two cases, chosen by caseIndex. Mode 0 looks up a target
 * entry in a State list and, if found, wraps EntryContent in that entry's owners. Every other mode
 * draws one lazy-list item: it takes the string at the given position, keeps a remembered boolean
 * that a focus callback updates, and derives the border colour and glow from that boolean. A click
 * on the resulting Surface hands the string to the select callback.
 */
package app.iptv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import app.focus.FocusModifiers
import app.nav.FocusChild
import app.owners.EntryOwners
import app.screens.FocusStateUpdater
import app.screens.SelectAction
import app.theme.AppColors
import app.theme.ThemeColors
import app.widgets.LabelContent

/** Content of an animated entry (mode 0) or of one selectable text chip in a row (other modes). */
class ChipItemContent(
    private val caseIndex: Int,
    private val items: Any,
    private val onSelect: Any
) : Function4<Any?, Any?, Composer, Int, Unit> {
    override fun invoke(receiver: Any?, index: Any?, composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                val scope = receiver as AnimatedContentScope
                val target = index as FocusChild
                val entries = (onSelect as State<List<FocusChild>>).value
                // lastOrNull picks the latest equal entry when the list holds duplicates; when
                // none matches, nothing is emitted.
                val entry = entries.lastOrNull { target == it }
                if (entry != null) {
                    val content = rememberComposableLambda(-1425390790, true, EntryContent(entry, scope), composer)
                    EntryOwners.provideOwners(entry, items as SaveableStateHolder, content, composer, 456)
                }
            }
            else -> {
                val itemScope = receiver as LazyItemScope
                val position = (index as Number).toInt()
                // When the caller has left the scope bits unset, they are filled in by comparison:
                // 4 for changed, 2 for the same.
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // The same is done for the position, with 32 for changed and 16 for the same.
                val flags = if ((changed and 0x30) == 0) {
                    dirty or (if (composer.changed(position)) 32 else 16)
                } else {
                    dirty
                }
                // Skipping needs exactly bits 2, 16 and 128 with bit 0 clear, since 0x93 is 147;
                // for example changed = 0 with a new position gives 2 or 32 = 34, so the body
                // runs.
                if ((flags and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The position must be a valid index into items, or the lookup throws.
                    val s = (items as List<String>)[position]
                    composer.startReplaceGroup(-1698300187)
                    composer.startReplaceGroup(-1024616080)
                    // The boolean starts false and lives as long as this item's slot; only
                    // FocusStateUpdater changes it.
                    var focusedState = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (focusedState === empty) {
                        focusedState = mutableStateOf(false, structuralEqualityPolicy())
                        composer.updateRememberedValue(focusedState)
                    }
                    val selected = focusedState as MutableState<Boolean>
                    composer.endReplaceGroup()
                    val shapes = LocalShapes
                    val shape = composer.consume(shapes).small
                    val containerColor = composer.consume(LocalColorScheme).surfaceVariant
                    val borderWidth = 1f
                    composer.startReplaceGroup(-1024608561)
                    // When the boolean is true the border is the highlight colour at 60% alpha;
                    // otherwise it is the theme outline colour.
                    val borderColor = if (selected.value) {
                        AppColors.highlight.copy(alpha = 0.6f)
                    } else {
                        ThemeColors.outline(composer)
                    }
                    composer.endReplaceGroup()
                    val border = androidx.recyclerview.widget.d0_2.a(borderWidth, borderColor)
                    val modifier = Modifier
                    composer.startReplaceGroup(-1024603860)
                    // The focus callback is created once, because it captures only the remembered
                    // state, which never changes identity.
                    var focusCallback = composer.rememberedValue()
                    if (focusCallback === empty) {
                        focusCallback = FocusStateUpdater(selected, 1)
                        composer.updateRememberedValue(focusCallback)
                    }
                    val onFocusChanged = focusCallback as (Any?) -> Unit
                    composer.endReplaceGroup()
                    // The glow takes the same boolean and the theme's small shape, so the border
                    // and glow change together.
                    val highlighted = FocusModifiers.glow(
                        androidx.compose.ui.focus.a_2.d(modifier, onFocusChanged),
                        selected.value,
                        composer.consume(shapes).small,
                        0f, 0L, 0f, 0f, 60
                    )
                    composer.startReplaceGroup(-1024598585)
                    val select = onSelect as (String) -> Unit
                    // The click action is rebuilt when the callback or the string changes, so a
                    // reused slot showing a new string never selects the old one.
                    val invalid = composer.changed(select) or composer.changed(s)
                    var clickAction = composer.rememberedValue()
                    if (invalid || clickAction === empty) {
                        clickAction = SelectAction(0, s, select)
                        composer.updateRememberedValue(clickAction)
                    }
                    val onClick = clickAction as () -> Unit
                    composer.endReplaceGroup()
                    // The Surface uses the small shape, the surfaceVariant container and the
                    // one-unit border, and LabelContent draws s inside it.
                    Surface(
                        androidx.compose.foundation.a_2.e(highlighted, false, null, onClick, 7),
                        shape, containerColor, 0L, 0f, 0f, border,
                        composableLambda(composer, 1979445295, true, LabelContent(s, 2)),
                        composer, 12582912, 56
                    )
                    // Closes the outer group opened before the remembered state.
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
