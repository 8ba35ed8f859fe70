/*
 * Packs the arguments of one of six composable calls into a single (composer, flags) function
 * object so Compose can run the call again later. Each constructor fixes kind and stores its
 * arguments in six untyped slots. invoke dispatches on kind, and each kind's method casts the
 * slots back in the order its composable expects. Which slot holds which value differs by kind, so
 * a constructor and its reader method must change together. Kinds 1 and 2 come only from the
 * constructor that takes mode, and any kind outside 0 to 4 renders the SettingsContent item.
 */
package app.hero

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.common.AnimationUtils
import app.iptv.ui.SettingsLambda
import app.iptv.ui2.UpdateCheckHandler
import app.selection.Selector
import app.state.ListEntry
import app.ui.compose.ComposeScreensKt
import app.ui.styles.SettingsContent
import app.ui.styles.SettingsContentViews

internal class ContentLambda(
    private val kind: Int,
) : (Any?, Any?) -> Unit {

    /**
     * Holds the title text for kinds 0, 1, 2 and 4, the Selector for kind 3, and the secondary
     * callback for the SettingsContent kind.
     */
    private var title: Any? = null

    private var enabled: Boolean = false

    /**
     * Holds a Modifier for every kind except 4, which keeps its click callback here instead.
     */
    private var modifier: Any? = null

    /**
     * Compose changed flags captured at creation. Each reader ORs in 1 before updateChangedFlags,
     * so the replayed call is treated as forced.
     */
    private var changed: Int = 0

    /**
     * Holds the Bitmap for kinds 0 and 4, the subtitle for kinds 1 and 2, the item list for kind 3
     * and the SettingsContent for the else kind.
     */
    private var content: Any? = null

    /**
     * Holds the click callback for kind 0 and the SettingsContent kind, the handler or model for
     * kinds 1 and 2, the ListEntry for kind 3 and the subtitle text for kind 4.
     */
    private var onClick: Any? = null

    constructor(
        content: SettingsContent,
        enabled: Boolean,
        onClick: () -> Unit,
        onSecondary: () -> Unit,
        modifier: Modifier,
        changed: Int,
    ) : this(5) {
        // Builds kind 5, which is not listed in invoke's when and so reaches invoke6 through the
        // else branch.
        this.content = content
        this.enabled = enabled
        this.onClick = onClick
        this.title = onSecondary
        this.modifier = modifier
        this.changed = changed
    }

    constructor(
        bitmap: Bitmap,
        onClick: () -> Unit,
        enabled: Boolean,
        text: String,
        modifier: Modifier,
        changed: Int,
    ) : this(0) {
        this.content = bitmap
        this.onClick = onClick
        this.enabled = enabled
        this.title = text
        this.modifier = modifier
        this.changed = changed
    }

    constructor(
        title: String,
        subtitle: String,
        enabled: Boolean,
        bitmap: Bitmap,
        onClick: () -> Unit,
        changed: Int,
    ) : this(4) {
        // Kind 4 stores the subtitle in the onClick slot and the click callback in the modifier
        // slot; invoke5 reads them back from those same slots.
        this.title = title
        this.onClick = subtitle
        this.enabled = enabled
        this.content = bitmap
        this.modifier = onClick
        this.changed = changed
    }

    constructor(
        title: String,
        enabled: Boolean,
        subtitle: String,
        model: kotlin.jvm.internal.Lambda<*>,
        modifier: Modifier,
        changed: Int,
        mode: Int,
    ) : this(mode) {
        // Mode 1 later casts the lambda to UpdateCheckHandler and mode 2 casts it to
        // SettingsLambda, so a lambda of the other type throws ClassCastException when the call
        // runs.
        this.title = title
        this.enabled = enabled
        this.content = subtitle
        this.onClick = model
        this.modifier = modifier
        this.changed = changed
    }

    constructor(
        items: List<*>,
        list: ListEntry,
        enabled: Boolean,
        selector: Selector,
        modifier: Modifier,
        changed: Int,
    ) : this(3) {
        this.content = items
        this.onClick = list
        this.enabled = enabled
        this.title = selector
        this.modifier = modifier
        this.changed = changed
    }

    /**
     * composer and flags arrive untyped through the function interface, so a non-Composer or
     * non-Int argument throws ClassCastException before any composable runs.
     */
    override operator fun invoke(composer: Any?, flags: Any?) {
        when (kind) {
            0 -> invoke((composer as Composer), flags as Int)
            1 -> invoke2((composer as Composer), flags as Int)
            2 -> invoke3((composer as Composer), flags as Int)
            3 -> {
                invoke4((composer as Composer), flags as Int)
            }
            4 -> {
                invoke5((composer as Composer), flags as Int)
            }
            else -> {
                invoke6((composer as Composer), flags as Int)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke(composer: Composer, i: Int) {
        val bitmap = content as Bitmap
        val onClick = onClick as () -> Unit
        val enabled = enabled
        val text = title as String
        val modifier = modifier as Modifier
        ComposeScreensKt.BitmapCard(bitmap, onClick, enabled, text, modifier, composer, updateChangedFlags(changed or 1))
    }

    fun invoke2(composer: Composer, i: Int) {
        val title = title as String
        val subtitle = content as String
        val enabled = enabled
        val onClick = onClick as UpdateCheckHandler
        val modifier = modifier as Modifier
        AnimationUtils.UpdateCheckRow(title, enabled, subtitle, onClick, modifier, composer, updateChangedFlags(changed or 1))
    }

    fun invoke3(composer: Composer, i: Int) {
        val title = title as String
        val enabled = enabled
        val subtitle = content as String
        val model = onClick as SettingsLambda
        val modifier = modifier as Modifier
        AnimationUtils.SettingsRow(title, enabled, subtitle, model, modifier, composer, updateChangedFlags(changed or 1))
    }

    fun invoke4(composer: Composer, i: Int) {
        val items = content as List<*>
        val list = onClick as ListEntry
        val enabled = enabled
        val selector = title as Selector
        val modifier = modifier as Modifier
        AnimationUtils.EntryList(items, list, enabled, selector, modifier, composer, updateChangedFlags(changed or 1))
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke5(composer: Composer, i: Int) {
        val title = title as String
        val subtitle = onClick as String
        val enabled = enabled
        val bitmap = content as Bitmap
        // The click callback is read from the modifier slot, which matches where the kind 4
        // constructor put it.
        val onClick = modifier as () -> Unit
        androidx.leanback.transition.d_2.h(title, subtitle, enabled, bitmap, onClick, composer, updateChangedFlags(changed or 1))
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke6(composer: Composer, i: Int) {
        // SettingsContent and Modifier are cast as nullable here, so a null in either slot reaches
        // SettingsContentItem instead of throwing.
        val settingsContent = content as SettingsContent?
        val enabled = enabled
        val onClick = onClick as () -> Unit
        val onSecondary = title as () -> Unit
        val modifier = modifier as Modifier?
        SettingsContentViews.SettingsContentItem(settingsContent, enabled, onClick, onSecondary, modifier, composer, updateChangedFlags(changed or 1))
    }
}
