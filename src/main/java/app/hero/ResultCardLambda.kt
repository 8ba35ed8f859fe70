/*
 * Draws a result card. A full-size box with constraints holds a tinted gradient, an optional image
 * loaded from imageUrl, a centred icon whose size comes from the available width, a top strip,
 * either a badge or a hint, and a column with title and subtitle. One class serves both levels. A
 * callbackKind other than 0 is the outer body: it obtains a remembered copy of itself with
 * callbackKind 0 and hands it to ConstraintBoxes.boxWithConstraints. Kind 0 then runs with the
 * ConstraintsScope passed as its first argument. All eight card values are passed unchanged into
 * the inner instance, so both levels read the same colours, icon, texts and expandedState.
 */
package app.hero

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.fonts.AppColors
import app.fonts.Dimens
import app.request.ImageRequest
import app.request.ImageRequestBuilder
import brush.Gradients
import common.Comparisons
import font.Weight
import graphics.ArgbColor
import graphics.RectShape
import icons.AppIcons
import image.AsyncImages
import keys.CompositeKeys
import kotlin.jvm.internal.Lambda
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.Boxes
import layout.Columns
import layout.ConstraintBoxes
import layout.ConstraintsScope
import material.IconViews
import material.Palette
import material.PaletteLocals
import material.TextViews
import material.TypeScale
import material.TypographyLocals
import measure.ScaleModes
import node.NodeSetters
import painter.SolidColorPainter
import platform.Locals
import resources.Strings
import runtime.ComposeSupport
import runtime.Composer
import runtime.Composers
import runtime.MutableValue
import ui.Alignments
import ui.DefaultModifier
import ui.ModifierMaterializer
import unit.Constraints
import unit.Density
import unit.DpValue
import vector.VectorIcon

