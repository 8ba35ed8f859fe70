/*
 * Zero-argument function that always throws IllegalStateException; its shared missingOwner
 * instance is the default factory of the fallback lifecycle-owner local.
 */
package compose.ui.platform

import kotlin.jvm.internal.Lambda

class LifecycleOwnerMissingLambda(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? {
        throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
    }

    companion object {
        @JvmField
        val missingOwner = LifecycleOwnerMissingLambda(0)
    }
}
