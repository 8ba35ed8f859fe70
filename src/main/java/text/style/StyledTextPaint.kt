/*
 * A TextPaint that remembers the decoration, shadow, draw style and blend mode last applied, and
 * changes the underlying Paint only when a new non-null value differs. A brush becomes either a
 * colour or a Shader. A shader is built through a derived state cached by brush and size, and a
 * solid colour drops that cache. Stroke, shader and blend settings go through a Paint2 wrapper
 * made on first use.
 */
package text.style

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import app.style.TextAlignmentSetting
import app.util.ComposeUtils
import drawing.DrawModifier
import drawing.EmptyDrawModifier
import drawing.StrokeDrawModifier
import geometry.FocusKeyEvent
import geometry.OffsetUtils
import graphics.ColorUtils
import graphics.Paint2
import graphics.Painter
import graphics.ShaderBrush
import graphics.ShadowStyle
import graphics.SolidColor
import nodes.BrushLambda
import runtime.ComposeHelpers
import runtime.DerivedState

/**
 * Custom TextPaint implementation that supports shader-based styling.
 */
internal class StyledTextPaint(flags: Int) : TextPaint(flags) {
    private var delegate: Paint2? = null
    /**
     * The delegate is built on the first call and then reused, so callers never see a null
     * delegate.
     */
    fun getDelegate(): Paint2 = delegate
        ?: Paint2(this).also { delegate = it }

    private var blendMode: Int = 0
    var decoration: TextAlignmentSetting? = null
        set(value) {
            // A null decoration is ignored and leaves the current underline and strike-through
            // settings as they were.
            if (value == null) return

            if (field != value) {
                field = value

                // Underline follows bit 0 of mask and strike-through follows bit 1: mask 3 turns
                // both on, while mask 2 turns on only strike-through.
                isUnderlineText = (field!!.mask or 1) ==
                        field!!.mask

                isStrikeThruText = (field!!.mask or 2) ==
                        field!!.mask

            }
        }

    var shadow: ShadowStyle? = null
        set(value) {
            if (value == null) return

            if (field != value) {
                field = value

                if (field == ShadowStyle.NONE) {
                    clearShadowLayer()
                } else {
                    // A zero blur becomes Float.MIN_VALUE because Android's setShadowLayer removes
                    // the shadow layer when the radius is 0.
                    val r = if (field!!.blurRadius == 0f) Float.MIN_VALUE else field!!.blurRadius
                    setShadowLayer(r, OffsetUtils.getX(field!!.offset), OffsetUtils.getY(field!!.offset), ColorUtils.toArgb(field!!.color))
                }
            }
        }

    private var shaderBrush: Painter? = null
    /**
     * These hold the brush and packed size last used to build shaderLazy; a ShaderBrush call with
     * both equal reuses it.
     */
    private var shaderSize: FocusKeyEvent? = null

    /**
     * Holds the shader state for the current brush and size.
     */
    var shaderLazy: DerivedState? = null
        private set

    /**
     * Configures the text paint with a brush (solid color or shader).
     */
    fun setBrush(brush: Painter?, size: Long, alpha: Float) {
        // A brush of any other type matches no branch and changes nothing.
        when (brush) {
            null -> {
                // Clear brush and reset to default
                shaderLazy = null
                shaderBrush = null
                shaderSize = null
                shader = null
            }

            is SolidColor -> {
                // setColorValue also clears the shader cache, so a solid colour replaces an
                // earlier shader.
                setColorValue(ComposeUtils.scaleAlpha(alpha, brush.color))
            }

            is ShaderBrush -> {
                // Reuse existing shader if brush and size haven't changed
                val cachedBrush = shaderBrush == brush
                val cachedSize = shaderSize != null && FocusKeyEvent.isEqual(shaderSize!!.packed, size)

                if (!(cachedBrush && cachedSize)) {
                    // Create new shader for the new brush or size
                    if (size != 9205357640488583168L) {
                        // On a cache miss these fields are set only if size differs from the
                        // constant checked above; otherwise the earlier shaderLazy, possibly null,
                        // still supplies the shader.
                        shaderBrush = brush
                        shaderSize = FocusKeyEvent(size)
                        // Deferred shader creation
                        shaderLazy = ComposeHelpers.derivedState(BrushLambda(brush, size, 1))
                    }
                }
                // Apply shader and alpha to paint
                getDelegate().setShader(shaderLazy?.value as Shader?)
                // Alpha is reapplied on every ShaderBrush call, whether the shader was cached or
                // rebuilt.
                TextPaintUtils.applyAlpha(this, alpha)
            }
        }
    }

    /**
     * Sets the text color from a color value, clearing any active shader.
     */
    fun setColorValue(color: Long) {
        // A colour of 16L is skipped, leaving both the paint colour and the shader as they were.
        if (color != 16L) {
            setColor(ColorUtils.toArgb(color))
            // Clear any shader when using solid color
            shaderLazy = null
            shaderBrush = null
            shaderSize = null
            shader = null
        }
    }

    /**
     * Draw style for text rendering (fill or stroke configuration).
     */
    var drawStyle: DrawModifier? = null
        set(value) {
            if (value == null) return

            if (field != value) {
                field = value

                // EmptyDrawModifier switches the paint to fill. A StrokeDrawModifier copies its
                // width, miter, join and cap and clears any path effect. Other DrawModifier types
                // are stored without effect.
                if (field == EmptyDrawModifier.INSTANCE) {
                    style = Paint.Style.FILL
                } else if (field is StrokeDrawModifier) {
                    getDelegate().setPaintStyle(1)
                    getDelegate().setStrokeWidth((field as StrokeDrawModifier).width)
                    (getDelegate().internalPaint as Paint).strokeMiter = (field as StrokeDrawModifier).miter
                    getDelegate().setStrokeJoin((field as StrokeDrawModifier).join)
                    getDelegate().setStrokeCap((field as StrokeDrawModifier).cap)
                    (getDelegate().internalPaint as Paint).setPathEffect(null)
                }
            }
        }

    fun setBlendMode(mode: Int) {
        // Modes that are equal according to ColorUtils.blendModeEquals return before touching the
        // delegate.
        if (ColorUtils.blendModeEquals(mode, blendMode)) return

        getDelegate().setBlendMode(mode)

        blendMode = mode
    }
}
