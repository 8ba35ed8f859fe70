/*
 * Draws one piece of UI chosen by kind, as a three-argument composable function that takes a
 * receiver, the composer and change flags. The companion builds one shared instance for each kind
 * from 0 to 11, and callers pass those fields around as content. Kinds 7 to 9 cast the receiver to
 * Hero and lay out hero text. The other kinds ignore the receiver and draw overlays, button labels
 * or a title, whose text comes from AppUtils.getFormattedString given a resource number and the
 * composer.
 */
package app.hero

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.Hero
import app.ui.util.AppUtils
import app.fonts.BorderWidth
import app.fonts.Dimens
import app.fonts.OverlayColor
import app.fonts.ProgressColor
import app.fonts.focusBorder
import app.icons.ActionIcon
import app.ui.ColorsLocal
import app.ui.Icon
import app.ui.LocalTextStyles
import app.ui.ProgressIndicator
import app.ui.ShapesLocal
import app.ui.Text as AppText
import kotlin.jvm.internal.Lambda

// Several composable contents share this class; kind selects which one is drawn.
class ComposableContent(
    private val  kind: Int

) : Lambda<Unit>(3), Function3<Any?, Composer, Int, Unit>  {
    /**
     * The changed flags are never read and skipToGroupEnd is never called, so each call emits the
     * branch for kind again.
     */
    override fun invoke(
        receiver: Any?,
        composer: Composer,
        changed: Int
    ) {
        // Any value outside 0 to 10 falls to the else branch, including 11 used by title. That
        // branch draws a one-line bold headline in the primary color, indented from the start by
        // Dimens.dimension80.
        when(kind)
        {
            // Draws a full-width box with no content, tinted with the theme scrim color at alpha
            // 0.4.
            0->{
                Box( Modifier
                    .fillMaxWidth(1f)
                    .background(composer.consume(ColorsLocal).scrim.copy(alpha = 0.4f)))
            }
            1->{
                // The clip comes after focusBorder and before background and padding. The
                // 0.85-alpha overlay is therefore cut to the container shape, while focusBorder is
                // applied outside that clip.
                Box(
                    Modifier
                        .focusBorder(BorderWidth, composer.consume(ShapesLocal).container)
                        .clip(composer.consume(ShapesLocal).container)
                        .background(OverlayColor.copy(alpha = 0.85f))
                        .padding(Dimens.overlayPadding),
                    contentAlignment = Alignment.Center) {
                    // The spinner is centered by contentAlignment, with a fixed size of 48 dp and
                    // a 3 dp stroke.
                    ProgressIndicator(Modifier.size(48.dp), color = ProgressColor, strokeWidth = 3.dp)
                }
            }
            2->{
                // The icon, the 8 dp spacer and the label are emitted as siblings with no wrapping
                // layout, so the caller's layout decides how they line up.
                Icon(ActionIcon, null, Modifier.size(20.dp))
                Spacer(Modifier.width(8.dp))
                AppText(
                    text = AppUtils.getFormattedString(2131886145, composer),
                    fontWeight = FontWeight.Medium,
                    style = composer.consume(LocalTextStyles).button)
            }
            // Kinds 3, 4 and 6 differ only in their resource number, and each colors its text with
            // the theme primary color. Kind 5 passes no color at all.
            3->{AppText(
                text = AppUtils.getFormattedString(2131886128, composer),
                color = composer.consume(ColorsLocal).primary,
                fontWeight = FontWeight.Medium,
                style = composer.consume(LocalTextStyles).button)
            }
            4->{AppText(
                text = AppUtils.getFormattedString(2131886133, composer),
                color = composer.consume(ColorsLocal).primary,
                fontWeight = FontWeight.Medium,
                style = composer.consume(LocalTextStyles).button
            )}
            5->{ AppText(
                text = AppUtils.getFormattedString(2131886351, composer),
                fontWeight = FontWeight.Medium,
                style = composer.consume(LocalTextStyles).button) }
            6->{AppText(
                text = AppUtils.getFormattedString(2131886129, composer),
                color = composer.consume(ColorsLocal).primary,
                fontWeight = FontWeight.Medium,
                style = composer.consume(LocalTextStyles).button)
            }
            7->{
                // Throws ClassCastException unless the receiver is a Hero; kinds 8 and 9 have the
                // same requirement.
                val hero = receiver as Hero
                Column( Modifier, verticalArrangement = Arrangement.Top) {
                    // Draws the caption with isPreview set to true, then a fixed Dimens.dimension6
                    // gap, then the metadata. Kind 8 calls caption without the isPreview argument.
                    caption(hero, isPreview = true )
                    Spacer( Modifier.height(Dimens.dimension6))
                    heroMetadata(hero)
                }}
            8->{ caption(receiver as Hero) }
            9->{heroMetadata(receiver as Hero)}
            // Uses the secondary color and the label style, and passes no explicit font weight.
            10 ->{AppText(
                text = AppUtils.getFormattedString(2131886132, composer),
                color = composer.consume(ColorsLocal).secondary,
                style = composer.consume(LocalTextStyles).label
            ) }
            else ->AppText(
                    text = AppUtils.getFormattedString(2131886109, composer),
                    modifier = Modifier
                        .padding(start = Dimens.dimension80),
                    color = composer.consume(ColorsLocal).primary,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    style = composer.consume(LocalTextStyles).headline )
        }
    }

    /**
     * Holds one preset per kind. Each field is a single instance shared by every caller, so its
     * kind is fixed for every use.
     */
    companion object {
        @JvmField val scrimOverlay = ComposableContent(0)
        @JvmField val loadingOverlay = ComposableContent(1)
        @JvmField val iconButtonLabel = ComposableContent(2)
        @JvmField val firstOutlinedButtonLabel = ComposableContent(3)
        @JvmField val secondOutlinedButtonLabel = ComposableContent(4)
        @JvmField val buttonLabel = ComposableContent(5)
        @JvmField val thirdOutlinedButtonLabel = ComposableContent(6)
        @JvmField val heroDetailsContent = ComposableContent(7)
        @JvmField val heroCaptionContent = ComposableContent(8)
        @JvmField val heroMetadataContent = ComposableContent(9)
        @JvmField val textButtonLabel = ComposableContent(10)
        @JvmField val title = ComposableContent(11)
    }
}
