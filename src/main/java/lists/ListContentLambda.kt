package lists

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.OutlinedButton
import app.iptv.ui2.ButtonLabelContent

/** The playlist mode row: one button per item, a click hands the item to [onClick] (app/iptv/ui2/SettingsContentLambda.kt needs it). */
class ListContentLambda(val kind: Int, val items: List<*>, val onClick: Function1<*, *>, val enabled: Boolean) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        val click = onClick as (Any?) -> Any?
        scope.items(items.size) { index ->
            val item = items[index]
            OutlinedButton(onClick = { click(item) }, enabled = enabled) { (item as ButtonLabelContent)(this) }
        }
    }
}
