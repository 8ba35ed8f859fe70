/*
 * Builds a composed modifier that scales an element and lifts it with a colored shadow while it is
 * focused. When invoked on a base modifier, it resolves the shadow color and animates scale and
 * elevation toward the focused or unfocused targets. It then appends a graphics layer for the
 * scale and a shadow for the elevation. The scale block is remembered, and is rebuilt only when
 * nothing is stored yet or the composer reports that the scale state changed.
 */
package app.hero

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import app.fonts.Transparent
import app.motion.ease
import app.ui.ColorsLocal
import app.util.ComposeUtils
import kotlin.jvm.internal.Lambda

class TvFocusModifier(
    private val color: Color,
    private val focused: Boolean,
    private val focusedScale: Float,
    private val focusedElevation: Dp,
    private val unfocusedElevation: Dp,
    private val shape: Shape

) : Lambda<Modifier>(3), Function3<Modifier, Composer, Int, Modifier>  {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        composer.startReplaceableGroup(-648415576)
        // In high-contrast mode both tweens are replaced with snap, so scale and elevation jump
        // straight to their targets.
        val isHighContrast = composer.consume(ComposeUtils.localAccessibility).highContrast
        composer.startReplaceableGroup(-110091290)
        // Color.Unspecified falls back to the theme primary color. For example, Color.Unspecified
        // with focused true tints both shadow colors with primary.
        val resolvedColor = if (color == Color.Unspecified) composer.consume(ColorsLocal).primary else color
            composer.endReplaceableGroup()
            // The target is focusedScale when focused and 1f otherwise. With focusedScale 1.1,
            // scale moves from 1.0 to 1.1 over 250 ms, while elevation takes 150 ms.
            val scale = animateFloatAsState(
                label = "tvFocusScale",
                targetValue =if (focused) focusedScale else 1f,
                animationSpec =if (isHighContrast) snap() else tween(durationMillis = 250, easing = ease)
            )
            val elevation = animateDpAsState(
                label = "tvFocusElevation",
                targetValue = if (focused) focusedElevation else unfocusedElevation,
                animationSpec =if (isHighContrast) snap() else tween(durationMillis = 150, easing = ease)
            )
            composer.startReplaceableGroup(-110072036)
            val invalid = composer.changed(scale)
            var value = composer.rememberedValue()
            // The stored block reads scale.value each time it runs rather than capturing a number,
            // so the same block can be reused while the scale state object stays the same.
            if (invalid || value == Composer.Empty ) {
                value = { layer: GraphicsLayerScope ->
                    layer.scaleX = scale.value
                    layer.scaleY = scale.value
                }
                composer.updateRememberedValue(value)
            }
            composer.endReplaceableGroup()
            // When unfocused, both shadow colors are Transparent, so only the elevation value
            // differs. Setting clip to false leaves the content uncut by the shape.
            val result = modifier.graphicsLayer(value as GraphicsLayerScope.() -> Unit)
                .shadow(
                    elevation = elevation.value,
                    shape = shape,
                    clip = false,
                    ambientColor = if (focused) resolvedColor else Transparent,
                    spotColor = if (focused) resolvedColor else Transparent
                )
            // This closes the outer group opened first. Each startReplaceableGroup is matched by
            // an end in reverse order, and dropping one unbalances the composer's groups.
            composer.endReplaceableGroup()
            return result
        }

    }
