package androidx.leanback.transition

import android.util.Property
import android.view.View

/** How a slide moves a view: where it is hidden, where it is now, and which property moves (IptvUiHelpers.kt needs it). */
interface TranslationCalculator {
    fun getHiddenTranslation(view: View): Float

    fun getTranslation(view: View): Float

    fun getTranslationProperty(): Property<View, Float>
}
