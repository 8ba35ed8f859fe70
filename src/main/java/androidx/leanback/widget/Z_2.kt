/*
 * Static helpers hung off the companion of an abstract class whose five abstract members, each
 * taking a QueueState or QueueLinkList, are left to subclasses to define. The helpers cover lazy
 * creation, null checks, view ancestry, fullscreen window flags, preference reads and writes,
 * drawable-to-bitmap conversion, emoji font provider lookup, single-element coroutine context
 * operations and a least-squares polynomial fit. They are independent of each other and keep no
 * shared state. The only internal call between them is the fit, which relies on dotProduct for
 * every projection and norm.
 */
package androidx.leanback.widget

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import androidx.compose.ui.util.packFloats
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.core.view.WindowCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.core.provider.FontRequest
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import app.security.SecurePrefs
import queue.QueueLink
import queue.QueueLinkList
import queue.QueueState
import coil.size.Size
import coil.size.Scale
import coil.size.pxOrElse
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.ui.input.pointer.util.VelocityTracker
import coil.decode.DecodeUtils
import kotlin.math.roundToInt
import java.io.Closeable
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class Z_2 {
    /**
     * Subclasses define this and the four members below; the three Boolean ones report whether
     * their operation took effect.
     */
    abstract fun canTransition(state: QueueState, from: QueueLink?, to: QueueLink?): Boolean

    abstract fun compareAndSetValue(state: QueueState, from: Any?, to: Any?): Boolean

    abstract fun compareAndSetNode(state: QueueState, from: QueueLinkList?, to: QueueLinkList?): Boolean

    abstract fun linkNodes(state: QueueLinkList, to: QueueLinkList?)

    abstract fun unparkWaiter(state: QueueLinkList, to: Thread?)

    companion object {
        @JvmStatic
        fun <T> createSynchronizedLazy(initializer: () -> T): Lazy<T> {
            // The default lazy mode synchronizes on first access, so the initializer runs at most
            // once even when several threads read the value together.
            return lazy(initializer)
        }

        @JvmStatic
        fun <T> createUnsafeLazy(initializer: () -> T): Lazy<T> {
            // NONE mode takes no lock, so concurrent first reads may run the initializer more than
            // once; use it only where a single thread touches the value.
            return lazy(LazyThreadSafetyMode.NONE, initializer)
        }

        @JvmStatic
        fun checkRequired(type: Class<*>, value: Any?) {
            if (value == null) {
                throw IllegalStateException("${type.canonicalName} must be set")
            }
        }

        @JvmStatic
        fun checkProvidesNotNull(result: Any?) {
            if (result == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun isDescendantOf(layout: LinearLayout, view: View?): Boolean {
            var current = view
            while (current != null) {
                if (current === layout) {
                    return true
                }
                val parent = current.parent
                if (parent !is View) {
                    return false
                }
                current = parent
            }
            return false
        }

        @JvmStatic
        fun setFullscreen(window: Window, decorFitsSystemWindows: Boolean) {
            // API 30 and later delegate to WindowCompat. Older versions toggle the flags by hand:
            // passing false sets them so content draws behind the system bars, and passing true
            // clears them.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
            } else {
                val decorView = window.decorView
                val systemUiVisibility = decorView.systemUiVisibility
                // 0x700: layout-stable, layout-hide-navigation and layout-fullscreen flags
                decorView.systemUiVisibility =
                    if (decorFitsSystemWindows) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
            }
        }

        @JvmStatic
        fun saveDemoPairedCode(context: Context, code: String) {
            // Surrounding whitespace is trimmed, then every character outside ASCII letters and
            // digits is removed, so " ab-12 " becomes "ab12".
            val cleanCode = code.trim().toString().replace("""[^A-Za-z0-9]""".toRegex(), "")
            val prefs = context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
            // All three keys go through one editor, so they are committed together. apply() writes
            // to disk asynchronously and reports no failure.
            prefs.edit().putString("tv_code", cleanCode).putBoolean("is_demo_mode", true).putString("playlist_source_type", "paired").apply()
        }

        @JvmStatic
        fun readStringPref(context: Context, key: String): String {
            var value = ""
            try {
                // Reads go through SecurePrefs rather than plain shared preferences. A missing
                // key, a null value and any exception thrown while opening or reading the store
                // all give the same default.
                val string = SecurePrefs(context).prefs.getString(key, "")
                if (string != null) {
                    value = string
                }
            } catch (e: Exception) {
                // Unreadable preferences fall back to the empty string.
            }
            return value
        }

        @JvmStatic
        fun insetSize(inset: Float, packed: Long): Long {
            return packFloats(
                Math.max(0F, unpackFloat1(packed) - inset),
                Math.max(0F, unpackFloat2(packed) - inset),
            )
        }

        @JvmStatic
        fun clearArrayElement(array: Array<Any?>, index: Int) {
            // Indices at or past the end are ignored instead of throwing.
            if (index < array.size) {
                array[index] = null
            }
        }

        @JvmStatic
        fun updateSeriesBuffers(set: VelocityTracker, add: PointerInputChange) {
            // Adds the change's position and uptime to the tracker, so a later velocity query
            // includes this sample.
            set.addPointerInputChange(add)
        }

        @JvmStatic
        fun buildList(builder: List<*>): List<*> {
            // A read-only copy of the builder; an empty builder gives the shared empty list.
            return builder.toList()
        }

        @JvmStatic
        fun closeWithException(source: Closeable?, cause: Throwable?) {
            if (source != null) {
                if (cause == null) {
                    source.close()
                } else {
                    // With a cause pending, a failure from close is caught and passed with cause
                    // to addSuppressed rather than thrown from here.
                    try {
                        source.close()
                    } catch (t: Throwable) {
                        cause.addSuppressed(t)
                    }
                }
            }
        }

        @JvmStatic
        fun drawableToBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: Size,
            scale: Scale,
            allowInvertScaling: Boolean,
        ): Bitmap {
            // The fast path returns the drawable's own bitmap, uncopied, when its config equals
            // the target config, with null or HARDWARE mapped to ARGB_8888. It also requires that
            // either inverse scaling is allowed or the size multiplier is exactly 1.0.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap.config ==
                    (if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888)
                ) {
                    if (allowInvertScaling) {
                        return bitmap
                    }
                    val width = bitmap.width
                    val height = bitmap.height
                    val original = Size.ORIGINAL
                    // An ORIGINAL size uses the bitmap's own dimensions. An undefined dimension
                    // becomes Int.MIN_VALUE under FILL, which takes the larger ratio, or
                    // Int.MAX_VALUE otherwise, which takes the smaller. Either way the other
                    // dimension decides the multiplier.
                    if (DecodeUtils.computeSizeMultiplier(
                            width,
                            height,
                            if (size == original) bitmap.width else size.width.pxOrElse { if (scale == Scale.FILL) Int.MIN_VALUE else Int.MAX_VALUE },
                            if (size == original) bitmap.height else size.height.pxOrElse { if (scale == Scale.FILL) Int.MIN_VALUE else Int.MAX_VALUE },
                            scale,
                        ) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }

            // The drawable is mutated before its bounds are changed, so the temporary resize does
            // not leak into other drawables sharing its constant state.
            val newDrawable = drawable.mutate()
            var width2 = (newDrawable as? BitmapDrawable)?.bitmap?.width ?: newDrawable.intrinsicWidth
            if (width2 <= 0) {
                // Drawables without an intrinsic size, which report zero or -1, are rendered at a
                // 512-pixel fallback in that dimension.
                width2 = 512
            }
            var height2 = (newDrawable as? BitmapDrawable)?.bitmap?.height ?: newDrawable.intrinsicHeight
            if (height2 <= 0) {
                height2 = 512
            }

            val original = Size.ORIGINAL
            val scaleFactor = DecodeUtils.computeSizeMultiplier(
                width2,
                height2,
                if (size == original) width2 else size.width.pxOrElse { if (scale == Scale.FILL) Int.MIN_VALUE else Int.MAX_VALUE },
                if (size == original) height2 else size.height.pxOrElse { if (scale == Scale.FILL) Int.MIN_VALUE else Int.MAX_VALUE },
                scale,
            )

            // For example, a 100x50 source with a 200x200 FIT target gives width and height ratios
            // of 2 and 4. FIT takes the smaller, 2, so the output is 200x100.
            val updatedWidth = (width2 * scaleFactor).roundToInt()
            val updatedHeight = (scaleFactor * height2).roundToInt()

            // HARDWARE bitmaps cannot be drawn into through a Canvas, so that config and null both
            // become ARGB_8888.
            val bitmap2 = Bitmap.createBitmap(
                updatedWidth,
                updatedHeight,
                if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config,
            )

            // Draw at the target size, then restore the drawable's original bounds
            val bounds = newDrawable.bounds
            // The current bounds are saved here and put back after drawing, so the caller's
            // drawable keeps the layout it had before the call.
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            newDrawable.setBounds(0, 0, updatedWidth, updatedHeight)
            newDrawable.draw(Canvas(bitmap2))
            newDrawable.setBounds(left, top, right, bottom)
            return bitmap2
        }

        @JvmStatic
        fun findEmojiFontProvider(context: Context): FontRequestEmojiCompatConfig? {
            val packageManager = context.packageManager
            // Throws NullPointerException with this message when the context has no package
            // manager.
            java.util.Objects.requireNonNull(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var providerInfo: ProviderInfo? = null
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                // Only providers from system apps are accepted
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    providerInfo = info
                    break
                }
            }

            val request = if (providerInfo != null) {
                try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName
                    // Every signature of the provider's package is turned into raw bytes and
                    // collected into one certificate set.
                    val signatures = packageManager.getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNATURES
                    ).signatures!!
                    val signatureByteArrayList = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        signatureByteArrayList.add(signature.toByteArray())
                    }

                    // FontRequest takes a list of alternative certificate sets, and here there is
                    // exactly one, holding all of the package's signatures.
                    val signatures2 = Collections.singletonList<List<ByteArray>>(signatureByteArrayList)

                    FontRequest(authority, packageName, "emojicompat-emoji-font", signatures2)
                } catch (e: PackageManager.NameNotFoundException) {
                    // A package that disappears between the query and this lookup is logged, and
                    // the method then returns null.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }

            return if (request != null) FontRequestEmojiCompatConfig(context, request) else null
        }

        @JvmStatic
        fun dotProduct(a: FloatArray, b: FloatArray): Float {
            var sum = 0F
            for (i in a.indices) {
                sum += a[i] * b[i]
            }
            return sum
        }

        @JvmStatic
        @Composable
        fun rememberStateHolder(composer: Composer): FlingBehavior {
            // Foundation's default fling: a spline decay for the current density, remembered.
            return ScrollableDefaults.flingBehavior()
        }

        @JvmStatic
        fun foldContext(
            element: CoroutineContext.Element,
            initial: Any?,
            operation: (Any?, CoroutineContext.Element) -> Any?,
        ): Any? {
            return operation.invoke(initial, element)
        }

        @JvmStatic
        fun getElementByKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            // Returns the element only when its own key matches, and null for any other key.
            return if (element.key != key) null else element
        }

        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> {
            return Collections.singletonList(element)
        }

        @JvmStatic
        fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            return if (element.key == key) {
                EmptyCoroutineContext
            } else {
                element
            }
        }

        @JvmStatic
        fun plusElement(context: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
            return if (context !== EmptyCoroutineContext) {
                // Merges each element of the context into the accumulated one
                context.fold(element as CoroutineContext) { acc, item -> acc + item }
            } else {
                element
            }
        }

        @JvmStatic
        fun thirdOrderFit(
            xSamples: FloatArray,
            ySamples: FloatArray,
            sampleCount: Int,
            coefficients: FloatArray,
        ) {
            if (sampleCount == 0) {
                throw IllegalArgumentException("At least one point must be provided")
            }

            val order = if (2 >= sampleCount) sampleCount - 1 else 2
            val size = order + 1

            // Row k holds x to the power k for each sample, built by multiplying the row below it
            // by x; row 0 is all ones.
            val vandermonde = Array(size) { FloatArray(sampleCount) }
            for (sampleIndex in 0 until sampleCount) {
                vandermonde[0][sampleIndex] = 1F
                for (orderIndex in 1 until size) {
                    vandermonde[orderIndex][sampleIndex] = vandermonde[orderIndex - 1][sampleIndex] * xSamples[sampleIndex]
                }
            }

            val basis = Array(size) { FloatArray(sampleCount) }
            val gramSchmidt = Array(size) { FloatArray(size) }

            // Modified Gram-Schmidt: each Vandermonde row has its projection onto every earlier
            // orthonormal row removed, then it is normalized. The basis rows form Q transposed.
            for (orderIndex in 0 until size) {
                val basisRow = basis[orderIndex]
                val vandermondeRow = vandermonde[orderIndex]
                vandermondeRow.copyInto(
                    destination = basisRow,
                    destinationOffset = 0,
                    startIndex = 0,
                    endIndex = sampleCount
                )
                for (projOrder in 0 until orderIndex) {
                    val projectedRow = basis[projOrder]
                    val projectionCoefficient = dotProduct(basisRow, projectedRow)
                    for (sampleIndex in 0 until sampleCount) {
                        basisRow[sampleIndex] -= projectedRow[sampleIndex] * projectionCoefficient
                    }
                }

                val basisDot = dotProduct(basisRow, basisRow)
                var norm = Math.sqrt(basisDot.toDouble()).toFloat()
                // Repeated or degenerate x values can leave a zero residual, so the norm is
                // floored at 1e-6 to avoid dividing by zero.
                if (norm < 1e-6f) {
                    norm = 1e-6f
                }
                val inverseNorm = 1F / norm

                for (sampleIndex in 0 until sampleCount) {
                    basisRow[sampleIndex] *= inverseNorm
                }

                // Row k of this upper-triangular R holds basis row k dotted with each Vandermonde
                // row from k upward; entries left of the diagonal are zero.
                val gramSchmidtRow = gramSchmidt[orderIndex]
                for (basisOrder in 0 until size) {
                    gramSchmidtRow[basisOrder] = if (basisOrder < orderIndex) 0F else {
                        dotProduct(basisRow, vandermonde[basisOrder])
                    }
                }
            }

            // Back substitution solves R times c equals Q transposed times y. It goes from the
            // highest degree down, subtracting the already solved higher coefficients before
            // dividing by the diagonal.
            for (orderIndex in order downTo 0) {
                var reducedY = dotProduct(basis[orderIndex], ySamples)
                val gramSchmidtRow = gramSchmidt[orderIndex]
                val startOrder = orderIndex + 1
                if (startOrder <= order) {
                    for (projOrder in order downTo startOrder) {
                        reducedY -= gramSchmidtRow[projOrder] * coefficients[projOrder]
                    }
                }
                coefficients[orderIndex] = reducedY / gramSchmidtRow[orderIndex]
            }
        }
    }
}