/** @param callbackKind 0 = content of the constrained box, otherwise the card body that hosts it */
class ResultCardLambda(
    val textColor: Long,
    val imageUrl: String?,
    val icon: VectorIcon,
    val showIcon: Boolean,
    val onClick: (() -> Unit)?,
    val expandedState: MutableValue,
    val title: String,
    val subtitle: String,
    val callbackKind: Int,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * Kind 0 reads all three arguments; the else branch never reads scopeArg.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?) {
        when (callbackKind) {
            0 -> {
                val scope = scopeArg as ConstraintsScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // If the caller left the scope slot (0xe) at 0, the composer decides: 4 when the
                // scope changed, 2 when it did not.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // The body is skipped only when the masked flags equal 18, meaning the scope slot
                // reports 2, bit 4 is set and the other masked bits are clear. A changed scope (4)
                // lacks bit 1 and so always runs the body.
                if ((dirty and 0x5b) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val constraints = scope.constraints
                    val maxWidth: Float
                    // For example, a bounded width of 300 dp gives 84 dp before the
                    // coverMinHeight..coverMaxHeight clamp. An unbounded width makes maxWidth
                    // infinite, which clamps to coverMaxHeight.
                    if (Constraints.hasBoundedWidth(constraints)) {
                        val widthPx = Constraints.maxWidth(constraints)
                        maxWidth = scope.density.toDp(widthPx)
                    } else {
                        maxWidth = Float.POSITIVE_INFINITY
                    }
                    // Icon size: 28% of the width, kept within the theme's bounds.
                    val imgHeight = Comparisons.coerceIn(
                        DpValue(maxWidth * 0.28f),
                        DpValue(Dimens.coverMinHeight),
                        DpValue(Dimens.coverMaxHeight),
                    ) as DpValue
                    val base = DefaultModifier.instance
                    val fillSize = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
                    val tint = textColor
                    // The background covers the full area with a gradient from the text colour at
                    // 18% alpha to the same colour at 4%.
                    Boxes.box(
                        androidx.compose.foundation.a_2.a(
                            fillSize,
                            Gradients.fromColors(
                                listOf(
                                    ArgbColor(ArgbColor.withAlpha(0.18f, tint)),
                                    ArgbColor(ArgbColor.withAlpha(0.04f, tint)),
                                ),
                            ),
                        ),
                        composer,
                        0,
                    )
                    composer.startReplaceGroup(-1440371614)
                    val url = imageUrl
                    // Without an imageUrl the image calls are skipped, but the surrounding replace
                    // group still opens and closes, keeping the group structure the same either
                    // way.
                    if (url != null) {
                        val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                        val density = composer.consume(Locals.density) as Density
                        composer.startReplaceGroup(-1440366657)
                        val densityChanged = composer.changed(density)
                        var sizeValue = composer.rememberedValue()
                        val empty = Composers.empty
                        // The 240 by 140 target is converted with the current density and
                        // recomputed only when density changes.
                        if (densityChanged || sizeValue === empty) {
                            sizeValue = Pair(density.roundToPx(240f), density.roundToPx(140f))
                            composer.updateRememberedValue(sizeValue)
                        }
                        val size = sizeValue as Pair<*, *>
                        composer.end(false)
                        val widthPx = (size.first as Number).toInt()
                        val heightPx = (size.second as Number).toInt()
                        composer.startReplaceGroup(-1440360995)
                        val urlChanged = composer.changed(url)
                        var requestValue = composer.rememberedValue()
                        // The request is keyed on the url alone. The width and height read just
                        // above are fixed into it when it is built.
                        if (urlChanged || requestValue === empty) {
                            val builder = ImageRequestBuilder(context)
                            builder.data = url
                            builder.size(widthPx, heightPx)
                            requestValue = builder.build()
                            composer.updateRememberedValue(requestValue)
                        }
                        val request = requestValue as ImageRequest
                        composer.end(false)
                        val contentScale = ScaleModes.crop
                        composer.startReplaceGroup(-1440349072)
                        var placeholderValue = composer.rememberedValue()
                        // The placeholder painter is created once and reused on every later
                        // composition at this position.
                        if (placeholderValue === empty) {
                            placeholderValue = SolidColorPainter(AppColors.placeholder)
                            composer.updateRememberedValue(placeholderValue)
                        }
                        val placeholder = placeholderValue as SolidColorPainter
                        composer.end(false)
                        AsyncImages.asyncImage(
                            request,
                            androidx.recyclerview.widget.d0_2.c(androidx.compose.foundation.layout.c_2.c(base, 1.0f), 0.14f),
                            placeholder,
                            null,
                            null,
                            contentScale,
                            composer,
                            4536,
                            64496,
                        )
                    }
                    composer.end(false)
                    // The icon is tinted with the text colour at 40% alpha, centred with
                    // Alignments.center, and given iconPadding and imgHeight.value.
                    val iconTint = ArgbColor.withAlpha(0.4f, tint)
                    val center = Alignments.center
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val centered = boxScope.a(base, center)
                    val iconPadding = Dimens.iconPadding
                    val iconModifier = androidx.compose.foundation.layout.c_2.k(
                        androidx.compose.foundation.layout.a_2.j(centered, iconPadding),
                        imgHeight.value,
                    )
                    IconViews.icon(icon, null, iconModifier, iconTint, composer, 48, 0)
                    val topStart = Alignments.topStart
                    // A top-aligned box filled with the text colour at 80% alpha in RectShape; its
                    // layout calls receive 1.0f and 3f.
                    Boxes.box(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.e(
                                androidx.compose.foundation.layout.c_2.d(boxScope.a(base, topStart), 1.0f),
                                3f,
                            ),
                            ArgbColor.withAlpha(0.8f, tint),
                            RectShape.instance,
                        ),
                        composer,
                        0,
                    )
                    composer.startReplaceGroup(-1440318316)
                    val badgeVisible = showIcon
                    // The badge uses AppIcons.badgeIcon with a localized description and the
                    // accent colour, placed with Alignments.bottomCenter, iconPadding,
                    // Dimens.badgeBottomPadding and Dimens.badgeIconSize.
                    if (badgeVisible) {
                        val badge = AppIcons.badgeIcon()
                        val description = Strings.get(2131886126, composer)
                        val badgeColor = AppColors.accent
                        IconViews.icon(
                            badge,
                            description,
                            androidx.compose.foundation.layout.c_2.k(
                                androidx.compose.foundation.layout.a_2.m(
                                    androidx.compose.foundation.layout.a_2.j(boxScope.a(base, Alignments.bottomCenter), iconPadding),
                                    0.0f,
                                    0.0f,
                                    0.0f,
                                    Dimens.badgeBottomPadding,
                                    7,
                                ),
                                Dimens.badgeIconSize,
                            ),
                            badgeColor,
                            composer,
                            3072,
                            0,
                        )
                    }
                    composer.end(false)
                    composer.startReplaceGroup(-1440299598)
                    // The hint needs a click handler, expandedState true and no badge, so the
                    // badge and the hint never appear together.
                    if (onClick != null && (expandedState.value as Boolean) && !badgeVisible) {
                        val hint = Strings.get(2131886225, composer)
                        val hintStyle = (composer.consume(TypographyLocals.local) as TypeScale).captionStyle
                        val hintColor = (composer.consume(PaletteLocals.local) as Palette).hintColor
                        TextViews.text(
                            hint, androidx.compose.foundation.layout.a_2.j(boxScope.a(base, topStart), 8f), hintColor, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 0, 0, 65528,
                        )
                    }
                    composer.end(false)
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c(base, 1.0f), 12f),
                        0.0f,
                        0.0f,
                        Dimens.textEndPadding,
                        0.0f,
                        11,
                    )
                    // Top-arranged, start-aligned column holding the title and subtitle, emitted
                    // as a node in the same way as the box in ItemCard.
                    val measurePolicy = Columns.measurePolicy(Arrangements.top, Alignments.start, composer, 6)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                    val factory = NodeSetters.constructor
                    // Emit the column node and apply its measure policy, locals, key hash and modifier.
                    composer.startReusableNode()
                    // A node is created only while inserting; recomposition reuses it and only the
                    // setters below run.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeSupport.setNodeValue(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    ComposeSupport.setNodeValue(composer, locals, NodeSetters.setCompositionLocals)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    // The key hash is rewritten only on insertion or when the remembered value
                    // differs from the current hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        CompositeKeys.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeSupport.setNodeValue(composer, materialized, NodeSetters.setModifier)
                    // The title uses titleStyle with Weight.semiBold. The subtitle below uses
                    // captionStyle with the palette's content colour at 60% alpha.
                    val typography = TypographyLocals.local
                    val titleStyle = (composer.consume(typography) as TypeScale).titleStyle
                    val weight = Weight.semiBold
                    TextViews.text(
                        title, null, textColor, 0L, null, weight, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        titleStyle, composer, 196608, 3120, 55258,
                    )
                    val subtitleStyle = (composer.consume(typography) as TypeScale).captionStyle
                    val subtitleColor = ArgbColor.withAlpha(0.6f, (composer.consume(PaletteLocals.local) as Palette).contentColor)
                    TextViews.text(
                        subtitle, null, subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        subtitleStyle, composer, 0, 0, 65530,
                    )
                    // Closes the column node group opened by startReusableNode.
                    composer.end(true)
                }
            }
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The outer body skips only when the masked flags equal 16 and the composer is
                // skipping; any other value composes the box again.
                if ((changed and 0x51) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fill = androidx.compose.foundation.layout.c_2.c(DefaultModifier.instance, 1.0f)
                    // The inner content is obtained through ComposableLambdas.remember under a
                    // fixed key. It is a ResultCardLambda carrying the same eight values with
                    // callbackKind 0, so it takes the kind-0 branch.
                    ConstraintBoxes.boxWithConstraints(
                        fill,
                        null,
                        false,
                        ComposableLambdas.remember(
                            -35194917,
                            composer,
                            ResultCardLambda(textColor, imageUrl, icon, showIcon, onClick, expandedState, title, subtitle, 0),
                        ),
                        composer,
                        3078,
                        6,
                    )
                }
            }
        }
    }
}
