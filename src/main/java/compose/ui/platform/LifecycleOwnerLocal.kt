/*
 * Resolves, once when the companion initialises, the composition local that callers read for the
 * current LifecycleOwner, looking up the platform accessor by reflection through LifecycleOwner's
 * own class loader.
 */
package compose.ui.platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

abstract class LifecycleOwnerLocal {
    companion object {
        // Uses the platform's local when it can be loaded and is not marked, otherwise one that fails on access
        @JvmField
        val localLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> = run {
            val accessor = runCatching {
                // A null class loader throws here; that and any load, lookup or invoke failure is
                // swallowed by runCatching, and a result that is not a ProvidableCompositionLocal
                // becomes null, so each case ends in the fallback.
                val classLoader = LifecycleOwner::class.java.classLoader!!
                val localsClass = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                val accessorMethod = localsClass.getMethod("getLocalLifecycleOwner")
                val hasMarker = accessorMethod.annotations.any { it is Deprecated }
                if (hasMarker) null else accessorMethod.invoke(null) as? ProvidableCompositionLocal<*>
            }.getOrNull()
            (accessor ?: staticCompositionLocalOf(LifecycleOwnerMissingLambda.missingOwner)) as ProvidableCompositionLocal<LifecycleOwner>
        }
    }
}
