/*
 * Computes X-axis slide offsets for view transitions, and its companion object gathers many static
 * helpers that share no state except the icon cache fields. The class itself answers three
 * questions for a transition: where the view is now, where it goes when hidden, and which property
 * to animate. The companion builds and caches vector icons, measures ellipsis offsets and text
 * direction on text layouts, turns drawable resources into Compose painters, parses expiry date
 * strings, renames database files, packs integer pairs and encodes a byte-string trie. It also
 * declares Compose screens, placeholders and player overlays. Some helpers call each other:
 * parseExpires uses dateCharacterOffset, setCollectionItemInfo uses
 * calculateIfHorizontallyStacked, ShimmerGrid and ShimmerRow use shimmerBrush and ShimmerCard, and
 * CategoriesRoute reaches AccentTitle through ScreenScaffold and ScreenHeader.
 */
package androidx.leanback.transition

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.Layout
import android.util.Log
import android.util.Property
import android.util.TypedValue
import android.util.Xml
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalImageVectorCache
import androidx.compose.ui.platform.LocalResourceIdCache
import androidx.compose.ui.res.ResourceResolutionException
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.get
import androidx.work.Logger
import categories.CategoryGridContent
import categories.categoryGridItems
import components.ComponentComposables
import components.QrCodeImage
import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.abs
import model.CategoryItem
import model.PlayerUiState
import motion.Motion
import okio.Buffer
import okio.ByteString
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import pairing.PairingComposables
import player.AudioTrackOverlay
import player.ChannelBanner
import player.ChannelNumberOverlay
import player.ControlHintsOverlay
import player.PlayerComposables
import player.PlayerControlActions
import player.PlayerControlsOverlay
import player.PlayerOverlayState
import player.PlayerStatusOverlay
import player.ProgramInfoOverlay
import player.QuickActionsPanel
import player.SeekBarOverlay
import player.SleepTimerBadge
import player.VolumeOverlay
import preferences.LocalUiPreferences
import settings.SettingsActions
import settings.SettingsScreen
import theme.AppColors
import theme.AppElevation
import theme.AppShapes
import theme.AppTypography
import app.fonts.Dimens
import theme.outlineColor
import theme.softShadow
import viewmodel.CategoriesViewModel
import viewmodel.SettingsViewModel

/**
 * Supplies the translation that slides a view fully out of sight, always along X. slideDirection 0
 * always goes left and 1 always goes right. 2 goes left for a left-to-right view and right for an
 * RTL view. Any other value does the reverse: right for a left-to-right view and left for an RTL
 * view. So 2 and the fallback are mirror images that follow the layout direction.
 */
class LeanbackUiUtils(private val slideDirection: Int) : TranslationCalculator {

