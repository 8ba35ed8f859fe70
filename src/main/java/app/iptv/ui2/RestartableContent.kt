/*
 * Re-runs, as a restart callback, one of four composables that take only a modifier. contentType
 * picks LoadingIndicator, LoadingPlaceholder, TwoPaneLayout or y.o_2.a, and each reuses the stored
 * modifier and flags.
 */
package app.iptv.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.components.LoadingIndicator
import app.screens.TwoPaneLayout
import app.widgets.LoadingPlaceholder
import kotlin.jvm.internal.Lambda

/**
 * Restarts a composable that takes only a modifier.
 */
class RestartableContent(
    private val onRefreshClicked: Modifier,
    private val i: Int,
    private val contentType: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored. The stored flags get their lowest bit, the force
        // bit, set before updateChangedFlags, so 6 becomes 7.
        val updatedChanged = updateChangedFlags(i or 1)
        when (contentType) {
            0 -> LoadingIndicator(onRefreshClicked, composer, updatedChanged)
            1 -> LoadingPlaceholder(onRefreshClicked, composer, updatedChanged)
            2 -> TwoPaneLayout(onRefreshClicked, composer, updatedChanged)
            else -> y.o_2.a(onRefreshClicked, composer, updatedChanged)
        }
    }
}