    /**
     * Offsets the current translationX by one full view width, so a view that is already shifted
     * keeps that shift. Example: width 300, translationX 20 and direction 0 give 20 - 300 = -280;
     * direction 1 gives 320. Before the view is laid out its width is 0, so the hidden value
     * equals the current one and nothing would move.
     */
    override fun getHiddenTranslation(view: View): Float {
        return when (slideDirection) {
            0 -> view.translationX - view.width
            1 -> view.translationX + view.width
            2 ->
                if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL)
                    view.translationX + view.width
                else view.translationX - view.width
            else ->
                if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL)
                    view.translationX - view.width
                else view.translationX + view.width
        }
    }

    /**
     * The current translationX is the visible end of the slide. It is read at call time, so a
     * value taken in the middle of a running animation is that animation's current position, not
     * the resting one.
     */
    override fun getTranslation(view: View): Float {
        return view.translationX
    }

    /**
     * TRANSLATION_X is the same axis both getters read; animating any other property with these
     * values would move the view on the wrong axis.
     */
    override fun getTranslationProperty(): Property<View, Float> {
        return View.TRANSLATION_X
    }

    /**
     * Companion members act as static state and helpers; the icon cache fields below are the only
     * mutable state, and they persist for as long as the class is loaded.
     */
    companion object {
        /**
         * Each cache field starts null and is filled by its getter on first read; writing null
         * back into one makes the next read rebuild that icon from scratch.
         */
        var accountBalanceIconCache: ImageVector? = null
        var closedCaptionIconCache: ImageVector? = null
        var notificationIconCache: ImageVector? = null
        var lockIconCache: ImageVector? = null
        var pictureInPictureAltIconCache: ImageVector? = null
        var shoppingCartIconCache: ImageVector? = null
        var infoIconCache: ImageVector? = null
        var warningIconCache: ImageVector? = null

        /**
         * Builds a 24 by 24 dp icon on a 24-unit viewport from one black-filled path with three
         * contours: an outer rounded rectangle spanning x 3 to 21 and y 4 to 20, and two smaller
         * contours inside it.
         */
        val closedCaptionIcon: ImageVector
            get() {
                // A filled cache short-circuits the build, so every later read returns the same
                // ImageVector instance.
                if (closedCaptionIconCache != null) return closedCaptionIconCache!!
                val builder = ImageVector.Builder(
                    name = "Filled.ClosedCaption",
                    defaultWidth = 24.dp, defaultHeight = 24.dp,
                    viewportWidth = 24f, viewportHeight = 24f, autoMirror = false
                )

                // PathBuilder collects path nodes and .nodes hands the finished list to addPath.
                // Most commands here are relative to the current point, so inserting or removing
                // one command shifts every relative segment after it.
                val captionPath = PathBuilder().apply {
                    moveTo(19f, 4f)
                    lineTo(5f, 4f)
                    curveToRelative(-1.11f, 0f, -2f, 0.9f, -2f, 2f)
                    verticalLineToRelative(12f)
                    curveToRelative(0f, 1.1f, 0.89f, 2f, 2f, 2f)
                    horizontalLineToRelative(14f)
                    curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                    lineTo(21f, 6f)
                    curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                    close()

                    // moveTo starts a new subpath at absolute (11, 11); close() on the previous
                    // line ended the outer outline, so this contour is independent of it.
                    moveTo(11f, 11f)
                    lineTo(9.5f, 11f)
                    verticalLineToRelative(-0.5f)
                    horizontalLineToRelative(-2f)
                    verticalLineToRelative(3f)
                    horizontalLineToRelative(2f)
                    lineTo(9.5f, 13f)
                    lineTo(11f, 13f)
                    verticalLineToRelative(1f)
                    curveToRelative(0f, 0.55f, -0.45f, 1f, -1f, 1f)
                    lineTo(7f, 15f)
                    curveToRelative(-0.55f, 0f, -1f, -0.45f, -1f, -1f)
                    verticalLineToRelative(-4f)
                    curveToRelative(0f, -0.55f, 0.45f, -1f, 1f, -1f)
                    horizontalLineToRelative(3f)
                    curveToRelative(0.55f, 0f, 1f, 0.45f, 1f, 1f)
                    verticalLineToRelative(1f)
                    close()

                    // Repeats the second contour's command sequence shifted 7 units right.
                    // Example: the second contour goes from x 11 to 9.5 with lineTo, and this one
                    // goes from x 18 by -1.5 to 16.5.
                    moveTo(18f, 11f)
                    horizontalLineToRelative(-1.5f)
                    verticalLineToRelative(-0.5f)
                    horizontalLineToRelative(-2f)
                    verticalLineToRelative(3f)
                    horizontalLineToRelative(2f)
                    lineTo(16.5f, 13f)
                    lineTo(18f, 13f)
                    verticalLineToRelative(1f)
                    curveToRelative(0f, 0.55f, -0.45f, 1f, -1f, 1f)
                    horizontalLineToRelative(-3f)
                    curveToRelative(-0.55f, 0f, -1f, -0.45f, -1f, -1f)
                    verticalLineToRelative(-4f)
                    curveToRelative(0f, -0.55f, 0.45f, -1f, 1f, -1f)
                    horizontalLineToRelative(3f)
                    curveToRelative(0.55f, 0f, 1f, 0.45f, 1f, 1f)
                    verticalLineToRelative(1f)
                    close()
                }.nodes

                // The fill is fixed black inside the vector; any other color comes only from a
                // tint applied when the icon is drawn.
                builder.addPath(pathData = captionPath, fill = SolidColor(Color.Black))
                // The cache is written before returning, so the non-null assertion on the next
                // line cannot fail.
                closedCaptionIconCache = builder.build()
                return closedCaptionIconCache!!
            }

        /**
         * Follows the same build-once pattern: three contours in one black-filled path on a
         * 24-unit viewport, covering the body with shackle, a keyhole dot and the inner opening of
         * the shackle.
         */
        val lockIcon: ImageVector
            get() {
                if (lockIconCache != null) return lockIconCache!!
                val builder = ImageVector.Builder(
                    name = "Filled.Lock",
                    defaultWidth = 24.dp, defaultHeight = 24.dp,
                    viewportWidth = 24f, viewportHeight = 24f, autoMirror = false
                )

                val lockPath = PathBuilder().apply {
                    // Body with shackle
                    moveTo(18f, 8f)
                    horizontalLineToRelative(-1f)
                    lineTo(17f, 6f)
                    // This curve and the reflective curve after it draw the top arch of the
                    // shackle. It starts at (17, 6), peaks at (12, 1) and comes down to (7, 6);
                    // the reflective curve mirrors the previous control point, so the arch stays
                    // symmetric.
                    curveToRelative(0f, -2.76f, -2.24f, -5f, -5f, -5f)
                    reflectiveCurveTo(7f, 3.24f, 7f, 6f)
                    verticalLineToRelative(2f)
                    lineTo(6f, 8f)
                    curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                    verticalLineToRelative(10f)
                    curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                    horizontalLineToRelative(12f)
                    curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                    lineTo(20f, 10f)
                    curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                    close()

                    // Keyhole dot
                    moveTo(12f, 17f)
                    // Draws a circle of radius 2 around (12, 15) as four quarter curves. It starts
                    // at (12, 17) and passes (10, 15), (12, 13) and (14, 15) before returning to
                    // the start.
                    curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                    reflectiveCurveToRelative(0.9f, -2f, 2f, -2f)
                    reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
                    reflectiveCurveToRelative(-0.9f, 2f, -2f, 2f)
                    close()

                    // Shackle inner
                    moveTo(15.1f, 8f)
                    // The inner opening runs from (15.1, 8) across to x 8.9, up to y 6, and over
                    // an arch of radius 3.1 around (12, 6), which tops out at y 2.9. It then comes
                    // back down to y 8.
                    lineTo(8.9f, 8f)
                    lineTo(8.9f, 6f)
                    curveToRelative(0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f)
                    curveToRelative(1.71f, 0f, 3.1f, 1.39f, 3.1f, 3.1f)
                    verticalLineToRelative(2f)
                    close()
                }.nodes

                builder.addPath(pathData = lockPath, fill = SolidColor(Color.Black))
                lockIconCache = builder.build()
                return lockIconCache!!
            }

        /**
         * One black path with three contours: a small rectangle, an outer rounded frame and the
         * frame's inner edge. Together with the default non-zero fill rule, their winding
         * directions decide what is filled.
         */
        val pictureInPictureAltIcon: ImageVector
            get() {
                if (pictureInPictureAltIconCache != null) return pictureInPictureAltIconCache!!
                val builder = ImageVector.Builder(
                    name = "Filled.PictureInPictureAlt",
                    defaultWidth = 24.dp, defaultHeight = 24.dp,
                    viewportWidth = 24f, viewportHeight = 24f, autoMirror = false
                )

                val pipPath = PathBuilder().apply {
                    // Inner small screen
                    moveTo(19f, 11f)
                    // Small rectangle spanning x 11 to 19 and y 11 to 17. It winds the same way as
                    // the outer frame, so it is filled even though it sits inside the frame's
                    // hole.
                    horizontalLineToRelative(-8f)
                    verticalLineToRelative(6f)
                    horizontalLineToRelative(8f)
                    verticalLineToRelative(-6f)
                    close()

                    // Outer frame
                    moveTo(23f, 19f)
                    // Outer frame from x 1 to 23 and y 3 to 21. It is traced up the right edge,
                    // left along the top, down the left edge and right along the bottom.
                    lineTo(23f, 4.98f)
                    curveTo(23f, 3.88f, 22.1f, 3f, 21f, 3f)
                    lineTo(3f, 3f)
                    curveToRelative(-1.1f, 0f, -2f, 0.88f, -2f, 1.98f)
                    lineTo(1f, 19f)
                    curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                    horizontalLineToRelative(18f)
                    curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                    close()

                    // Inner edge spanning x 3 to 21 and y 4.97 to 19.02. It is traced in the
                    // opposite direction to the outer frame, so under the non-zero rule it becomes
                    // a hole. Reversing its command order would fill the whole frame solid.
                    moveTo(21f, 19.02f)
                    lineTo(3f, 19.02f)
                    lineTo(3f, 4.97f)
                    horizontalLineToRelative(18f)
                    verticalLineToRelative(14.05f)
                    close()
                }.nodes

                builder.addPath(pathData = pipPath, fill = SolidColor(Color.Black))
                pictureInPictureAltIconCache = builder.build()
                return pictureInPictureAltIconCache!!
            }

        /**
         * Three black contours: two wheels of radius about 2 centred at (7, 20) and (17, 20), and
         * the cart body drawn between them.
         */
        val shoppingCartIcon: ImageVector
            get() {
                if (shoppingCartIconCache != null) return shoppingCartIconCache!!
                val builder = ImageVector.Builder(
                    name = "Filled.ShoppingCart",
                    defaultWidth = 24.dp, defaultHeight = 24.dp,
                    viewportWidth = 24f, viewportHeight = 24f, autoMirror = false
                )

                val cartPath = PathBuilder().apply {
                    moveTo(7f, 18f)
                    // The first wheel is built from one curve and three reflective curves through
                    // (5.01, 20), (7, 22) and (9, 20), closing back at (7, 18).
                    curveToRelative(-1.1f, 0f, -1.99f, 0.9f, -1.99f, 2f)
                    reflectiveCurveTo(5.9f, 22f, 7f, 22f)
                    reflectiveCurveToRelative(2f, -0.9f, 2f, -2f)
                    reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f)
                    close()

                    // The body outline starts at the handle corner (1, 2). The explicit lineTo(1f,
                    // 2f) before close() returns to the same point, so close() adds no extra edge.
                    moveTo(1f, 2f)
                    verticalLineToRelative(2f)
                    horizontalLineToRelative(2f)
                    lineToRelative(3.6f, 7.59f)
                    lineToRelative(-1.35f, 2.45f)
                    curveToRelative(-0.16f, 0.28f, -0.25f, 0.61f, -0.25f, 0.96f)
                    curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                    horizontalLineToRelative(12f)
                    verticalLineToRelative(-2f)
                    lineTo(7.42f, 15f)
                    curveToRelative(-0.14f, 0f, -0.25f, -0.11f, -0.25f, -0.25f)
                    lineToRelative(0.03f, -0.12f)
                    lineToRelative(0.9f, -1.63f)
                    horizontalLineToRelative(7.45f)
                    curveToRelative(0.75f, 0f, 1.41f, -0.41f, 1.75f, -1.03f)
                    lineToRelative(3.58f, -6.49f)
                    curveToRelative(0.08f, -0.14f, 0.12f, -0.31f, 0.12f, -0.48f)
                    curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f)
                    lineTo(5.21f, 4f)
                    lineToRelative(-0.94f, -2f)
                    lineTo(1f, 2f)
                    close()

                    moveTo(17f, 18f)
                    curveToRelative(-1.1f, 0f, -1.99f, 0.9f, -1.99f, 2f)
                    reflectiveCurveToRelative(0.89f, 2f, 1.99f, 2f)
                    reflectiveCurveToRelative(2f, -0.9f, 2f, -2f)
                    reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f)
                    close()
                }.nodes

                builder.addPath(pathData = cartPath, fill = SolidColor(Color.Black))
                shoppingCartIconCache = builder.build()
                return shoppingCartIconCache!!
            }

        /**
         * Unlike the other icons, this one is assembled from five separate addPath calls: three 3
         * by 7 pillars at x 4, 10.5 and 17, a 20 by 3 base at y 19, and a roof. None of the shapes
         * overlap, so the order they are added in does not change the picture.
         */
        val accountBalanceIcon: ImageVector
            get() {
                // The cache check mirrors the other getters, so the five paths are built only on
                // the first read.
                if (accountBalanceIconCache != null) {
                    return accountBalanceIconCache!!
                }

                val builder = ImageVector.Builder(
                    name = "Filled.AccountBalance",
                    defaultWidth = 24.dp, defaultHeight = 24.dp,
                    viewportWidth = 24f, viewportHeight = 24f, autoMirror = false
                )
                val black = Color.Black
                builder.addPath(
                    pathData = PathBuilder().apply {
                        moveTo(4f, 10f)
                        horizontalLineToRelative(3f)
                        verticalLineToRelative(7f)
                        horizontalLineToRelative(-3f)
                        close()
                    }.nodes,
                    fill = SolidColor(black)
                )
                builder.addPath(
                    pathData = PathBuilder().apply {
                        moveTo(10.5f, 10f)
                        horizontalLineToRelative(3f)
                        verticalLineToRelative(7f)
                        horizontalLineToRelative(-3f)
                        close()
                    }.nodes,
                    fill = SolidColor(black)
                )
                builder.addPath(
                    pathData = PathBuilder().apply {
                        moveTo(2f, 19f)
                        horizontalLineToRelative(20f)
                        verticalLineToRelative(3f)
                        horizontalLineToRelative(-20f)
                        close()
                    }.nodes,
                    fill = SolidColor(black)
                )
                builder.addPath(
                    pathData = PathBuilder().apply {
                        moveTo(17f, 10f)
                        horizontalLineToRelative(3f)
                        verticalLineToRelative(7f)
                        horizontalLineToRelative(-3f)
                        close()
                    }.nodes,
                    fill = SolidColor(black)
                )
                builder.addPath(
                    pathData = PathBuilder().apply {
                        // The roof runs from the apex (12, 1) down to (2, 6), then along a band
                        // from y 6 to 8 across x 2 to 22, closing back at the apex.
                        moveTo(12f, 1f)
                        lineToRelative(-10f, 5f)
                        lineToRelative(0f, 2f)
                        lineToRelative(20f, 0f)
                        lineToRelative(0f, -2f)
                        close()
                    }.nodes,
                    fill = SolidColor(black)
                )

                accountBalanceIconCache = builder.build()
                return accountBalanceIconCache!!
            }

        /**
         * Returns how far an ellipsized left-to-right line must be shifted to show its kept text
         * and ellipsis inside the layout. The shift applies only when the line starts left of the
         * layout, so lineLeft is negative. A line that is not ellipsized, not left-to-right, or
         * starts at or right of 0 gives 0.
         */
        @JvmStatic
        fun getEllipsizedLeftPadding(layout: Layout, lineIndex: Int, paint: Paint): Float {
            val lineLeft = layout.getLineLeft(lineIndex)
            if (layout.getEllipsisCount(lineIndex) > 0 &&
                layout.getParagraphDirection(lineIndex) == Layout.DIR_LEFT_TO_RIGHT &&
                lineLeft < 0f
            ) {
                // getEllipsisStart is relative to the line, so adding the line's start offset
                // turns it into a text offset that getPrimaryHorizontal accepts.
                val lineStart = layout.getLineStart(lineIndex)
                // This is the distance from the line's left edge to the point where the ellipsis
                // begins, which is the width of the kept text.
                val ellipsisStart = layout.getPrimaryHorizontal(layout.getEllipsisStart(lineIndex) + lineStart) - lineLeft
                // Kept text plus one ellipsis glyph, measured with the caller's paint; the result
                // only lines up when that paint matches the one the layout draws with.
                val length = paint.measureText("\u2026") + ellipsisStart
                // Example: width 200, lineLeft -50, ellipsis at x 100 and a 10-pixel glyph.
                // ellipsisStart is 150 and length is 160, so a centred line gives (200 - 160) / 2
                // + 50 = 70. Any other alignment gives 40 + 50 = 90.
                return if (layout.getParagraphAlignment(lineIndex) == Layout.Alignment.ALIGN_CENTER) {
                    (layout.width - length) / 2f + abs(lineLeft)
                } else {
                    (layout.width - length) + abs(lineLeft)
                }
            }
            return 0f
        }

        /**
         * Mirrors getEllipsizedLeftPadding for right-to-left lines that run past the layout's
         * right edge. It returns a negative shift, or 0 when the line is not ellipsized, not RTL,
         * or ends within the width.
         */
        @JvmStatic
        fun getEllipsizedRightPadding(layout: Layout, lineIndex: Int, paint: Paint): Float {
            if (layout.getEllipsisCount(lineIndex) > 0) {
                if (layout.getParagraphDirection(lineIndex) == Layout.DIR_RIGHT_TO_LEFT &&
                    layout.width < layout.getLineRight(lineIndex)
                ) {
                    val lineStart = layout.getLineStart(lineIndex)
                    // This is the x position where the ellipsis begins; for an RTL line the kept
                    // text lies between here and the line's right edge.
                    val primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(lineIndex) + lineStart)
                    val ellipsisWidth = layout.getLineRight(lineIndex) - primaryHorizontal
                    val length = paint.measureText("\u2026") + ellipsisWidth
                    // overflow is negative whenever this branch runs, because lineRight exceeds
                    // the layout width.
                    val overflow = layout.width - layout.getLineRight(lineIndex)
                    // Example: width 200, lineRight 250, ellipsis start at x 100 and a 10-pixel
                    // glyph. ellipsisWidth is 150, length is 160 and overflow is -50, so a centred
                    // line gives -50 - 20 = -70. Any other alignment gives -50 - 40 = -90.
                    return if (layout.getParagraphAlignment(lineIndex) == Layout.Alignment.ALIGN_CENTER) {
                        overflow - (layout.width - length) / 2f
                    } else {
                        overflow - (layout.width - length)
                    }
                }
            }
            return 0f
        }

        /**
         * Picks the direction for a caret at offset. Empty text, or an offset with no neighbour on
         * its own line, uses the paragraph direction; otherwise the direction of the bidi run at
         * the offset wins. The offset must lie in 0..text length.
         */
        @JvmStatic
        fun getTextDirectionForOffset(layoutResult: TextLayoutResult, offset: Int): ResolvedTextDirection {
            val text = layoutResult.layoutInput.text
            if (text.text.length != 0) {
                // The two neighbour checks skip offset - 1 at 0 and offset + 1 at the end, so the
                // lookups never leave the text. Example: "ab" on one line, offset 1 shares its
                // line with offset 0, so the run direction is returned.
                val line = layoutResult.getLineForOffset(offset)
                // An offset that shares its line with a neighbour uses the bidi run direction
                if (offset != 0 && line == layoutResult.getLineForOffset(offset - 1) ||
                    offset != text.text.length && line == layoutResult.getLineForOffset(offset + 1)
                ) {
                    return layoutResult.getBidiRunDirection(offset)
                }
            }
            return layoutResult.getParagraphDirection(offset)
        }

        /**
         * Renames a database file and its side files from the app's database directory to a new
         * parent that Z1.a_2.a.a(context) supplies. It keeps the same file names and logs every
         * step.
         */
        @JvmStatic
        fun migrateWorkDatabase(
            context: Context
        ) {
            val oldDb: File = context.getDatabasePath("androidx.work.workdb")
            // Returns at once when the main file is absent, so a call after a completed move does
            // nothing. Side files left behind without the main file are also left alone.
            if (oldDb.exists().not()) return

            Logger.get().debug(Z1.q_2.a, "Migrating WorkDatabase to the no-backup directory")
            val oldDbPath = context.getDatabasePath("androidx.work.workdb")
            val newDb = File(
                Z1.a_2.a.a(context),
                "androidx.work.workdb"
            )
            // Appending each suffix string in Z1.q_2.b to both paths pairs an old side file with
            // its new name, and the main file pair is then added to the map. If two suffixes are
            // equal, associateBy keeps only the last pair.
            val fileMappings = Z1.q_2.b
                .associateBy(
                    { filePath: String -> File(oldDbPath.path + filePath) },
                    { filePath: String -> File(newDb.path + filePath) }
                )
                .plus(
                    oldDbPath to newDb
                )

            // Only pairs whose source exists are moved, so missing side files are skipped without
            // a message.
            val migrationPaths = fileMappings.entries.filter { it.key.exists() }
            migrationPaths.forEach { (oldDb, newDb) ->
                if (newDb.exists()) {
                    Logger.get().warning(Z1.q_2.a, "Over-writing contents of $newDb")
                }
                // A failed rename is only logged. The loop continues with the next pair and the
                // failed file stays at its old path, so a later call can try again while the main
                // file is still there.
                val renamed = oldDb.renameTo(newDb)
                if (renamed) {
                    Logger.get().debug(Z1.q_2.a, "Migrated ${oldDb}to $newDb")
                } else {
                    Logger.get().debug(Z1.q_2.a, "Renaming $oldDb to $newDb failed")
                }
            }
        }

        /**
         * Lists the names of required arguments that the predicate reports as missing. An argument
         * is required when it is non-null, not nullable and has no default. Insertion order of the
         * map is kept, so results come out in declaration order. Example: a nullable, b required,
         * c with a default, and a predicate true for all gives [b].
         */
        @JvmStatic
        fun missingRequiredArguments(
            arguments: LinkedHashMap<String, androidx.navigation.NavArgument?>,
            isArgumentMissing: (String) -> Boolean
        ): ArrayList<String> {
            val requiredArguments = LinkedHashMap<String, androidx.navigation.NavArgument?>()
            for (entry in arguments.entries) {
                val argument = entry.value
                // A null NavArgument entry never counts as required, so it can never be reported
                // as missing.
                if (argument != null && !argument.isNullable && !argument.isDefaultValuePresent) {
                    requiredArguments[entry.key] = entry.value
                }
            }
            val missing = ArrayList<String>()
            for (key in requiredArguments.keys) {
                if (isArgumentMissing(key)) {
                    missing.add(key)
                }
            }
            return missing
        }

        /**
         * Turns a drawable resource id into a Painter. A path ending in .xml is parsed as a vector
         * drawable into an ImageVector, cached weakly by theme and id; anything else is loaded as
         * a bitmap. The XML branch throws for a missing start tag, a root other than vector, a
         * non-positive viewport, or a path tag that fails the pathData check.
         */
        @JvmStatic
        @Composable
        fun painterResource(id: Int): Painter {
            val context = LocalContext.current
            // The value is discarded, but reading LocalConfiguration subscribes this composable to
            // configuration changes, so it recomposes and resolves the resource again when they
            // change.
            LocalConfiguration.current
            val resources = context.resources
            val resourceIdCache = LocalResourceIdCache.current as G0.d_2
            var value: TypedValue?
            synchronized(resourceIdCache) {
                value = resourceIdCache.a.f(id) as TypedValue?
                if (value == null) {
                    val newValue = TypedValue()
                    resources.getValue(id, newValue, true)
                    val cache = resourceIdCache.a
                    val index = cache.d(id)
                    cache.b[index] = id
                    cache.c[index] = newValue
                    value = newValue
                }
            }
            // value is assigned on both paths inside the lock, so the assertion cannot fail.
            val typedValue = value!!
            // For file-based resources, TypedValue.string holds the file path; a null path takes
            // the bitmap branch.
            val path = typedValue.string
            if (path != null && path.endsWith(".xml")) {
                val theme = context.theme
                val changingConfigurations = typedValue.changingConfigurations
                val imageVectorCache = LocalImageVectorCache.current as G0.c_2
                // The key is built from the theme and the id, so the same id under a different
                // theme is parsed again and cached separately.
                val key = G0.b_2(theme, id)
                // Entries are held through a WeakReference, so once an entry is collected it reads
                // as null and the XML is parsed again.
                val reference = imageVectorCache.a[key] as WeakReference<*>?
                var entry = reference?.get() as G0.a_2?
                if (entry == null) {
                    val xml = resources.getXml(id)
                    var next = xml.next()
                    // Skips prolog events until the first start tag; reaching the document end
                    // first means the file has no element at all.
                    while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT) {
                        next = xml.next()
                    }
                    if (next != XmlPullParser.START_TAG) {
                        throw XmlPullParserException("No start tag found")
                    }
                    // Only a vector root is accepted, so any other XML drawable fails here instead
                    // of producing a wrong image.
                    if (xml.name != "vector") {
                        throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
                    }
                    val attrs = Xml.asAttributeSet(xml)
                    val vectorParser = q0.a_2(xml)
                    val vectorArray = e1.b_2.f(resources, theme, attrs, q0.b_2.a)
                    vectorParser.b(vectorArray.changingConfigurations)
                    val autoMirror = if (!e1.b_2.c(xml, "autoMirrored")) false else vectorArray.getBoolean(5, false)
                    vectorParser.b(vectorArray.changingConfigurations)
                    val viewportWidth = vectorParser.a(vectorArray, "viewportWidth", 7, 0f)
                    val viewportHeight = vectorParser.a(vectorArray, "viewportHeight", 8, 0f)
                    // Both viewport sizes must be above zero; the parser position is put in front
                    // of the message.
                    if (viewportWidth <= 0f) {
                        throw XmlPullParserException(vectorArray.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0")
                    }
                    if (viewportHeight <= 0f) {
                        throw XmlPullParserException(vectorArray.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0")
                    }
                    // getDimension returns pixels, which are divided by density below. Example: 72
                    // px at density 3 gives 24 dp.
                    val defaultWidth = vectorArray.getDimension(3, 0f)
                    vectorParser.b(vectorArray.changingConfigurations)
                    val defaultHeight = vectorArray.getDimension(2, 0f)
                    vectorParser.b(vectorArray.changingConfigurations)
                    val tintColor: Color
                    // Tint has three outcomes. No tint value, or an unresolved theme attribute,
                    // leaves it Unspecified. A color literal becomes that single color. A color
                    // resource is inflated as a ColorStateList, and its default color is used.
                    if (vectorArray.hasValue(1)) {
                        val tintValue = TypedValue()
                        vectorArray.getValue(1, tintValue)
                        if (tintValue.type == TypedValue.TYPE_ATTRIBUTE) {
                            tintColor = Color.Unspecified
                        } else {
                            val colorStateList: ColorStateList?
                            if (e1.b_2.c(xml, "tint")) {
                                val colorValue = TypedValue()
                                vectorArray.getValue(1, colorValue)
                                val type = colorValue.type
                                if (type == TypedValue.TYPE_ATTRIBUTE) {
                                    throw UnsupportedOperationException("Failed to resolve attribute at index 1: $colorValue")
                                }
                                if (type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT) {
                                    colorStateList = ColorStateList.valueOf(colorValue.data)
                                } else {
                                    val arrayResources = vectorArray.resources
                                    val resourceId = vectorArray.getResourceId(1, 0)
                                    // A ColorStateList that fails to inflate is logged and treated
                                    // as no tint instead of failing the whole parse.
                                    colorStateList = try {
                                        e1.c_2.a(arrayResources, arrayResources.getXml(resourceId), theme)
                                    } catch (e: Exception) {
                                        Log.e("CSLCompat", "Failed to inflate ColorStateList.", e)
                                        null
                                    }
                                }
                            } else {
                                colorStateList = null
                            }
                            vectorParser.b(vectorArray.changingConfigurations)
                            tintColor = if (colorStateList != null) Color(colorStateList.defaultColor) else Color.Unspecified
                        }
                    } else {
                        tintColor = Color.Unspecified
                    }
                    // The -1 default lands in the else branch below, so a missing tintMode gives
                    // SrcIn, the same as an unknown value.
                    val tintMode = vectorArray.getInt(6, -1)
                    vectorParser.b(vectorArray.changingConfigurations)
                    // Maps android:tintMode values onto blend modes, SrcIn when unset or unknown
                    val blendMode = when (tintMode) {
                        3 -> BlendMode.SrcOver
                        9 -> BlendMode.SrcAtop
                        14 -> BlendMode.Modulate
                        15 -> BlendMode.Screen
                        16 -> BlendMode.Plus
                        else -> BlendMode.SrcIn
                    }
                    // Converts the pixel sizes to dp. Example: 96 px at density 2 gives 48 dp.
                    val widthDp = defaultWidth / resources.displayMetrics.density
                    val heightDp = defaultHeight / resources.displayMetrics.density
                    // The attribute array is recycled as soon as its values are read; it must not
                    // be read after this line.
                    vectorArray.recycle()
                    val builder = ImageVector.Builder(
                        defaultWidth = widthDp.dp,
                        defaultHeight = heightDp.dp,
                        viewportWidth = viewportWidth,
                        viewportHeight = viewportHeight,
                        tintColor = tintColor,
                        tintBlendMode = blendMode,
                        autoMirror = autoMirror
                    )
                    // Counts the clip-path groups opened since the last group end tag. A clip-path
                    // opens a builder group with no end tag of its own, so those groups are closed
                    // together with their enclosing group.
                    var nestedClipPaths = 0
                    // Walks the parse events until the document ends, or until an end tag is
                    // reached at a depth below 1; xml.next() at the bottom advances one event per
                    // pass.
                    while (xml.eventType != XmlPullParser.END_DOCUMENT &&
                        (xml.depth >= 1 || xml.eventType != XmlPullParser.END_TAG)
                    ) {
                        val parser = vectorParser.a
                        val eventType = parser.eventType
                        if (eventType != XmlPullParser.START_TAG) {
                            // A group end tag closes the group itself plus every clip-path group
                            // opened inside it. Example: a group holding two clip-paths gives
                            // three clearGroup calls, and the counter is then reset.
                            if (eventType == XmlPullParser.END_TAG && "group" == parser.name) {
                                // Closes the group plus every clip-path group opened inside it
                                for (i in 0 until nestedClipPaths + 1) {
                                    builder.clearGroup()
                                }
                                nestedClipPaths = 0
                            }
                        } else {
                            val name = parser.name
                            if (name != null) {
                                when (name) {
                                    "group" -> {
                                        // Attributes missing from a group default to 0 for
                                        // rotation and translation and 1 for scale, so a group
                                        // without attributes applies no transform.
                                        val groupArray = e1.b_2.f(resources, theme, attrs, q0.b_2.b)
                                        vectorParser.b(groupArray.changingConfigurations)
                                        val rotation = vectorParser.a(groupArray, "rotation", 5, 0f)
                                        val pivotX = groupArray.getFloat(1, 0f)
                                        vectorParser.b(groupArray.changingConfigurations)
                                        val pivotY = groupArray.getFloat(2, 0f)
                                        vectorParser.b(groupArray.changingConfigurations)
                                        val scaleX = vectorParser.a(groupArray, "scaleX", 3, 1f)
                                        val scaleY = vectorParser.a(groupArray, "scaleY", 4, 1f)
                                        val translateX = vectorParser.a(groupArray, "translateX", 6, 0f)
                                        val translateY = vectorParser.a(groupArray, "translateY", 7, 0f)
                                        val groupName = groupArray.getString(0)
                                        vectorParser.b(groupArray.changingConfigurations)
                                        groupArray.recycle()
                                        // A missing group name becomes an empty string, and the
                                        // group itself carries no clip path.
                                        builder.addGroup(
                                            name = groupName ?: "",
                                            rotate = rotation,
                                            pivotX = pivotX,
                                            pivotY = pivotY,
                                            scaleX = scaleX,
                                            scaleY = scaleY,
                                            translationX = translateX,
                                            translationY = translateY,
                                            clipPathData = EmptyPath
                                        )
                                    }
                                    "path" -> {
                                        // Without pathData the path is rejected; a pathData
                                        // attribute that reads back as null becomes EmptyPath
                                        // instead.
                                        val pathArray = e1.b_2.f(resources, theme, attrs, q0.b_2.c)
                                        vectorParser.b(pathArray.changingConfigurations)
                                        if (!e1.b_2.c(parser, "pathData")) {
                                            throw IllegalArgumentException("No path data available")
                                        }
                                        val pathName = pathArray.getString(0)
                                        vectorParser.b(pathArray.changingConfigurations)
                                        val pathString = pathArray.getString(2)
                                        vectorParser.b(pathArray.changingConfigurations)
                                        val pathData = if (pathString == null) EmptyPath else f0.b_2.E(vectorParser.c, pathString)
                                        val fillColor = e1.b_2.b(pathArray, vectorParser.a, theme, "fillColor", 1)
                                        vectorParser.b(pathArray.changingConfigurations)
                                        val fillAlpha = vectorParser.a(pathArray, "fillAlpha", 12, 1f)
                                        val lineCap = if (!e1.b_2.c(vectorParser.a, "strokeLineCap")) -1 else pathArray.getInt(8, -1)
                                        vectorParser.b(pathArray.changingConfigurations)
                                        // Cap values 1 and 2 give Round and Square; anything else,
                                        // including -1 when the attribute is missing, gives Butt.
                                        val strokeCap = when (lineCap) {
                                            1 -> StrokeCap.Round
                                            2 -> StrokeCap.Square
                                            else -> StrokeCap.Butt
                                        }
                                        val lineJoin = if (!e1.b_2.c(vectorParser.a, "strokeLineJoin")) -1 else pathArray.getInt(9, -1)
                                        vectorParser.b(pathArray.changingConfigurations)
                                        // Join values 1 and 2 give Round and Bevel; 0, -1 and
                                        // anything else give Miter.
                                        val strokeJoin = when (lineJoin) {
                                            0 -> StrokeJoin.Miter
                                            1 -> StrokeJoin.Round
                                            2 -> StrokeJoin.Bevel
                                            else -> StrokeJoin.Miter
                                        }
                                        // The stroke and trim defaults (miter 1, alpha 1, width 1,
                                        // trim end 1, offset 0 and start 0) draw the whole path
                                        // untrimmed.
                                        val strokeMiterLimit = vectorParser.a(pathArray, "strokeMiterLimit", 10, 1f)
                                        val strokeColor = e1.b_2.b(pathArray, vectorParser.a, theme, "strokeColor", 3)
                                        vectorParser.b(pathArray.changingConfigurations)
                                        val strokeAlpha = vectorParser.a(pathArray, "strokeAlpha", 11, 1f)
                                        val strokeWidth = vectorParser.a(pathArray, "strokeWidth", 4, 1f)
                                        val trimPathEnd = vectorParser.a(pathArray, "trimPathEnd", 6, 1f)
                                        val trimPathOffset = vectorParser.a(pathArray, "trimPathOffset", 7, 0f)
                                        val trimPathStart = vectorParser.a(pathArray, "trimPathStart", 5, 0f)
                                        // A missing fillType reads as 0, which maps to NonZero
                                        // below; any other value gives EvenOdd.
                                        val fillType = if (!e1.b_2.c(vectorParser.a, "fillType")) 0 else pathArray.getInt(13, 0)
                                        vectorParser.b(pathArray.changingConfigurations)
                                        pathArray.recycle()
                                        // A shader takes precedence over a plain color. A color
                                        // value of 0 with no shader produces no brush, so the path
                                        // is not filled at all.
                                        val fillShader = fillColor.c as Shader?
                                        val fillBrush = if (fillShader != null || fillColor.b != 0) {
                                            if (fillShader != null) ShaderBrush(fillShader) else SolidColor(Color(fillColor.b))
                                        } else null
                                        // The stroke follows the same rule as the fill: shader
                                        // first, then a non-zero color, otherwise no stroke.
                                        val strokeShader = strokeColor.c as Shader?
                                        val strokeBrush = if (strokeShader != null || strokeColor.b != 0) {
                                            if (strokeShader != null) ShaderBrush(strokeShader) else SolidColor(Color(strokeColor.b))
                                        } else null
                                        builder.addPath(
                                            pathData = pathData,
                                            pathFillType = if (fillType == 0) PathFillType.NonZero else PathFillType.EvenOdd,
                                            name = pathName ?: "",
                                            fill = fillBrush,
                                            fillAlpha = fillAlpha,
                                            stroke = strokeBrush,
                                            strokeAlpha = strokeAlpha,
                                            strokeLineWidth = strokeWidth,
                                            strokeLineCap = strokeCap,
                                            strokeLineJoin = strokeJoin,
                                            strokeLineMiter = strokeMiterLimit,
                                            trimPathStart = trimPathStart,
                                            trimPathEnd = trimPathEnd,
                                            trimPathOffset = trimPathOffset
                                        )
                                    }
                                    "clip-path" -> {
                                        // A clip-path adds a group that carries only its clip
                                        // data. The group stays open until the enclosing group's
                                        // end tag clears it through nestedClipPaths.
                                        val clipArray = e1.b_2.f(resources, theme, attrs, q0.b_2.d)
                                        vectorParser.b(clipArray.changingConfigurations)
                                        val clipName = clipArray.getString(0)
                                        vectorParser.b(clipArray.changingConfigurations)
                                        val clipString = clipArray.getString(1)
                                        vectorParser.b(clipArray.changingConfigurations)
                                        val clipPathData = if (clipString == null) EmptyPath else f0.b_2.E(vectorParser.c, clipString)
                                        clipArray.recycle()
                                        builder.addGroup(name = clipName ?: "", clipPathData = clipPathData)
                                        nestedClipPaths++
                                    }
                                }
                            }
                        }
                        xml.next()
                    }
                    // The finished vector is stored with the resource's changingConfigurations,
                    // and only weakly, so memory pressure can drop it.
                    entry = G0.a_2(builder.build(), changingConfigurations)
                    imageVectorCache.a[key] = WeakReference(entry)
                }
                return rememberVectorPainter(entry.a)
            } else {
                val theme = context.theme
                // The bitmap is remembered per path and theme. A resource that is not a
                // BitmapDrawable fails the cast inside the try and is rethrown as
                // ResourceResolutionException naming the path.
                val imageBitmap = remember(path, theme) {
                    try {
                        val drawable = resources.getDrawable(id, null)
                        (drawable as BitmapDrawable).bitmap.asImageBitmap()
                    } catch (e: Exception) {
                        throw ResourceResolutionException("Error attempting to load resource: $path", e)
                    }
                }
                // The painter draws the entire bitmap, from offset zero at its full width and
                // height.
                return BitmapPainter(imageBitmap, IntOffset.Zero, IntSize(imageBitmap.width, imageBitmap.height))
            }
        }

        /**
         * Reads date fields from tokens in input[0, limit). Each field takes the first token
         * matching its pattern, tried in the order time, day, month, year, and later matches for a
         * filled field are ignored. Calendar millis are returned, and require throws
         * IllegalArgumentException for a missing or out-of-range field.
         */
        @JvmStatic
        fun parseExpires(limit: Int, input: String): Long {
            // Starts at the first date character; dateCharacterOffset with false skips separators.
            var pos = dateCharacterOffset(input, 0, limit, false)

            var hour = -1
            var minute = -1
            var second = -1
            var dayOfMonth = -1
            var month = -1
            var year = -1
            val matcher = B4.l_2.m.matcher(input)

            while (pos < limit) {
                // The token ends at the next non-date character. Example: in "09 Jun 2021
                // 10:18:14" the tokens are 09, Jun, 2021 and 10:18:14, because space is a
                // separator and ':' is a date character.
                val end = dateCharacterOffset(input, pos + 1, limit, true)
                matcher.region(pos, end)

                // matches() must cover the whole region, so a token that only contains a match
                // does not count. The time pattern supplies three groups, read as hour, minute and
                // second.
                if (hour == -1 && matcher.usePattern(B4.l_2.m).matches()) {
                    hour = matcher.group(1).toInt()
                    minute = matcher.group(2).toInt()
                    second = matcher.group(3).toInt()
                } else if (dayOfMonth == -1 && matcher.usePattern(B4.l_2.l).matches()) {
                    dayOfMonth = matcher.group(1).toInt()
                } else if (month == -1 && matcher.usePattern(B4.l_2.k).matches()) {
                    val monthString = matcher.group(1).lowercase(Locale.US)
                    // The month number is where the lowercased token sits in the month pattern's
                    // own source text, divided by four.
                    month = B4.l_2.k.pattern().indexOf(monthString) / 4
                } else if (year == -1 && matcher.usePattern(B4.l_2.j).matches()) {
                    year = matcher.group(1).toInt()
                }

                pos = dateCharacterOffset(input, end + 1, limit, false)
            }

            // Two-digit years: 70-99 are 19xx, 00-69 are 20xx
            if (year in 70..99) year += 1900
            if (year in 0..69) year += 2000

            // A field still at -1 fails one of these checks. Example: 99 becomes 1999 and 05
            // becomes 2005, but a three-digit year such as 100 is left as is and fails the 1601
            // floor.
            require(year >= 1601)
            require(month != -1)
            require(dayOfMonth in 1..31)
            require(hour in 0..23)
            require(minute in 0..59)
            require(second in 0..59)

            val calendar = GregorianCalendar(C4.c_2.e)
            // A non-lenient calendar throws when timeInMillis is read for an impossible date, such
            // as day 31 in a 30-day month, instead of rolling it into the next month.
            calendar.isLenient = false
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)
            // Milliseconds are zeroed, so the result is always a whole second.
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        /**
         * Returns a diagonal gradient that sweeps once every 1200 ms and restarts. Its start runs
         * from (-1000, -1000) to (0, 0) while its end runs from (0, 0) to (1000, 1000), so the
         * gradient keeps a fixed length. The middle stop has alpha 0.2 against 0.6 at both ends.
         * Each call creates its own infinite transition.
         */
        @JvmStatic
        @Composable
        fun shimmerBrush(): Brush {
            val colors = listOf(
                MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f),
                MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.2f),
                MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f),
            )

            val shimmer = rememberInfiniteTransition(label = "shimmer")
            val translateAnim = shimmer.animateFloat(
                initialValue = 0f,
                targetValue = 1000f,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 1200,
                        easing = FastOutSlowInEasing
                    ),
                    repeatMode = RepeatMode.Restart
                ), label = "shimmerTranslate"
            )

            // The end point is always 1000 units past the start on both axes, so the band moves
            // without stretching.
            return Brush.linearGradient(
                colors = colors,
                start = Offset(
                    x = translateAnim.value - 1000f,
                    y = translateAnim.value - 1000f
                ),
                end = Offset(
                    x = translateAnim.value,
                    y = translateAnim.value
                )
            )
        }

        /**
         * Clamps to the Int range before rounding, and NaN throws. Example: 3e9 gives
         * Int.MAX_VALUE, 2.5 gives 3, and -2.5 gives -2, because Math.round rounds halves toward
         * positive infinity.
         */
        @JvmStatic
        fun roundToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return if (value > Int.MAX_VALUE) Int.MAX_VALUE
            else if (value < Int.MIN_VALUE) Int.MIN_VALUE
            else Math.round(value).toInt()
        }

        /**
         * Needs no clamp: Math.round on a Float already saturates at the Int bounds, so only NaN
         * is rejected.
         */
        @JvmStatic
        fun roundToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        /**
         * Sets a one-cell CollectionItemInfo on info for node, using its position among siblings
         * that carry the I0.q_2.A entry. Nothing is set when node has no parent, when the parent
         * lacks I0.q_2.e, when the parent's I0.q_2.f info has a negative a or b, or when node
         * itself lacks I0.q_2.A.
         */
        @JvmStatic
        fun setCollectionItemInfo(info: AccessibilityNodeInfoCompat, node: I0.n_2) {
            if (node.i().a[I0.q_2.g] != null) {
                throw ClassCastException()
            }
            val parent = node.j() ?: return
            if (parent.i().a[I0.q_2.e] != null) {
                val collectionInfo = parent.i().a[I0.q_2.f] as I0.b_2?
                // Lazy collections report their own item info
                if (collectionInfo != null && (collectionInfo.a < 0 || collectionInfo.b < 0)) {
                    return
                }
                if (!node.i().a.containsKey(I0.q_2.A)) {
                    return
                }
                val selectableChildren = ArrayList<I0.n_2>()
                val children = parent.h(true)
                var index = 0
                for (i in 0 until children.size) {
                    val child = children[i]
                    if (child.i().a.containsKey(I0.q_2.A)) {
                        selectableChildren.add(child)
                        // The comparison is strict, so node never counts itself and a sibling with
                        // an equal c.t() value is not counted either.
                        if (child.c.t() < node.c.t()) {
                            index++
                        }
                    }
                }
                if (selectableChildren.isNotEmpty()) {
                    val isHorizontal = calculateIfHorizontallyStacked(selectableChildren)
                    // Only one axis gets the index. Example: node third in a horizontal row gives
                    // row 0, column 2; in a vertical stack it gives row 2, column 0.
                    val rowIndex = if (isHorizontal) 0 else index
                    val columnIndex = if (isHorizontal) index else 0
                    // A null value stored under the key reads as not selected.
                    val selected = node.i().a[I0.q_2.A] ?: false
                    val itemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        rowIndex, 1, columnIndex, 1, false, selected as Boolean
                    )
                    info.unwrap().setCollectionItemInfo(itemInfo)
                }
            }
        }

        /**
         * Splits value into its high and low 32-bit halves and passes them to b3.j_2.b, high half
         * first. Masking the low half before toInt keeps its bit pattern, sign bit included.
         */
        @JvmStatic
        fun repackIntPair(value: Long): Long {
            return b3.j_2.b((value shr 32).toInt(), (value and 0xffffffffL).toInt())
        }

        /**
         * Draws a fixed-size placeholder card. With a null brush only the card color and border
         * show, which is how disabled shimmer and reduced motion render.
         */
        @JvmStatic
        @Composable
        fun ShimmerCard(width: Dp, height: Dp, brush: Brush?, modifier: Modifier = Modifier) {
            Card(
                modifier = modifier.width(width).height(height),
                shape = MaterialTheme.shapes.medium,
                colors = CardDefaults.cardColors(containerColor = AppColors.placeholderCard),
                border = BorderStroke(1.dp, outlineColor())
            ) {
                if (brush != null) {
                    Box(modifier = Modifier.fillMaxSize().background(brush))
                }
            }
        }

        /**
         * Draws a grid of placeholder cards that shimmer only when showShimmer is true and reduced
         * motion is off. columns must be at least 1, since the row count divides by it.
         */
        @JvmStatic
        @Composable
        fun ShimmerGrid(columns: Int, itemWidth: Dp, showShimmer: Boolean, modifier: Modifier = Modifier) {
            val itemHeight = Dimens.placeholderCardHeight
            val shimmerEnabled = showShimmer && !LocalUiPreferences.current.reduceMotion
            // One brush is created here and shared by every card, so all placeholders shimmer in
            // step.
            val brush = if (shimmerEnabled) shimmerBrush() else null
            // Three rows of placeholders, at most twelve in total
            val itemCount = minOf(3 * columns, 12)
            val rows = (itemCount + columns - 1) / columns
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
                horizontalAlignment = Alignment.Start
            ) {
                for (row in 0 until rows) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
                        verticalAlignment = Alignment.Top
                    ) {
                        val count = minOf(columns, itemCount - row * columns)
                        for (i in 0 until count) {
                            ShimmerCard(itemWidth, itemHeight, brush)
                        }
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun ShimmerRow(
            itemWidth: Dp,
            itemHeight: Dp,
            count: Int,
            enabled: Boolean = true,
            showShimmer: Boolean,
            modifier: Modifier = Modifier
        ) {
            // The same reduced-motion rule as ShimmerGrid decides whether a brush exists at all.
            val shimmerEnabled = showShimmer && !LocalUiPreferences.current.reduceMotion
            val brush = if (shimmerEnabled) shimmerBrush() else null
            Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // A title bar placeholder comes first, followed by one row of cards.
                Box(
                    modifier = Modifier
                        .width(Dimens.placeholderTitleWidth)
                        .height(Dimens.placeholderTitleHeight)
                        .background(AppColors.placeholderBar, MaterialTheme.shapes.extraSmall)
                )
                Spacer(modifier = Modifier.height(Dimens.spacingSmall))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
                    verticalAlignment = Alignment.Top
                ) {
                    // At most eight cards are drawn; a count of zero or less leaves the row empty.
                    for (i in 0 until minOf(count, 8)) {
                        ShimmerCard(itemWidth, itemHeight, brush)
                    }
                }
            }
        }

        /**
         * Collects the view model's UI state and hands the State object itself, not its value, to
         * the grid content. The grid state is remembered here, so the scroll position survives
         * recomposition.
         */
        @JvmStatic
        @Composable
        fun CategoriesRoute(
            navController: H1.q_2,
            destinationArgs: H1.p_2,
            onCategorySelected: (Any?) -> Unit,
            onItemOpened: (Any?) -> Unit,
            modifier: Modifier = Modifier,
            viewModel: CategoriesViewModel = viewModel()
        ) {
            val uiState = viewModel.uiState.collectAsState()
            val gridState = rememberLazyGridState()
            ScreenScaffold(
                title = stringResource(2131886339),
                modifier = modifier
            ) {
                CategoryGridContent(uiState, gridState, destinationArgs, onCategorySelected, viewModel, onItemOpened)
            }
        }

        @JvmStatic
        fun resourceFont(resId: Int, weight: FontWeight, variationSettings: FontVariation.Settings): Font {
            // Blocking loading makes the font available synchronously the first time text uses it,
            // instead of falling back while it loads.
            return Font(resId, weight, FontStyle.Normal, FontLoadingStrategy.Blocking, variationSettings)
        }

        /**
         * A single-line label chip that ellipsizes its text. Modifier order matters: the end
         * padding comes before the clip, so it leaves a gap outside the rounded background, while
         * the later horizontal padding insets the text inside it.
         */
        @JvmStatic
        @Composable
        fun InfoChip(
            width: Dp,
            compact: Boolean,
            modifier: Modifier = Modifier,
            text: String = "No information"
        ) {
            val shape = AppShapes.chip
            Box(
                modifier = modifier
                    .width(width)
                    .fillMaxHeight()
                    .padding(end = Dimens.chipEndPadding)
                    .clip(shape)
                    .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.4f), RectangleShape)
                    .padding(horizontal = if (compact) Dimens.chipHorizontalPaddingCompact else Dimens.chipHorizontalPadding),
                contentAlignment = Alignment.CenterStart
            ) {
                val style = if (compact) MaterialTheme.typography.labelSmall else MaterialTheme.typography.labelMedium
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = style
                )
            }
        }

        @JvmStatic
        @Composable
        fun CategoryChip(
            item: CategoryItem,
            width: Dp,
            maxWidth: Dp,
            scrollState: ScrollState,
            category: String,
            compact: Boolean,
            selected: Boolean,
            onFocused: () -> Unit,
            onClick: () -> Unit,
            modifier: Modifier = Modifier
        ) {
            // Focus is tracked per chip and drives both the background and the border.
            var isFocused by remember { mutableStateOf(false) }
            val textWidth = remember { mutableIntStateOf(0) }
            val shape = AppShapes.chip
            val categoryColor = AppColors.categoryColor(category)
            val horizontalPadding = if (compact) Dimens.chipHorizontalPaddingCompact else Dimens.chipHorizontalPadding
            val highlighted = item.isHighlighted
            // The background is chosen in priority order: focus, then selection, then highlight,
            // then the plain surface. A focused chip shows the gradient even when it is also
            // selected.
            val backgroundBrush: Brush = if (isFocused) {
                f1.i_2.f(listOf(AppColors.focusedGradientStart, AppColors.focusedGradientEnd))
            } else if (selected) {
                SolidColor(AppColors.selectedBackground)
            } else if (highlighted) {
                SolidColor(categoryColor.copy(alpha = 0.1f))
            } else {
                SolidColor(MaterialTheme.colorScheme.surface)
            }
            // Selection does not change the border; only focus and highlight do.
            val borderWidth = if (isFocused) Dimens.focusedBorderWidth else 1.dp
            val borderColor = if (isFocused) {
                AppColors.focusedBorder
            } else if (highlighted) {
                categoryColor.copy(alpha = 0.55f)
            } else {
                outlineColor()
            }
            val chipModifier = modifier
                .width(width)
                .fillMaxHeight()
                .padding(end = Dimens.chipEndPadding)
            // A remembered interaction source with a null indication makes the chip clickable with
            // no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Z1.u_2.O(chipModifier, isFocused, shape, 0f, categoryColor, 0.dp, 0.dp, 4)
                    .clip(shape)
                    .background(backgroundBrush)
                    .border(borderWidth, SolidColor(borderColor), shape)
                    .onFocusChanged { state ->
                        isFocused = state.isFocused
                        if (state.isFocused) {
                            onFocused()
                        }
                    }
                    .clickable(interactionSource = interactionSource, indication = null) { onClick() }
                    .padding(horizontal = horizontalPadding, vertical = Dimens.chipVerticalPadding),
                contentAlignment = Alignment.CenterStart
            ) {
                val style = if (compact) MaterialTheme.typography.bodySmall else MaterialTheme.typography.titleSmall
                val textColor = MaterialTheme.colorScheme.onSurface
                // The measured text width feeds the offset below through a state object, so the
                // offset uses the latest measured width.
                Text(
                    text = item.title,
                    modifier = Modifier
                        .onSizeChanged { size -> textWidth.intValue = size.width }
                        .offset {
                            // Scrolls overflowing titles along with the row
                            val visibleWidth = (minOf(width, maxWidth) - horizontalPadding * 2).roundToPx()
                            val overflow = (textWidth.intValue - visibleWidth).coerceAtLeast(0)
                            IntOffset(-minOf(overflow, scrollState.value), 0)
                        },
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = style
                )
            }
        }

        @JvmStatic
        fun packInts(first: Int, second: Int): Long {
            // first fills the high 32 bits and second the low 32. Masking second stops its sign
            // extension from overwriting the high half. Example: packInts(1, -1) gives
            // 0x00000001FFFFFFFF, and repackIntPair splits a value back into the same two halves.
            return (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)
        }

        /**
         * A centred column with a heading, an explanation, a button that opens pairingUrl in
         * whatever activity handles ACTION_VIEW, and a line that formats serverUrl into a string
         * resource.
         */
        @JvmStatic
        @Composable
        fun PairingInstructions(pairingUrl: String, serverUrl: String, modifier: Modifier = Modifier) {
            val context = LocalContext.current
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(2131886353),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(2131886373),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The button is disabled while pairingUrl is empty, so an empty URI is never
                // parsed or launched.
                Button(
                    onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pairingUrl))) },
                    modifier = Modifier.fillMaxWidth(0.7f).height(52.dp),
                    enabled = pairingUrl.length > 0,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.accent,
                        contentColor = MaterialTheme.colorScheme.onPrimary
                    ),
                    content = PairingComposables.openButtonContent
                )
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = stringResource(2131886348, serverUrl),
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        /**
         * Decides which player overlays show from the UI state and tick counters, fading most of
         * them in and out. Overlays composed later in this Box are drawn above earlier ones, so
         * PlayerStatusOverlay, composed last, is always on top.
         */
        @JvmStatic
        @Composable
        fun BoxScope.PlayerOverlays(
            uiState: PlayerUiState,
            overlayState: PlayerOverlayState,
            controlsVisible: Boolean,
            controlsFocused: Boolean,
            showChannelBanner: Boolean,
            aspectLabel: String,
            quickActionsFocusRequester: FocusRequester,
            onAspectRatioClick: () -> Unit,
            onAudioTrackSelected: (Int) -> Unit,
            onSubtitlesClick: () -> Unit,
            onInfoClick: () -> Unit,
            onSleepTimerSelected: (Int) -> Unit,
            onFavoriteClick: () -> Unit,
            controlActions: PlayerControlActions?
        ) {
            val idle = !uiState.isBuffering && !uiState.hasError
            val channel = uiState.currentChannel
            val overlaysHidden = uiState.overlaysHidden
            // The info bar needs a channel, visible overlays, no buffering or error, a positive
            // tick counter and no open dialog.
            val infoBarVisible = channel != null && !overlaysHidden && idle &&
                overlayState.infoBarTicks.intValue > 0 && !overlayState.isDialogOpen()
            // Channel overlays need the same conditions except the tick counter, and are also
            // blocked while the controls have focus.
            val channelOverlaysAllowed = channel != null && !overlaysHidden && idle &&
                !overlayState.isDialogOpen() && !controlsFocused
            val digitCount = overlayState.channelInputTicks
            val showChannelNumber = digitCount.intValue > 0 && channelOverlaysAllowed
            // The banner only shows when no channel digits are pending, so the number overlay and
            // the banner never show together.
            val showBanner = showChannelBanner && digitCount.intValue <= 0 && channelOverlaysAllowed
            val bannerOrNumberShown = showChannelNumber || showBanner
            val easing = Motion.easing

            AnimatedVisibility(
                visible = showChannelNumber,
                modifier = Modifier.align(Alignment.TopCenter),
                enter = fadeIn(tween(durationMillis = 250, easing = easing)),
                exit = fadeOut(tween(durationMillis = 200, easing = easing))
            ) {
                ChannelNumberOverlay(uiState)
            }
            AnimatedVisibility(
                visible = showBanner,
                modifier = Modifier.align(Alignment.TopCenter),
                enter = fadeIn(tween(durationMillis = 250, easing = easing)),
                exit = fadeOut(tween(durationMillis = 200, easing = easing))
            ) {
                ChannelBanner(uiState)
            }
            // Volume and audio-track overlays ignore the dialog and focus rules and only need a
            // positive counter and a channel.
            val showVolume = overlayState.volumeTicks.intValue > 0 && channel != null
            AnimatedVisibility(
                visible = showVolume,
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn(tween(durationMillis = 150, easing = easing)),
                exit = fadeOut(tween(durationMillis = 200, easing = easing))
            ) {
                VolumeOverlay(overlayState)
            }
            val showAudioTrack = overlayState.audioTrackTicks.intValue > 0 && channel != null
            AnimatedVisibility(
                visible = showAudioTrack,
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn(tween(durationMillis = 250, easing = easing)),
                exit = fadeOut(tween(durationMillis = 200, easing = easing))
            ) {
                AudioTrackOverlay(uiState)
            }
            val sleepMinutes = uiState.sleepTimerMinutes
            // A null timer, 0, or anything above 60 minutes hides the badge, and so does a
            // finished timer.
            val showSleepTimer = sleepMinutes != null && sleepMinutes in 1..60 && !uiState.sleepTimerFinished
            AnimatedVisibility(
                visible = showSleepTimer,
                modifier = Modifier.align(Alignment.TopStart).padding(32.dp),
                enter = fadeIn(tween(durationMillis = 250, easing = easing)),
                exit = fadeOut(tween(durationMillis = 200, easing = easing))
            ) {
                SleepTimerBadge(sleepMinutes)
            }
            AnimatedVisibility(
                visible = uiState.sleepTimerFinished,
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn(tween(durationMillis = 250, easing = easing)),
                exit = fadeOut(tween(durationMillis = 200, easing = easing)),
                content = PlayerComposables.sleepTimerEnded
            )
            // The status message appears without animation whenever the string is non-empty.
            if (overlayState.statusMessage().length > 0) {
                Text(
                    text = overlayState.statusMessage(),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(32.dp)
                        .clip(AppShapes.chip)
                        .background(AppColors.messageBackground, RectangleShape)
                        .padding(horizontal = 20.dp, vertical = 6.dp),
                    color = AppColors.messageText,
                    style = AppTypography.message
                )
            }
            // Equivalent to: controls hidden, and either the info bar visible or the panel pinned
            // with a channel, visible overlays and no buffering or error. Example: pinned, idle,
            // with a channel and no info bar, the panel shows until the controls appear.
            val showQuickActions = !((!infoBarVisible &&
                (!overlayState.isQuickActionsPinned() || channel == null || overlaysHidden || !idle)) || controlsVisible)
            AnimatedVisibility(
                visible = showQuickActions,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(start = 24.dp, bottom = if (bannerOrNumberShown) 120.dp else 24.dp),
                enter = fadeIn(tween(durationMillis = 250, easing = easing)),
                exit = fadeOut(tween(durationMillis = 200, easing = easing))
            ) {
                QuickActionsPanel(
                    uiState, aspectLabel, quickActionsFocusRequester, overlayState,
                    onAspectRatioClick, onAudioTrackSelected, onSubtitlesClick, onInfoClick,
                    onSleepTimerSelected, onFavoriteClick
                )
            }
            // Controls appear and disappear instantly and need a non-null actions object; without
            // one, visible controls still draw nothing.
            if (controlsVisible && controlActions != null) {
                PlayerControlsOverlay(uiState, overlayState, controlsFocused, infoBarVisible, controlActions)
                SeekBarOverlay(overlayState)
                // The program title falls back to the channel name, and to null when neither
                // exists.
                val title = uiState.currentProgram?.title ?: channel?.name
                ProgramInfoOverlay(overlayState, channel, title)
                ControlHintsOverlay(overlayState)
            }
            PlayerStatusOverlay(uiState)
        }

        /**
         * Shows the QR code on a padded, shadowed card, or a spinner box of the given size while
         * the bitmap is null. The card adds its padding around the image, so it ends up larger
         * than size.
         */
        @JvmStatic
        @Composable
        fun PairingQrCode(bitmap: Bitmap?, modifier: Modifier = Modifier, size: Dp = 300.dp) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(2131886354),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(10.dp))
                if (bitmap != null) {
                    Box(
                        modifier = Modifier
                            .softShadow(AppElevation.qrCard, MaterialTheme.shapes.medium)
                            .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.medium)
                            .padding(Dimens.qrCodePadding),
                        contentAlignment = Alignment.TopStart
                    ) {
                        QrCodeImage(bitmap, stringResource(2131886352), size)
                    }
                } else {
                    Box(
                        modifier = Modifier
                            .size(size)
                            .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.small),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(32.dp),
                            color = AppColors.accent,
                            strokeWidth = 3.dp,
                            trackColor = Color.Transparent,
                            strokeCap = StrokeCap.Butt
                        )
                    }
                }
            }
        }

        /**
         * A header row whose height and padding depend on a compact width below 600 dp. The top
         * padding sits outside the fixed height, so the row's total height is their sum.
         */
        @JvmStatic
        @Composable
        fun ScreenHeader(
            title: String,
            modifier: Modifier = Modifier,
            onBack: (() -> Unit)?,
            accentColor: Color?,
            enabled: Boolean = true,
            actions: (@Composable RowScope.() -> Unit)?
        ) {
            val compact = LocalConfiguration.current.screenWidthDp < 600
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(top = if (compact) Dimens.headerTopPaddingCompact else Dimens.headerTopPadding)
                    .height(if (compact) Dimens.headerHeightCompact else Dimens.headerHeight)
                    .then(
                        Modifier.padding(
                            horizontal = if (compact) Dimens.screenHorizontalPaddingCompact else Dimens.screenHorizontalPadding
                        )
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A back button appears only when onBack is given, followed by a small gap.
                if (onBack != null) {
                    IconButton(onClick = onBack, content = ComponentComposables.backIcon)
                    Spacer(modifier = Modifier.width(Dimens.spacingSmall))
                }
                AccentTitle(text = title, accentColor = accentColor)
                // The weighted spacer takes all free width, pushing the actions to the end of the
                // row; with no actions the title stays at the start.
                if (actions != null) {
                    Spacer(modifier = Modifier.weight(1f, fill = true))
                    actions()
                }
            }
        }

        @JvmStatic
        @Composable
        fun AccentTitle(text: String, modifier: Modifier = Modifier, accentColor: Color? = null) {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .width(Dimens.accentBarWidth)
                        .height(Dimens.accentBarHeight)
                        .background(accentColor ?: MaterialTheme.colorScheme.primary, MaterialTheme.shapes.extraSmall)
                )
                Spacer(modifier = Modifier.width(Dimens.accentBarSpacing))
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.onBackground,
                    maxLines = 1,
                    style = MaterialTheme.typography.headlineMedium
                )
            }
        }

        /**
         * Stacks the header, a spacer, optional header content and then the content box. The box
         * has weight 1, so it fills whatever height is left after the items above it.
         */
        @JvmStatic
        @Composable
        fun ScreenScaffold(
            title: String,
            modifier: Modifier,
            onBack: (() -> Unit)? = null,
            accentColor: Color? = null,
            actions: (@Composable RowScope.() -> Unit)? = null,
            headerContent: (@Composable ColumnScope.() -> Unit)? = null,
            content: @Composable BoxScope.() -> Unit
        ) {
            val compact = LocalConfiguration.current.screenWidthDp < 600
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ScreenHeader(
                    title = title,
                    onBack = onBack,
                    accentColor = accentColor,
                    actions = actions
                )
                Spacer(
                    modifier = Modifier.height(
                        if (compact) Dimens.headerContentSpacingCompact else Dimens.headerContentSpacing
                    )
                )
                // headerContent runs in this Column's scope, so anything it adds sits between the
                // spacer and the content box.
                headerContent?.invoke(this)
                Box(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    content()
                }
            }
        }

        @JvmStatic
        @Composable
        fun SettingsRoute(
            navController: H1.q_2,
            settingsNavController: H1.q_2,
            onLogout: () -> Unit,
            onBack: () -> Unit,
            modifier: Modifier = Modifier,
            viewModel: SettingsViewModel = viewModel()
        ) {
            // Settings and update state are collected separately and passed to the screen as plain
            // values.
            val settingsState = viewModel.settingsState.collectAsState()
            val updateState = viewModel.updateState.collectAsState()
            // The view model is told about every ON_RESUME, including the first time the screen
            // becomes active.
            LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.onResume() }
            // The actions object is rebuilt whenever one of its keys changes, so a caller that
            // passes new lambdas on every recomposition rebuilds it each time.
            val actions = remember(settingsNavController, viewModel, onLogout, onBack) {
                SettingsActions(
                    {
                        viewModel.logout()
                        onLogout()
                    },
                    settingsNavController,
                    onBack,
                    viewModel::triggerLivelinessCheck,
                    viewModel::clearCache,
                    viewModel::resetGuideData,
                    viewModel::resetAppData,
                    viewModel::setBackExitProtection,
                    viewModel::setKeyUpDownAction,
                    viewModel::setKeyLeftRightAction,
                    viewModel::setLongOkAction,
                    viewModel::setSleepTimerDefaultMinutes,
                    viewModel::setAlwaysShowProgramBar,
                    viewModel::setInfoBarTimeoutSeconds,
                    viewModel::setTheme,
                    viewModel::checkForUpdate,
                    viewModel::downloadAndInstallUpdate
                )
            }
            SettingsScreen(settingsState.value, updateState.value, actions, modifier)
        }

        @JvmStatic
        @Composable
        fun CategoryGrid(
            categories: List<*>,
            items: List<*>,
            gridState: LazyGridState,
            destinationArgs: H1.p_2,
            onCategorySelected: (Any?) -> Unit,
            onToggle: (Any?) -> Unit,
            onItemOpened: (Any?) -> Unit,
            modifier: Modifier = Modifier
        ) {
            val compact = LocalConfiguration.current.screenWidthDp < 600
            val spacing = if (compact) Dimens.gridSpacingCompact else Dimens.gridSpacing
            val horizontalPadding = if (compact) Dimens.screenHorizontalPaddingCompact else Dimens.screenHorizontalPadding
            val verticalPadding = if (compact) Dimens.headerTopPaddingCompact else Dimens.gridSpacing
            // Adaptive cells fit as many columns as there are minimum widths of 100 or 140 dp in
            // the row, plus spacing. focusRestorer sends focus back to the previously focused
            // child when the grid regains focus.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(if (compact) 100.dp else 140.dp),
                modifier = modifier.fillMaxSize().focusRestorer(),
                state = gridState,
                contentPadding = PaddingValues(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
                verticalArrangement = Arrangement.spacedBy(spacing),
                horizontalArrangement = Arrangement.spacedBy(spacing)
            ) {
                categoryGridItems(items, categories, compact, onCategorySelected, destinationArgs, onToggle, onItemOpened)
            }
        }

        /**
         * Encodes the sorted byte strings in [fromIndex, toIndex), from byteStringOffset on, as
         * 32-bit ints appended to node; nodeOffset is where node begins in the final int array. A
         * select node stores its branch count, a prefix index, the bytes and one entry per branch.
         * A scan node stores the negated run length, a prefix index, the bytes and one entry. An
         * entry of 0 or more is a result index; a negative entry is minus a child node's int
         * offset.
         */
        @JvmStatic
        fun buildTrieRecursive(
            nodeOffset: Long,
            node: Buffer,
            byteStringOffset: Int,
            byteStrings: ArrayList<ByteString>,
            fromIndex: Int,
            toIndex: Int,
            indexes: ArrayList<Int>
        ) {
            // The range must be non-empty and every string must reach the offset. It must also be
            // sorted, because equal bytes are grouped by comparing neighbours, and only the first
            // and last strings decide the node type.
            require(fromIndex < toIndex)
            for (i in fromIndex until toIndex) {
                require(byteStrings[i].size >= byteStringOffset)
            }

            var from = fromIndex
            var fromValue = byteStrings[from]
            val toValue = byteStrings[toIndex - 1]
            var prefixIndex = -1

            // An exact match for the current prefix ends here
            if (byteStringOffset == fromValue.size) {
                // A string that ends exactly at the offset sorts first and becomes the prefix
                // index; otherwise the prefix index stays -1.
                prefixIndex = indexes[from]
                from++
                fromValue = byteStrings[from]
            }

            if (fromValue[byteStringOffset] != toValue[byteStringOffset]) {
                // Select node: one branch per distinct byte at this offset
                var selectChoiceCount = 1
                for (i in from + 1 until toIndex) {
                    if (byteStrings[i - 1][byteStringOffset] != byteStrings[i][byteStringOffset]) {
                        selectChoiceCount++
                    }
                }

                // Child nodes start after everything already in node, the two header ints, and two
                // ints per branch (one byte and one entry).
                val childNodesOffset = nodeOffset + node.size / 4 + 2 + selectChoiceCount * 2

                node.writeInt(selectChoiceCount)
                node.writeInt(prefixIndex)

                for (i in from until toIndex) {
                    val rangeByte = byteStrings[i][byteStringOffset]
                    if (i == from || rangeByte != byteStrings[i - 1][byteStringOffset]) {
                        node.writeInt(rangeByte.toInt() and 0xff)
                    }
                }

                val childNodes = Buffer()
                var rangeStart = from
                while (rangeStart < toIndex) {
                    val rangeByte = byteStrings[rangeStart][byteStringOffset]
                    var rangeEnd = toIndex
                    for (i in rangeStart + 1 until toIndex) {
                        if (rangeByte != byteStrings[i][byteStringOffset]) {
                            rangeEnd = i
                            break
                        }
                    }

                    // A branch holding a single string that ends on this byte stores that string's
                    // index directly, with no child node.
                    if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == byteStrings[rangeStart].size) {
                        node.writeInt(indexes[rangeStart])
                    } else {
                        // A negative entry holds minus the absolute int offset of the child, which
                        // is where the child's buffer will land when it is appended after this
                        // node.
                        node.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
                        buildTrieRecursive(
                            childNodesOffset, childNodes, byteStringOffset + 1,
                            byteStrings, rangeStart, rangeEnd, indexes
                        )
                    }

                    rangeStart = rangeEnd
                }

                // Children are appended only after all branch entries are written, which matches
                // the offsets computed above.
                node.writeAll(childNodes)
            } else {
                // Scan node: bytes shared by every string in the range
                var scanByteCount = 0
                // The scan length is bounded by the shorter of the first and last strings and
                // stops at their first differing byte.
                for (i in byteStringOffset until minOf(fromValue.size, toValue.size)) {
                    if (fromValue[i] == toValue[i]) {
                        scanByteCount++
                    } else {
                        break
                    }
                }

                // The child starts after the two header ints, the scanned bytes and the single
                // entry int. Example: "ab" and "ac" from offset 0 give a scan node -1, -1, 97, -4.
                // The child at int 4 is a select node 2, -1, 98, 99, 0, 1.
                val childNodesOffset = nodeOffset + node.size / 4 + 2 + scanByteCount + 1L

                node.writeInt(-scanByteCount)
                node.writeInt(prefixIndex)

                val scanEnd = byteStringOffset + scanByteCount
                for (i in byteStringOffset until scanEnd) {
                    node.writeInt(fromValue[i].toInt() and 0xff)
                }

                if (from + 1 == toIndex) {
                    // A lone string must end exactly where the scan stops; check throws
                    // IllegalStateException otherwise.
                    check(scanEnd == byteStrings[from].size)
                    node.writeInt(indexes[from])
                } else {
                    val childNodes = Buffer()
                    node.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
                    buildTrieRecursive(
                        childNodesOffset, childNodes, scanEnd,
                        byteStrings, from, toIndex, indexes
                    )
                    node.writeAll(childNodes)
                }
            }
        }

        /**
         * Reports whether items lie along a row by summing the absolute centre distances between
         * consecutive items, where each centre comes from e(). Fewer than two items count as
         * horizontal, and a tie counts as vertical. Example: centres (0, 0), (100, 5) and (200, 0)
         * sum to dx 200 and dy 10, so the result is true.
         */
        @JvmStatic
        fun calculateIfHorizontallyStacked(items: ArrayList<I0.n_2>): Boolean {
            if (items.size < 2) {
                return true
            }
            val deltas: List<Offset>
            if (items.size != 0 && items.size != 1) {
                val distances = ArrayList<Offset>()
                var previous = items[0]
                for (i in 1..items.lastIndex) {
                    val current = items[i]
                    distances.add(
                        Offset(
                            abs(previous.e().center.x - current.e().center.x),
                            abs(previous.e().center.y - current.e().center.y)
                        )
                    )
                    previous = current
                }
                deltas = distances
            } else {
                deltas = emptyList()
            }
            val total = if (deltas.size == 1) {
                deltas.first()
            } else {
                deltas.reduce { sum, delta -> sum + delta }
            }
            return total.y < total.x
        }

        @JvmStatic
        fun composable(
            builder: NavGraphBuilder,
            route: String,
            arguments: List<NamedNavArgument> = emptyList(),
            content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        ) {
            // Registers a ComposeNavigator destination for route with each named argument
            // attached.
            val navigator = builder.provider[ComposeNavigator::class]
            val destination = ComposeNavigator.Destination(navigator, content)
            destination.route = route
            for (argument in arguments) {
                destination.addArgument(argument.name, argument.argument)
            }
            // All four transitions are set to null, so this destination defines no transitions of
            // its own.
            destination.enterTransition = null
            destination.exitTransition = null
            destination.popEnterTransition = null
            destination.popExitTransition = null
            // The destination is added to the builder only after route, arguments and transitions
            // are set.
            builder.addDestination(destination)
        }

        @JvmStatic
        fun dateCharacterOffset(input: String, pos: Int, limit: Int, invert: Boolean): Int {
            for (i in pos until limit) {
                val c = input[i]
                val dateCharacter = c < ' ' && c != '\t' || c >= '\u007f' ||
                    c in '0'..'9' ||
                    c in 'a'..'z' ||
                    c in 'A'..'Z' ||
                    c == ':'
                if (dateCharacter == !invert) return i
            }
            return limit
        }

        @JvmStatic
        fun valuesEqual(first: Int, second: Int): Boolean {
            // Plain Int equality with no tolerance or special cases.
            return first == second
        }

        /**
         * Joins the elements with separator and no prefix or suffix. transform, when given, is
         * used for every element. Otherwise nulls and CharSequences are appended directly, a null
         * through StringBuilder's CharSequence overload prints "null", and other values use
         * toString(). Example: [1, null, "x"] gives "1, null, x".
         */
        @JvmStatic
        fun joinToString(
            list: List<*>,
            separator: String = ", ",
            transform: ((Any?) -> CharSequence)? = null
        ): String {
            val builder = StringBuilder()
            builder.append("")
            var count = 0
            for (i in 0 until list.size) {
                val element = list[i]
                // The separator goes before every element except the first, so an empty list gives
                // "" and a single element gives no separator.
                if (++count > 1) {
                    builder.append(separator)
                }
                if (transform != null) {
                    builder.append(transform(element))
                } else if (element == null || element is CharSequence) {
                    builder.append(element as CharSequence?)
                } else if (element is Char) {
                    builder.append(element)
                } else {
                    builder.append(element.toString())
                }
            }
            builder.append("")
            return builder.toString()
        }
    }
}
