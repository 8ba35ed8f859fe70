/*
 * Holds static helpers that build screens and smaller UI pieces with Jetpack Compose, plus small
 * utilities for fonts, input-method text, view models, media-type strings, navigation options,
 * trigger names and cached vector icons. Every composable follows one shape. It folds the caller's
 * changed bitmask and its own checks on the composer into a dirty mask, and takes a branch that
 * only calls composer.L() when that mask matches a fixed pattern and composer.x() is true.
 * Otherwise it emits nodes through paired open and close calls. Last, it stores a restart object
 * holding all its arguments in the scope from composer.r(). Derived values live in composer slots:
 * a slot is read with composer.G() and rebuilt only when a listed check is true or it equals the
 * Q.l_2.a marker, then written with composer.a0, so the order of slot reads must stay the same on
 * every pass. The icon getters share the companion's cache fields, and parseMediaTypeOrNull wraps
 * parseMediaType.
 */
package app.ui.compose

import A.A_2
import A.T_2
import B0.E_2
import C0.A0_2
import C0.s_2
import C0.z0_2
import E.h0_2
import I.O_2
import I.Q_2
import K0.K
import N.D0
import N.p0_2
import N.x1
import N.y1_2
import N.z1_2
import P0.I_2
import P0.J
import P0.z_2
import Q.O0_2
import Q.P0_2
import Q.S_2
import Q.p_2
import Q.x_2
import Q0.y_2
import R.D_2
import about.AppVersionCardContent
import about.AppVersionSectionRestart
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface
import android.view.inputmethod.ExtractedText
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.Y_2
import androidx.lifecycle.a0_2
import androidx.lifecycle.d0_2
import androidx.lifecycle.f0_2
import c0.o_2
import components.ButtonContents
import components.ComponentRestartLambda
import components.ConnectionErrorRestart
import components.HeaderMetrics
import components.QrCodeImages
import components.StatusTone
import components.UrlClickAction
import device.DeviceProfile
import device.DeviceProfileLocals
import home.FeaturedChannelSyncEffect
import home.FocusRequestEffect
import home.HomeListContent
import home.HomeScreenRestart
import j0.G_2
import j0.V_2
import java.util.Locale
import java.util.regex.Matcher
import model.Channel
import model.UpdateInfo
import screens.PairingDefaults
import screens.PairingScreenRestart
import screens.ScreenRestartLambda
import screens.UpdateFocusEffect
import screens.UpdateSectionContent
import theme.AppColors
import theme.AppShapes
import app.fonts.Dimens
import y.Z_2
import y.t_2

abstract class ComposeScreens : androidx.core.widget.j_2 {

    /**
     * Each of the four named icon fields is read by its getter and returned when non-null;
     * otherwise the getter builds the icon and stores it. These fields are public and mutable, so
     * setting one to null makes the next call rebuild that icon.
     */
    companion object {
        // Cached icons, built on first use
        @JvmField
        var cachedBedtimeIcon: p0.f_2? = null

        @JvmField
        var cachedEmojiEmotionsIcon: p0.f_2? = null

        @JvmField
        var cachedGridViewIcon: p0.f_2? = null

        @JvmField
        var cachedMovieIcon: p0.f_2? = null

        @JvmField
        var spareIconCacheE: p0.f_2? = null

        @JvmField
        var spareIconCacheF: p0.f_2? = null

        @JvmField
        var spareIconCacheG: p0.f_2? = null

        /**
         * Applies variationSettings to typeface and returns the result, or returns the input
         * untouched when there is nothing to apply.
         */
        @JvmStatic
        fun applyFontVariationSettings(typeface: Typeface?, variationSettings: z_2, context: Context): Typeface? {
            var result = typeface
            // A null typeface gives null right away, without touching the paint holder or the
            // context.
            if (typeface == null) {
                result = null
            } else if (!variationSettings.a.isEmpty()) {
                // The Paint is kept in J.a and created only when J.a yields null. Later calls
                // reuse that one Paint instead of allocating a new one each time.
                val paintHolder = J.a
                var paint = paintHolder.get()
                if (paint == null) {
                    paint = Paint()
                    paintHolder.set(paint)
                }
                // The typeface must be set on the paint before the settings string, because the
                // result is read back from this same paint.
                paint.setTypeface(typeface)
                // Density is rebuilt from the context on every call, so a changed font scale in
                // the configuration is reflected on the next call.
                val density = createDensity(context)
                paint.setFontVariationSettings(
                    androidx.leanback.transition.c_2.y(variationSettings.a, null, I_2(0, density), 31)
                )
                // The result is whatever the paint holds after setFontVariationSettings, not the
                // typeface that was passed in.
                result = paint.getTypeface()
            }
            return result
        }

        /**
         * Stores an int argument for one parameter index of operations and marks the index as
         * pushed in operations.n. Each index can be pushed once while its bit stays set.
         */
        @JvmStatic
        fun pushIntArgument(operations: D_2, parameter: Int, value: Int) {
            // There is one bit per parameter index: parameter 0 uses mask 1 and parameter 3 uses
            // mask 8. Indexes must stay in 0..31, because shl uses only the low five bits of the
            // count, so 1 shl 32 equals 1.
            val mask = 1 shl parameter
            val pushed = operations.n
            // A bit that is already set means this index was pushed before. The text passed to
            // Q.d_2.X names the parameter through operations.W().b.
            if ((pushed and mask) != 0) {
                Q.d_2.X("Already pushed argument " + operations.W().b(parameter))
            }
            operations.n = mask or pushed
            // The slot is k minus W().a plus the index within operations.j. For example, k = 10,
            // W().a = 3 and parameter 1 store into j[8].
            operations.j[operations.k - operations.W().a + parameter] = value
        }

        /**
         * Object counterpart of pushIntArgument. It uses bit set o, array l, top index m and W().b
         * in place of n, j, k and W().a.
         */
        @JvmStatic
        fun pushObjectArgument(operations: D_2, parameter: Int, value: Any?) {
            val mask = 1 shl parameter
            val pushed = operations.o
            if ((pushed and mask) != 0) {
                // The name for the message comes from W().c here, not W().b as in the int variant.
                Q.d_2.X("Already pushed argument " + operations.W().c(parameter))
            }
            operations.o = mask or pushed
            // With m = 5, W().b = 2 and parameter 0, the value goes to l[3].
            operations.l[operations.m - operations.W().b + parameter] = value
        }

        /**
         * Builds an ExtractedText that reports the whole text of value.a.a, along with the
         * selection taken from value.b.
         */
        @JvmStatic
        fun toExtractedText(value: y_2): ExtractedText {
            val extractedText = ExtractedText()
            val text = value.a.a
            extractedText.text = text
            // startOffset 0, partialStartOffset -1 and partialEndOffset equal to the text length
            // together describe a full snapshot rather than a partial change.
            extractedText.startOffset = 0
            extractedText.partialEndOffset = text.length
            extractedText.partialStartOffset = -1
            val selection = value.b
            // Both selection ends are derived through K0.J.e and K0.J.d on value.b, not read as
            // raw fields.
            extractedText.selectionStart = K0.J.e(selection)
            extractedText.selectionEnd = K0.J.d(selection)
            // Single-line flag when the text has no line break
            extractedText.flags = if (!y4.h.N(value.a.a, '\n')) 1 else 0
            return extractedText
        }

        /**
         * Returns a view model of modelClass from the owner's store. composer.R here and the
         * composer.p(false) after the lookup bracket the work as one group.
         */
        @JvmStatic
        fun getViewModel(modelClass: Class<*>, owner: f0_2, factory: a0_2?, extras: D1.c_2, composer: p_2): Y_2 {
            composer.R(-1566358618)
            val kotlinClass = kotlin.jvm.internal.z_2.a(modelClass)
            val provider: d0_2
            // Factory precedence comes first. An explicit factory wins and is used with the passed
            // extras. Next, an owner that is an androidx.lifecycle.j_2 supplies its own c() with
            // the passed extras. Any other owner gets the fixed pair F1.b_2.a and D1.a_2.b, and
            // the passed extras are not used.
            if (factory != null) {
                provider = d0_2(owner.e(), factory, extras)
            } else {
                val hasDefaults = owner is androidx.lifecycle.j_2
                if (hasDefaults) {
                    provider = d0_2(owner.e(), (owner as androidx.lifecycle.j_2).c(), extras)
                } else {
                    val defaultFactory = if (hasDefaults) {
                        (owner as androidx.lifecycle.j_2).c()
                    } else {
                        F1.b_2.a
                    }
                    val defaultExtras = if (hasDefaults) {
                        (owner as androidx.lifecycle.j_2).d()
                    } else {
                        D1.a_2.b
                    }
                    provider = d0_2(owner.e(), defaultFactory, defaultExtras)
                }
            }
            // The provider receives the Kotlin class produced by
            // kotlin.jvm.internal.z_2.a(modelClass), not the Java Class object.
            val viewModel = provider.a(kotlinClass)
            composer.p(false)
            return viewModel
        }

        /**
         * Renders the app version section: a titled container whose content is an
         * AppVersionCardContent. That content gets the version, update state, derived busy and
         * notes flags, and both callbacks.
         */
        @JvmStatic
        fun appVersionSection(
            appVersion: String,
            isCheckingForUpdates: Boolean,
            updateInfo: UpdateInfo?,
            autoCheckEnabled: Boolean,
            isDownloading: Boolean,
            statusMessage: String?,
            onCheckForUpdates: C0.q_2,
            onToggleAutoCheck: C0.q_2,
            modifier: o_2,
            composer: p_2,
            changed: Int,
        ) {
            composer.S(1306174295)
            var dirty: Int
            // Each argument owns a three-bit group of changed, starting with appVersion at 0xe and
            // moving left three bits per argument. A zero group means the caller gave no answer,
            // so the composer is asked: the group gets 4 when composer.f or composer.g returns
            // true and 2 otherwise. For example, an unanswered isCheckingForUpdates group adds 32
            // or 16.
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.f(appVersion)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.g(isCheckingForUpdates)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.f(updateInfo)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.g(autoCheckEnabled)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.g(isDownloading)) 16384 else 8192)
            }
            if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (composer.f(statusMessage)) 131072 else 65536)
            }
            if ((0x380000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onCheckForUpdates)) 1048576 else 524288)
            }
            if ((0x1c00000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onToggleAutoCheck)) 8388608 else 4194304)
            }
            // modifier is the ninth group, 0xe000000, so it contributes 67108864 or 33554432.
            val dirtyAll = if ((0xe000000 and changed) == 0) {
                dirty or (if (composer.f(modifier)) 67108864 else 33554432)
            } else {
                dirty
            }
            // Skip when no input changed
            if ((dirtyAll and 0xb6db6db) == 38347922 && composer.x()) {
                // 38347922 is 0x2492492, the value 2 in each of the nine groups. A group holding 4
                // lacks that bit and forces the body to run.
                composer.L()
            } else {
                // Checking and downloading both count as busy, so isBusy is true if either one is
                // running.
                val isBusy = isCheckingForUpdates || isDownloading
                // An UpdateInfo with empty releaseNotes is treated like a null updateInfo:
                // hasNotes is false in both cases.
                val hasNotes = updateInfo != null && updateInfo.releaseNotes.length > 0
                // The final flags shift modifier's group right by 21 bits into the 0x70 position
                // and OR in 0x180. For example, a modifier group of 0x4000000 becomes 32.
                h2.c_2.p(
                    D3.a_2.N(2131886408, composer),
                    modifier,
                    Y.b_2.c(
                        -1269309019,
                        composer,
                        AppVersionCardContent(
                            statusMessage,
                            updateInfo,
                            appVersion,
                            autoCheckEnabled,
                            isCheckingForUpdates,
                            isBusy,
                            hasNotes,
                            onToggleAutoCheck,
                            onCheckForUpdates,
                            isDownloading,
                        ),
                    ),
                    composer,
                    ((dirtyAll shr 21) and 0x70) or 0x180,
                )
            }
            // The restart object keeps every argument and the original changed value, not
            // dirtyAll. It is stored only when composer.r() returns a scope.
            val scope = composer.r()
            if (scope != null) {
                scope.d = AppVersionSectionRestart(
                    appVersion,
                    isCheckingForUpdates,
                    updateInfo,
                    autoCheckEnabled,
                    isDownloading,
                    statusMessage,
                    onCheckForUpdates,
                    onToggleAutoCheck,
                    modifier,
                    changed,
                )
            }
        }

        /**
         * Builds a density from the display density and the configuration's font scale. The third
         * argument is X0.b_2.a(fontScale), or W0.l_2(fontScale) when that returns null.
         */
        @JvmStatic
        fun createDensity(context: Context): W0.d_2 {
            val fontScale = context.getResources().getConfiguration().fontScale
            return W0.d_2(
                context.getResources().getDisplayMetrics().density,
                fontScale,
                X0.b_2.a(fontScale) ?: W0.l_2(fontScale),
            )
        }

        /**
         * Renders the connection-error screen, a full-size box holding a column with these
         * children in order: an icon, a title, a branch for server URL or QR code, a footer, and a
         * refresh button that scales and gains a stronger border while focused.
         */
        @JvmStatic
        fun connectionErrorContent(
            bitmap: Bitmap?,
            onRefresh: q4.a_2,
            showServerUrl: Boolean,
            serverUrl: String,
            modifier: o_2?,
            composer: p_2,
            changed: Int,
        ) {
            composer.S(1906464796)
            val baseModifier = c0.l_2.a
            // The Context is read from the composition only so UrlClickAction can be built for the
            // copy button.
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            val fillModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
            val boxPolicy = y.o_2.e(c0.b_2.e, false)
            val boxHash = composer.P
            val boxLocals = composer.m()
            val boxModifier = c0.a_2.d(composer, fillModifier)
            val nodeConstructor = B0.j_2.b
            // Each node uses the same sequence. composer.U() opens it. composer.l(nodeConstructor)
            // runs when composer.O is true, and composer.d0() runs otherwise. Then measure policy,
            // locals, composite hash and modifier are applied through Q.d_2.U. The hash is written
            // only when composer.O is true or the stored value differs.
            composer.U()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = B0.j_2.f
            Q.d_2.U(composer, boxPolicy, setMeasurePolicy)
            val setLocals = B0.j_2.e
            Q.d_2.U(composer, boxLocals, setLocals)
            val setCompositeHash = B0.j_2.g
            if (composer.O || composer.G() != boxHash) {
                b1.a_2.v(boxHash, composer, boxHash, setCompositeHash)
            }
            val setModifier = B0.j_2.d
            Q.d_2.U(composer, boxModifier, setModifier)
            val centerHorizontally = c0.b_2.o
            // Column children are separated by y.g_2(12.0f); the column modifier passes 40.0f
            // through a_2.j and then O3.f_2.a.
            val spacing = y.g_2(12.0f)
            val columnModifier = O3.f_2.a(androidx.compose.foundation.layout.a_2.j(baseModifier, 40.0f))
            val columnPolicy = t_2.a(spacing, centerHorizontally, composer, 54)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnMaterialized = c0.a_2.d(composer, columnModifier)
            composer.U()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.d0()
            }
            Q.d_2.U(composer, columnPolicy, setMeasurePolicy)
            Q.d_2.U(composer, columnLocals, setLocals)
            if (composer.O || composer.G() != columnHash) {
                b1.a_2.v(columnHash, composer, columnHash, setCompositeHash)
            }
            Q.d_2.U(composer, columnMaterialized, setModifier)
            val icon = h2.c_2.F()
            val iconDescription = D3.a_2.N(2131886146, composer)
            // The icon tint is D0.j(composer).f at alpha 0.5, and the same 48.0f later sizes the
            // copy button.
            val iconTint = j0.u_2.b(0.5f, D0.j(composer).f)
            val iconSize = 48.0f
            N.a0_2.a(
                icon,
                iconDescription,
                androidx.compose.foundation.layout.c_2.k(baseModifier, iconSize),
                iconTint,
                composer,
                384,
                0,
            )
            val title = D3.a_2.N(2131886140, composer)
            val titleStyle = D0.l(composer).h
            x1.b(
                title, null, D0.j(composer).o, 0L, null, null, null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0, null,
                titleStyle, composer, 0, 0, 65018,
            )
            // The URL branch needs both showServerUrl and a non-empty serverUrl. An empty URL
            // falls to the QR branch even when showServerUrl is true.
            if (showServerUrl && serverUrl.length > 0) {
                // The two branches open groups with different keys, 1376540024 and 1378286347.
                // Each closes with composer.p(false) before the shared footer.
                composer.Q(1376540024)
                val hint = D3.a_2.N(2131886138, composer)
                val hintStyle = D0.l(composer).k
                x1.b(
                    hint, null, D0.j(composer).s, 0L, null, null, null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0, null,
                    hintStyle, composer, 0, 0, 65018,
                )
                y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(baseModifier, 8.0f))
                val accentColor = AppColors.accent
                val buttonColors = N.b_2.a(accentColor, j0.u_2.c, composer)
                val copyShape = AppShapes.primaryButtonShape
                val buttonModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, iconSize)
                // The copy button receives an UrlClickAction made from serverUrl and the context,
                // AppShapes.primaryButtonShape, and colors built from AppColors.accent.
                D0.a(
                    UrlClickAction(serverUrl, context, 0), buttonModifier, false, copyShape, buttonColors, null, null,
                    null, null, ButtonContents.copyButtonContent, composer, 805309488, 484,
                )
                val urlStyle = D0.l(composer).l
                // The URL text takes serverUrl's group from changed: shifting right by 9 moves the
                // 0x1c00 group to 0xe, so a caller group of 0x800 becomes 4. 0x180 is ORed in as
                // well.
                x1.b(
                    serverUrl, null, j0.u_2.b(0.7f, accentColor), 0L, null, null, null, 0L, null, V0.i_2(3), 0L, 0,
                    false, 0, 0, null, urlStyle, composer, ((changed shr 9) and 0xe) or 0x180, 0, 65018,
                )
                composer.p(false)
            } else {
                composer.Q(1378286347)
                val hint = D3.a_2.N(2131886148, composer)
                val hintStyle = D0.l(composer).k
                x1.b(
                    hint, null, D0.j(composer).s, 0L, null, null, null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0, null,
                    hintStyle, composer, 0, 0, 65018,
                )
                // Without a bitmap, the QR image and its 8 and 4 spacers are all left out, and
                // only the hint text remains in this branch.
                if (bitmap != null) {
                    y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(baseModifier, 8.0f))
                    QrCodeImages.qrCodeImage(bitmap, D3.a_2.N(2131886147, composer), 0.0f, null, composer, 8, 12)
                    y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(baseModifier, 4.0f))
                }
                composer.p(false)
            }
            val footer = D3.a_2.N(2131886139, composer)
            val footerStyle = D0.l(composer).l
            x1.b(
                footer, null, j0.u_2.b(0.7f, D0.j(composer).s), 0L, null, null, null, 0L, null, V0.i_2(3), 0L, 0,
                false, 0, 0, null, footerStyle, composer, 0, 0, 65018,
            )
            y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(baseModifier, 4.0f))
            composer.Q(1291423537)
            // The focus flag slot is created once as Q.d_2.N(false, S_2.f) and is never rebuilt
            // here. The callback C0.Z_2 built below is given this same object.
            var focusedSlot = composer.G()
            val empty = Q.l_2.a
            if (focusedSlot == empty) {
                focusedSlot = Q.d_2.N(false, S_2.f)
                composer.a0(focusedSlot)
            }
            val isFocused = focusedSlot as Q.Y_2
            composer.p(false)
            // The target scale is 1.05 while isFocused holds true and 1.0 otherwise. It is handed
            // with s.d_2.n(250, ...) and the label "refreshBtnScale" to s.g_2.b.
            val scale = s.g_2.b(
                if (isFocused.value as Boolean) 1.05f else 1.0f,
                s.d_2.n(250, 0, O3.f_2.a, 2),
                "refreshBtnScale",
                composer,
                3120,
                20,
            )
            composer.Q(1291433323)
            // When focused, the border width is 2.0 in AppColors.focusHighlight at alpha 0.5.
            // Otherwise it is 1.0 in D0.j(composer).a.
            val border = if (isFocused.value as Boolean) {
                androidx.recyclerview.widget.d0_2.a(2.0f, j0.u_2.b(0.5f, AppColors.focusHighlight))
            } else {
                androidx.recyclerview.widget.d0_2.a(1.0f, D0.j(composer).a)
            }
            composer.p(false)
            val refreshShape = AppShapes.secondaryButtonShape
            composer.Q(1291445713)
            // The graphics-layer block is rebuilt whenever composer.f(scale) is true, so it always
            // holds the current scale. The focus callback is built only once, since isFocused is
            // the same object on every pass.
            val scaleChanged = composer.f(scale)
            var graphicsSlot = composer.G()
            if (scaleChanged || graphicsSlot == empty) {
                graphicsSlot = N.j0_2(scale, 4)
                composer.a0(graphicsSlot)
            }
            val graphicsLayerBlock = graphicsSlot as q4.c_2
            composer.p(false)
            val scaledModifier = androidx.compose.ui.graphics.a_2.a(baseModifier, graphicsLayerBlock)
            composer.Q(1291447979)
            var focusSlot = composer.G()
            if (focusSlot == empty) {
                focusSlot = C0.Z_2(isFocused, 8)
                composer.a0(focusSlot)
            }
            val onFocusChanged = focusSlot as q4.c_2
            composer.p(false)
            // onRefresh's group moves from 0x70 to 0xe through shr 3, so 0x20 becomes 4, and
            // 0x30000c00 is ORed in.
            D0.f(
                onRefresh, androidx.compose.ui.focus.a_2.d(scaledModifier, onFocusChanged), false, refreshShape, null,
                null, border, null, null, ButtonContents.refreshButtonContent, composer,
                ((changed shr 3) and 0xe) or 0x30000c00, 436,
            )
            // These two composer.p(true) calls close the column and then the box, pairing with the
            // two composer.U() openings above. Dropping or reordering one unbalances the groups.
            composer.p(true)
            composer.p(true)
            val scope = composer.r()
            if (scope != null) {
                scope.d = ConnectionErrorRestart(bitmap, onRefresh, showServerUrl, serverUrl, baseModifier, changed)
            }
        }

        /**
         * Renders the home screen as a vertical lazy list. It derives layout sizes from the
         * configuration, groups channels by category, picks hero channels, decides which single
         * channel should take focus, and passes all of that to HomeListContent.
         */
        @JvmStatic
        fun homeScreenContent(
            channels: List<*>,
            featuredChannels: List<*>,
            recentlyWatched: List<*>,
            forYou: List<*>,
            popularCategories: List<*>,
            focusChannelId: String?,
            onChannelClick: q4.c_2,
            navController: H1.p_2,
            platformHandler: s_2,
            onMultiviewClick: q4.c_2,
            modifier: o_2?,
            composer: p_2,
            changed: Int,
            changed1: Int,
        ) {
            var pendingFocusId = focusChannelId
            composer.S(-2066023857)
            val baseModifier = c0.l_2.a
            val configuration = composer.k(AndroidCompositionLocals_androidKt.a) as Configuration
            // Orientation 1 is Configuration.ORIENTATION_PORTRAIT. Portrait picks the compact
            // screen padding regardless of width, while section spacing and list padding follow
            // the width test instead.
            val isPortrait = configuration.orientation == 1
            val screenWidthDp = configuration.screenWidthDp
            val isCompact: Boolean
            // Widths below 600 dp are compact; exactly 600 counts as expanded.
            if (screenWidthDp < 600) {
                isCompact = true
            } else {
                isCompact = false
            }
            val horizontalPadding = if (isPortrait) Dimens.screenPaddingCompact else Dimens.screenPaddingExpanded
            val sectionSpacing = if (isCompact) Dimens.sectionSpacingCompact else Dimens.sectionSpacingExpanded
            val listPadding = if (isCompact) Dimens.listPaddingCompact else Dimens.listPaddingExpanded
            val screenHeightDp = configuration.screenHeightDp
            composer.Q(-318669902)
            // Hero height is recomputed only when composer.d reports a change in either screen
            // dimension; otherwise the stored W0.e_2 is unwrapped through .a.
            val sizeChanged = composer.d(screenWidthDp) or composer.d(screenHeightDp)
            var heroHeightSlot = composer.G()
            val empty = Q.l_2.a
            if (sizeChanged || heroHeightSlot == empty) {
                // For a 960 by 540 dp screen, the inputs are 576 (60% of width) and 162 (30% of
                // height). These are combined with 180 through b3.o_2.g and then b3.o_2.i.
                val widthLimit = configuration.screenWidthDp * 0.6f
                val heightLimit = configuration.screenHeightDp * 0.3f
                val height = b3.o_2.i(b3.o_2.g(widthLimit, 180.0f), heightLimit)
                heroHeightSlot = W0.e_2(height)
                composer.a0(heroHeightSlot)
            }
            val heroHeight = (heroHeightSlot as W0.e_2).a
            composer.p(false)
            composer.Q(-318658686)
            val channelsChanged = composer.f(channels)
            var groupedSlot = composer.G()
            if (channelsChanged || groupedSlot == empty) {
                // LinkedHashMap keeps categories in first-seen order, and each list keeps channel
                // order. For example, A(News), B(Sports) and C(News) give News=[A, C] and
                // Sports=[B].
                val grouped = LinkedHashMap<Any?, Any?>()
                groupedSlot = grouped
                for (channel in channels) {
                    var category = (channel as Channel).category
                    // Any category for which y4.h.V returns true is filed under the literal key
                    // "Other". That bucket merges with a real category spelled Other.
                    if (y4.h.V(category)) {
                        category = "Other"
                    }
                    var group = grouped[category]
                    if (group == null) {
                        val newGroup = ArrayList<Any?>()
                        grouped[category] = newGroup
                        group = newGroup
                    }
                    @Suppress("UNCHECKED_CAST")
                    (group as MutableList<Any?>).add(channel)
                }
                composer.a0(groupedSlot)
            }
            val channelsByCategory = groupedSlot as Map<*, *>
            composer.p(false)
            composer.Q(-318655045)
            val groupsChanged = composer.f(channelsByCategory)
            var categoriesSlot = composer.G()
            if (groupsChanged || categoriesSlot == empty) {
                // categoryGroups follows the map: a rebuilt grouping produces a new map object, so
                // composer.f sees a change and this list is rebuilt too.
                categoriesSlot = e4.t_2.t0(channelsByCategory.entries)
                composer.a0(categoriesSlot)
            }
            val categoryGroups = categoriesSlot as List<*>
            composer.p(false)
            composer.Q(-318651635)
            val featuredChanged = composer.f(featuredChannels) or composer.f(channels)
            var heroSlot = composer.G()
            // Both lists are checked because the fallback draws from channels. A new channels list
            // can change the hero set even when featuredChannels is unchanged.
            if (featuredChanged || heroSlot == empty) {
                // Without featured channels the first channels are shown instead
                if (featuredChannels.isEmpty()) {
                    heroSlot = e4.t_2.q0(channels, 5)
                } else {
                    heroSlot = featuredChannels
                }
                composer.a0(heroSlot)
            }
            val heroChannels = heroSlot as List<*>
            composer.p(false)
            composer.Q(-318641292)
            val heroChanged = composer.f(heroChannels)
            // selectedHero and displayedHero are separate state objects. Both start at
            // e4.t_2.Y(heroChannels), and both are replaced whenever heroChannels changes, which
            // discards any earlier selection.
            var selectedSlot = composer.G()
            val structuralPolicy = S_2.f
            if (heroChanged || selectedSlot == empty) {
                selectedSlot = Q.d_2.N(e4.t_2.Y(heroChannels), structuralPolicy)
                composer.a0(selectedSlot)
            }
            val selectedHero = selectedSlot as Q.Y_2
            composer.p(false)
            composer.Q(-318638188)
            val heroChangedForDisplay = composer.f(heroChannels)
            var displayedSlot = composer.G()
            if (heroChangedForDisplay || displayedSlot == empty) {
                displayedSlot = Q.d_2.N(e4.t_2.Y(heroChannels), structuralPolicy)
                composer.a0(displayedSlot)
            }
            val displayedHero = displayedSlot as Q.Y_2
            composer.p(false)
            val selectedValue = selectedHero.value as Channel?
            composer.Q(-318634595)
            val heroStatesChanged = composer.f(displayedHero) or composer.f(selectedHero)
            var syncSlot = composer.G()
            if (heroStatesChanged || syncSlot == empty) {
                // FeaturedChannelSyncEffect gets both state objects and is handed to Q.d_2.e
                // together with the currently selected channel.
                syncSlot = FeaturedChannelSyncEffect(displayedHero, selectedHero, null)
                composer.a0(syncSlot)
            }
            val syncEffect = syncSlot as q4.e_2
            composer.p(false)
            Q.d_2.e(composer, selectedValue, syncEffect)
            composer.Q(-318625135)
            // This decides whether focusChannelId counts as changed. A group of 0x20000 counts as
            // changed without asking. A group of 0 gives 0x30000, which is above 131072, so
            // composer.f is consulted. A group of 0x10000 gives exactly 131072 and counts as
            // unchanged.
            val focusIdFlags = (changed and 0x70000) xor 0x30000
            val heroFocusChanged =
                ((focusIdFlags > 131072 && composer.f(focusChannelId)) || (changed and 0x30000) == 131072) or
                    composer.f(heroChannels)
            var heroFocusSlot = composer.G()
            if (heroFocusChanged || heroFocusSlot == empty) {
                // A focus id that matches a hero channel id becomes heroFocusId. recentFocusId is
                // set only when heroFocusId is null and the id matches a recently watched channel,
                // so at most one of the two is non-null.
                heroFocusSlot = if (focusChannelId != null && heroChannels.any { (it as Channel).id == focusChannelId }) {
                    focusChannelId
                } else {
                    null
                }
                composer.a0(heroFocusSlot)
            }
            val heroFocusId = heroFocusSlot as String?
            composer.p(false)
            composer.Q(-318619981)
            val recentFocusChanged =
                ((focusIdFlags > 131072 && composer.f(focusChannelId)) || (changed and 0x30000) == 131072) or
                    composer.f(heroFocusId) or composer.f(recentlyWatched)
            var recentFocusSlot = composer.G()
            if (recentFocusChanged || recentFocusSlot == empty) {
                recentFocusSlot = if (heroFocusId == null && focusChannelId != null &&
                    recentlyWatched.any { (it as Channel).id == focusChannelId }
                ) {
                    focusChannelId
                } else {
                    null
                }
                composer.a0(recentFocusSlot)
            }
            val recentFocusId = recentFocusSlot as String?
            composer.p(false)
            // Once a hero or recent target claims the id, pendingFocusId becomes null, so
            // HomeListContent receives only one non-null target.
            if (heroFocusId != null || recentFocusId != null) {
                pendingFocusId = null
            }
            composer.Q(-318604248)
            val requesterSlot = composer.G()
            // The focus requester is made by E_2.c(composer) on the first pass and read back from
            // its slot on later passes.
            val focusRequester = (if (requesterSlot == empty) E_2.c(composer) else requesterSlot) as h0.o_2
            composer.p(false)
            composer.Q(-318602235)
            val shouldFocusChanged = composer.f(heroFocusId) or composer.f(recentFocusId) or
                composer.f(pendingFocusId) or composer.f(channels)
            var shouldFocusSlot = composer.G()
            if (shouldFocusChanged || shouldFocusSlot == empty) {
                // shouldFocus is true whenever a hero or recent target exists. Otherwise it
                // depends on pendingFocusId matching any id in channels. For example, id "42" that
                // is found only in channels gives true, and an id found nowhere gives false.
                val focusTargetFound = if (heroFocusId == null && recentFocusId == null) {
                    pendingFocusId != null && channels.any { (it as Channel).id == pendingFocusId }
                } else {
                    true
                }
                shouldFocusSlot = focusTargetFound
                composer.a0(shouldFocusSlot)
            }
            val shouldFocus = shouldFocusSlot as Boolean
            composer.p(false)
            composer.Q(-318594169)
            val shouldFocusFlagChanged = composer.g(shouldFocus)
            var focusEffectSlot = composer.G()
            if (shouldFocusFlagChanged || focusEffectSlot == empty) {
                // FocusRequestEffect is rebuilt only when shouldFocus flips, and it is passed with
                // shouldFocus to Q.d_2.e.
                focusEffectSlot = FocusRequestEffect(shouldFocus, focusRequester, null)
                composer.a0(focusEffectSlot)
            }
            val focusEffect = focusEffectSlot as q4.e_2
            composer.p(false)
            Q.d_2.e(composer, shouldFocus, focusEffect)
            val hasRecent = !recentlyWatched.isEmpty()
            val hasForYou = !forYou.isEmpty()
            val hasCategories = !popularCategories.isEmpty()
            composer.Q(-318585426)
            val sectionsChanged = composer.g(hasRecent) or composer.g(hasForYou) or composer.g(hasCategories)
            var countSlot = composer.G()
            // The count starts at 2 and rises to 3 when recently watched is non-empty, then adds 1
            // each for forYou and popular categories. So it ranges from 2 to 5; for example,
            // recent plus categories without forYou gives 4.
            if (sectionsChanged || countSlot == empty) {
                var count: Int
                if (!recentlyWatched.isEmpty()) {
                    count = 3
                } else {
                    count = 2
                }
                if (!forYou.isEmpty()) {
                    count++
                }
                countSlot = if (!popularCategories.isEmpty()) count + 1 else count
                composer.a0(countSlot)
            }
            val sectionCount = (countSlot as Number).toInt()
            composer.p(false)
            // The list uses a state from z.t_2.a and the vertical listPadding. HomeListContent
            // captures every derived value, including both hero state objects and the single focus
            // requester.
            val listState = z.t_2.a(0, composer, 3)
            b3.a_2.b(
                androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f),
                listState,
                androidx.compose.foundation.layout.a_2.a(0.0f, listPadding, 1),
                false,
                null,
                null,
                null,
                false,
                HomeListContent(
                    recentlyWatched,
                    forYou,
                    popularCategories,
                    categoryGroups,
                    displayedHero,
                    onChannelClick,
                    focusRequester,
                    sectionSpacing,
                    isCompact,
                    heroHeight,
                    heroChannels,
                    platformHandler,
                    onMultiviewClick,
                    selectedHero,
                    heroFocusId,
                    horizontalPadding,
                    recentFocusId,
                    navController,
                    sectionCount,
                    pendingFocusId,
                ),
                composer,
                0,
                248,
            )
            val scope = composer.r()
            if (scope != null) {
                // The restart object stores baseModifier, the first argument of changed and
                // changed1, and the caller's original focusChannelId rather than the cleared
                // pendingFocusId.
                scope.d = HomeScreenRestart(
                    channels,
                    featuredChannels,
                    recentlyWatched,
                    forYou,
                    popularCategories,
                    focusChannelId,
                    onChannelClick,
                    navController,
                    platformHandler,
                    onMultiviewClick,
                    baseModifier,
                    changed,
                    changed1,
                )
            }
        }

        /**
         * Renders a placeholder home layout: a header bar with an optional shimmer overlay,
         * followed by hero-sized and card-sized placeholder rows sized for the current width
         * class.
         */
        @JvmStatic
        fun homeSkeleton(modifier: o_2?, composer: p_2, changed: Int) {
            composer.S(178878902)
            val appliedModifier: o_2?
            if (((changed or 6) and 0xb) == 2 && composer.x()) {
                composer.L()
                appliedModifier = modifier
            } else {
                val base = c0.l_2.a
                appliedModifier = base
                val configuration = composer.k(AndroidCompositionLocals_androidKt.a) as Configuration
                val isPortrait = configuration.orientation == 1
                val isCompact: Boolean
                if (configuration.screenWidthDp < 600) {
                    isCompact = true
                } else {
                    isCompact = false
                }
                val horizontalPadding = if (isPortrait) Dimens.screenPaddingCompact else Dimens.screenPaddingExpanded
                // On devices whose profile says isTv, no shimmer brush is created and showShimmer
                // is false, so both the header overlay and the placeholder shimmer are turned off.
                val isTv = (composer.k(DeviceProfileLocals.LocalDeviceProfile) as DeviceProfile).isTv
                val showShimmer = !isTv
                val headerHeight = HeaderMetrics.headerHeight(composer)
                val heroSize = HeroMetrics.heroSize(composer)
                // heroSize is a pair whose two halves are W0.e_2 values; .a unwraps each into
                // width and height.
                val heroWidth = (heroSize.a as W0.e_2).a
                val heroHeight = (heroSize.b as W0.e_2).a
                val cardWidth = if (isCompact) Dimens.skeletonWidthCompact else Dimens.skeletonWidthExpanded
                val cardHeight = if (isCompact) Dimens.skeletonHeightCompact else Dimens.skeletonHeightExpanded
                val sectionSpacing = if (isCompact) Dimens.sectionSpacingCompact else Dimens.sectionSpacingExpanded
                val listPadding = if (isCompact) Dimens.listPaddingCompact else Dimens.listPaddingExpanded
                composer.Q(1488941612)
                val shimmerBrush: G_2?
                if (!isTv) {
                    shimmerBrush = androidx.leanback.transition.c_2.L(composer)
                } else {
                    shimmerBrush = null
                }
                composer.p(false)
                val columnModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.c_2.c(base, 1.0f),
                    0.0f,
                    listPadding,
                    1,
                )
                val verticalArrangement = y.j_2.b
                val startAlignment = c0.b_2.n
                val columnPolicy = t_2.a(verticalArrangement, startAlignment, composer, 0)
                val columnHash = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = c0.a_2.d(composer, columnModifier)
                val nodeConstructor = B0.j_2.b
                composer.U()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.d0()
                }
                val setMeasurePolicy = B0.j_2.f
                Q.d_2.U(composer, columnPolicy, setMeasurePolicy)
                val setLocals = B0.j_2.e
                Q.d_2.U(composer, columnLocals, setLocals)
                val setCompositeHash = B0.j_2.g
                if (composer.O || composer.G() != columnHash) {
                    b1.a_2.v(columnHash, composer, columnHash, setCompositeHash)
                }
                val setModifier = B0.j_2.d
                Q.d_2.U(composer, columnMaterialized, setModifier)
                val headerModifier = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                        headerHeight,
                    ),
                    AppColors.headerBackground,
                    j0.N_2.a,
                )
                val headerPolicy = y.o_2.e(c0.b_2.a, false)
                val headerHash = composer.P
                val headerLocals = composer.m()
                val headerMaterialized = c0.a_2.d(composer, headerModifier)
                composer.U()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.d0()
                }
                Q.d_2.U(composer, headerPolicy, setMeasurePolicy)
                Q.d_2.U(composer, headerLocals, setLocals)
                if (composer.O || composer.G() != headerHash) {
                    b1.a_2.v(headerHash, composer, headerHash, setCompositeHash)
                }
                Q.d_2.U(composer, headerMaterialized, setModifier)
                composer.Q(1974098866)
                // The overlay fills the header and is drawn only when a brush exists.
                if (shimmerBrush != null) {
                    y.o_2.a(
                        androidx.compose.foundation.a_2.a(
                            androidx.compose.foundation.layout.c_2.c(base, 1.0f),
                            shimmerBrush,
                        ),
                        composer,
                        0,
                    )
                }
                composer.p(false)
                // This composer.p(true) closes the header box, so the content column below becomes
                // a sibling of the header, not its child.
                composer.p(true)
                val contentModifier = androidx.compose.foundation.layout.a_2.l(base, horizontalPadding, 0.0f, 2)
                val contentPolicy = t_2.a(verticalArrangement, startAlignment, composer, 0)
                val contentHash = composer.P
                val contentLocals = composer.m()
                val contentMaterialized = c0.a_2.d(composer, contentModifier)
                composer.U()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.d0()
                }
                Q.d_2.U(composer, contentPolicy, setMeasurePolicy)
                Q.d_2.U(composer, contentLocals, setLocals)
                if (composer.O || composer.G() != contentHash) {
                    b1.a_2.v(contentHash, composer, contentHash, setCompositeHash)
                }
                Q.d_2.U(composer, contentMaterialized, setModifier)
                // The first call uses the hero dimensions with 4 and sectionSpacing above and
                // below; the second uses the card dimensions with 6. Both receive showShimmer.
                androidx.leanback.transition.c_2.f(
                    heroWidth,
                    heroHeight,
                    4,
                    false,
                    showShimmer,
                    androidx.compose.foundation.layout.a_2.m(base, 0.0f, sectionSpacing, 0.0f, sectionSpacing, 5),
                    composer,
                    384,
                    8,
                )
                androidx.leanback.transition.c_2.f(cardWidth, cardHeight, 6, false, showShimmer, null, composer, 384, 40)
                // These two closes end the content column and then the outer column, matching
                // their composer.U() openings.
                composer.p(true)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                // appliedModifier is c0.l_2.a when the body ran and the caller's modifier when it
                // was skipped. The restart object gets whichever applied.
                scope.d = ScreenRestartLambda(appliedModifier, changed, 2)
            }
        }

        /**
         * Builds a vertical lazy list. It caches an item provider, a semantics state, a coroutine
         * scope holder, a measure policy and a beyond-bounds state in slots, then chains
         * semantics, beyond-bounds and scroll modifiers onto the caller's modifier.
         */
        @JvmStatic
        fun lazyList(
            modifier: o_2,
            state: T_2,
            prefetchStrategy: A.f_2,
            contentPadding: Z_2,
            reverseLayout: Boolean,
            flingBehavior: v.m_2,
            userScrollEnabled: Boolean,
            verticalArrangement: y.h,
            horizontalArrangement: y.f_2,
            content: q4.c_2,
            composer: p_2,
            changed: Int,
            changed1: Int,
        ) {
            composer.S(-649686062)
            var dirty: Int
            // Here the answered test looks at two bits of each three-bit group (6, 0x30, 0x180 and
            // so on), so a caller value in either bit skips the composer check for that argument.
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // Bit 0x200 of changed selects composer.h instead of composer.f for
                // prefetchStrategy.
                val strategyChanged = if ((changed and 0x200) == 0) {
                    composer.f(prefetchStrategy)
                } else {
                    composer.h(prefetchStrategy)
                }
                dirty = dirty or (if (strategyChanged) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(contentPadding)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(reverseLayout)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                // This group tracks the constant true rather than any parameter, so after the
                // first pass it always resolves the same way.
                dirty = dirty or (if (composer.g(true)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.f(flingBehavior)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.g(userScrollEnabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.f(verticalArrangement)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.f(horizontalArrangement)) 536870912 else 268435456)
            }
            val dirty1: Int
            // content is tracked in a second word, changed1, whose first group sits at 6.
            if ((changed1 and 6) == 0) {
                dirty1 = changed1 or (if (composer.h(content)) 4 else 2)
            } else {
                dirty1 = changed1
            }
            // 306783378 is 0x12492492, the value 2 in every group of dirty with bit 0 clear.
            // Skipping also requires content's group in dirty1 to read 2.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 3) == 2 && composer.x()) {
                composer.L()
            } else {
                composer.N()
                // When bit 0 of changed is set and composer.w() is false, composer.L() runs
                // between composer.N() and composer.q().
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.L()
                }
                composer.q()
                val shifted3 = dirty shr 3
                val stateBits = shifted3 and 0xe
                // stateBits moves state's group from 0x70 to 0xe, and dirty1 shl 3 moves content's
                // group to 0x70. For example, a state group of 0x20 becomes 4 in contentFlags.
                val contentFlags = stateBits or ((dirty1 shl 3) and 0x70)
                val latestContent = Q.d_2.Q(content, composer)
                // Three cases, seen on state's group: 4 counts as changed without a call, 2 counts
                // as unchanged without a call, and 0 gives 6 after the xor, so composer.f(state)
                // decides.
                val providerInputsChanged =
                    (((contentFlags and 0xe) xor 6) > 4 && composer.f(state)) || (contentFlags and 6) == 4
                var providerSlot = composer.G()
                val empty = Q.l_2.a
                if (providerInputsChanged || providerSlot == empty) {
                    val valueClass = P0_2::class.java
                    val neverEqual = S_2.d
                    // latestContent comes from Q.d_2.Q over content. Two states built with S_2.d
                    // feed it to the provider, which exposes it through an A.s_2 property
                    // reference named "value".
                    val intervalState = Q.d_2.E(neverEqual, A.t_2(latestContent, 0))
                    val providerState = Q.d_2.E(neverEqual, A.u_2(0, intervalState, state))
                    providerSlot = A.s_2(0, 0, valueClass, providerState, "value", "getValue()Ljava/lang/Object;")
                    composer.a0(providerSlot)
                }
                val itemProvider = providerSlot as w4.j_2
                val shifted9 = dirty shr 9
                val semanticsFlags = stateBits or (shifted9 and 0x70)
                val semanticsStateChanged =
                    (((semanticsFlags and 0xe) xor 6) > 4 && composer.f(state)) || (semanticsFlags and 6) == 4
                val semanticsChanged = ((((semanticsFlags and 0x70) xor 0x30) > 32 && composer.g(reverseLayout)) ||
                    (semanticsFlags and 0x30) == 32) or semanticsStateChanged
                var semanticsSlot = composer.G()
                if (semanticsChanged || semanticsSlot == empty) {
                    // The semantics state is rebuilt when the state group or the reverseLayout
                    // group signals a change, each read through the same three-case rule.
                    semanticsSlot = A.X_2(state)
                    composer.a0(semanticsSlot)
                }
                val semanticState = semanticsSlot as A.X_2
                var scopeSlot = composer.G()
                // The scope from Q.d_2.A is wrapped in x_2 and created only on the first pass. Its
                // inner .a is unwrapped on every pass.
                if (scopeSlot == empty) {
                    val newScope = Q.d_2.A(composer)
                    val scopeHolder = x_2(newScope)
                    composer.a0(scopeHolder)
                    scopeSlot = scopeHolder
                }
                val coroutineScope = (scopeSlot as x_2).a
                val graphicsContext = composer.k(A0_2.e) as j0.D_2
                // measureFlags gathers the groups of state, prefetchStrategy, padding,
                // reverseLayout, the constant true and both arrangements into one word. That lets
                // each follow the three-case rule at its own position.
                val measureFlags = (dirty and 0x7fff0) or (shifted9 and 0x380000) or (shifted3 and 0x1c00000)
                val measureStateChanged =
                    (((measureFlags and 0x70) xor 0x30) > 32 && composer.f(state)) || (measureFlags and 0x30) == 32
                val measureInputsChanged =
                    ((((measureFlags and 0x380) xor 0x180) > 256 && composer.f(prefetchStrategy)) ||
                        (measureFlags and 0x180) == 256) or measureStateChanged or
                        ((((measureFlags and 0x1c00) xor 0xc00) > 2048 && composer.f(contentPadding)) ||
                            (measureFlags and 0xc00) == 2048) or
                        ((((0xe000 and measureFlags) xor 0x6000) > 16384 && composer.g(reverseLayout)) ||
                            (measureFlags and 0x6000) == 16384) or
                        ((((0x70000 and measureFlags) xor 0x30000) > 131072 && composer.g(true)) ||
                            (measureFlags and 0x30000) == 131072) or
                        ((((measureFlags and 0x380000) xor 0x180000) > 1048576 && composer.f(horizontalArrangement)) ||
                            (measureFlags and 0x180000) == 1048576)
                val measureChanged =
                    ((((0x1c00000 and measureFlags) xor 0xc00000) > 8388608 && composer.f(verticalArrangement)) ||
                        (measureFlags and 0xc00000) == 8388608) or measureInputsChanged or composer.f(graphicsContext)
                var measureSlot = composer.G()
                // The measure policy A_2 is rebuilt when any of those inputs or the graphics
                // context changes. It also captures the item provider and coroutine scope read
                // above.
                if (measureChanged || measureSlot == empty) {
                    val newMeasurePolicy = A_2(
                        state,
                        contentPadding,
                        reverseLayout,
                        itemProvider,
                        prefetchStrategy,
                        verticalArrangement,
                        horizontalArrangement,
                        coroutineScope,
                        graphicsContext,
                    )
                    composer.a0(newMeasurePolicy)
                    measureSlot = newMeasurePolicy
                }
                val measurePolicy = measureSlot as q4.e_2
                // Orientation is fixed to Vertical, and that single value feeds the semantics,
                // beyond-bounds and scroll modifiers alike.
                val orientation = v.T_2.Vertical
                // The chain starts from modifier with state.i and state.j added through .g, then
                // adds semantics built from the item provider, semanticState and
                // userScrollEnabled.
                val semanticsModifier = androidx.compose.foundation.lazy.layout.o_2.m(
                    modifier.g(state.i).g(state.j),
                    itemProvider,
                    semanticState,
                    orientation,
                    userScrollEnabled,
                    reverseLayout,
                )
                val beyondBoundsChanged: Boolean
                // The beyond-bounds state is rebuilt when state's group reads 4, or when the group
                // is unanswered and composer.f(state) is true.
                if (((stateBits xor 6) <= 4 || !composer.f(state)) && (shifted3 and 6) != 4) {
                    beyondBoundsChanged = false
                } else {
                    beyondBoundsChanged = true
                }
                var beyondBoundsSlot = composer.G()
                if (beyondBoundsChanged || beyondBoundsSlot == empty) {
                    beyondBoundsSlot = A.g_2(state)
                    composer.a0(beyondBoundsSlot)
                }
                val beyondBoundsState = beyondBoundsSlot as A.g_2
                val layoutDirection = composer.k(A0_2.l) as W0.k
                // The final call receives the item provider, the full modifier chain (which also
                // includes state.k_2.i and the scroll setup with flingBehavior and state.d),
                // state.m and the measure policy.
                androidx.compose.foundation.lazy.layout.o_2.a(
                    itemProvider,
                    b3.j_2.w(
                        androidx.compose.foundation.lazy.layout.o_2.l(
                            semanticsModifier,
                            beyondBoundsState,
                            state.l,
                            reverseLayout,
                            layoutDirection,
                            orientation,
                            userScrollEnabled,
                            composer,
                            (shifted3 and 0x1c00) or 0x200 or (shifted3 and 0x380000),
                        ).g(state.k_2.i),
                        state,
                        orientation,
                        userScrollEnabled,
                        reverseLayout,
                        flingBehavior,
                        state.d,
                        composer,
                    ),
                    state.m,
                    measurePolicy,
                    composer,
                    0,
                )
            }
            val scope = composer.r()
            if (scope != null) {
                // A.h receives every original argument with both change words, so a restart
                // repeats the same input.
                scope.d = A.h(
                    modifier,
                    state,
                    prefetchStrategy,
                    contentPadding,
                    reverseLayout,
                    flingBehavior,
                    userScrollEnabled,
                    verticalArrangement,
                    horizontalArrangement,
                    content,
                    changed,
                    changed1,
                )
            }
        }

        /**
         * Shows either the server-mode screen or the PIN pairing screen. It first resolves
         * defaulted arguments from the defaults bitmask, with bit n standing for argument n.
         */
        @JvmStatic
        fun pairingScreen(
            pin: String,
            statusMessage: String,
            countdownMillis: Long,
            countdownText: String,
            isRefreshing: Boolean,
            isExpired: Boolean,
            isConnected: Boolean,
            bitmap: Bitmap?,
            serverUrl: String,
            isServerRunning: Boolean,
            pairingUrl: String,
            serverMode: Boolean,
            serverStatusText: String?,
            serverQrBitmap: Bitmap?,
            onRefreshPin: q4.a_2,
            onCancel: q4.a_2,
            onSwitchMode: q4.a_2?,
            onStopServer: q4.a_2?,
            composer: p_2,
            changed: Int,
            changed1: Int,
            defaults: Int,
        ) {
            composer.S(142278351)
            var useServerMode = serverMode
            // Argument indexes map to defaults bits: serverMode is index 11 (0x800),
            // serverStatusText index 12 (0x1000), serverQrBitmap index 13 (0x2000), onSwitchMode
            // index 16 (0x10000) and onStopServer index 17 (0x20000). When a bit is set, the
            // passed value is replaced.
            if ((defaults and 0x800) != 0) {
                useServerMode = false
            }
            val serverStatus: String?
            if ((defaults and 0x1000) != 0) {
                serverStatus = ""
            } else {
                serverStatus = serverStatusText
            }
            val serverQr: Bitmap?
            if ((defaults and 0x2000) != 0) {
                serverQr = null
            } else {
                serverQr = serverQrBitmap
            }
            val switchAction: q4.a_2?
            if ((0x10000 and defaults) != 0) {
                switchAction = PairingDefaults.defaultAction
            } else {
                switchAction = onSwitchMode
            }
            val stopAction: q4.a_2?
            if ((0x20000 and defaults) != 0) {
                stopAction = PairingDefaults.defaultSecondaryAction
            } else {
                stopAction = onStopServer
            }
            // The chosen branch opens its own keyed group. Server mode calls
            // androidx.leanback.transition.d_2.h, and PIN mode calls
            // android.support.v4.media.session.b_2.i.
            if (useServerMode) {
                composer.Q(1710615822)
                // Groups are moved into the callee's positions. changed shr 21 brings serverUrl
                // (0xe000000) to 0x70 and isServerRunning (0x70000000) to 0x380. changed1 shr 6
                // brings serverStatusText to 0xe, and changed1 shr 9 brings onStopServer to
                // 0xe000. The QR slot is fixed by 0x1000.
                val shifted = changed shr 21
                androidx.leanback.transition.d_2.h(
                    serverStatus,
                    serverUrl,
                    isServerRunning,
                    serverQr,
                    stopAction,
                    composer,
                    ((changed1 shr 6) and 0xe) or 0x1000 or (shifted and 0x70) or (shifted and 0x380) or
                        (0xe000 and (changed1 shr 9)),
                )
                composer.p(false)
            } else {
                composer.Q(1710886638)
                // PIN mode keeps changed's ten groups in place and ORs 0x1000000 into bitmap's
                // group. From changed1 it takes pairingUrl at 0xe and, shifted by 9, onRefreshPin,
                // onCancel and onSwitchMode at 0x70, 0x380 and 0x1c00.
                val shifted = changed1 shr 9
                android.support.v4.media.session.b_2.i(
                    pin,
                    statusMessage,
                    countdownMillis,
                    countdownText,
                    isRefreshing,
                    isExpired,
                    isConnected,
                    bitmap,
                    serverUrl,
                    isServerRunning,
                    pairingUrl,
                    onRefreshPin,
                    onCancel,
                    switchAction,
                    composer,
                    (0xe000 and changed) or
                        ((changed and 0xe) or 0x1000000 or (changed and 0x70) or (changed and 0x380) or
                            (changed and 0x1c00)) or
                        (0x70000 and changed) or (0x380000 and changed) or (0xe000000 and changed) or
                        (0x70000000 and changed),
                    (changed1 and 0xe) or (shifted and 0x70) or (shifted and 0x380) or (shifted and 0x1c00),
                )
                composer.p(false)
            }
            val scope = composer.r()
            if (scope != null) {
                // The restart object receives the already resolved values plus the unchanged
                // defaults mask, so a re-run replaces the same arguments again.
                scope.d = PairingScreenRestart(
                    pin,
                    statusMessage,
                    countdownMillis,
                    countdownText,
                    isRefreshing,
                    isExpired,
                    isConnected,
                    bitmap,
                    serverUrl,
                    isServerRunning,
                    pairingUrl,
                    useServerMode,
                    serverStatus,
                    serverQr,
                    onRefreshPin,
                    onCancel,
                    switchAction,
                    stopAction,
                    changed,
                    changed1,
                    defaults,
                )
            }
        }

        /**
         * Draws a dot in the given color: a box of size 8.0f clipped with D.e_2.a and filled with
         * color.
         */
        @JvmStatic
        fun statusDot(color: Long, modifier: o_2?, composer: p_2, changed: Int) {
            var appliedModifier: o_2? = modifier
            composer.S(1384758162)
            // color is a Long, so its group is filled from composer.e instead of composer.f.
            val dirty = if ((changed and 0xe) == 0) {
                (if (composer.e(color)) 4 else 2) or changed
            } else {
                changed
            }
            // ORing 0x30 fills modifier's group, so only color's group, bit 0 and bit 3 decide the
            // skip.
            if (((dirty or 0x30) and 0x5b) == 18 && composer.x()) {
                composer.L()
            } else {
                // When drawn, appliedModifier becomes c0.l_2.a, and that value rather than the
                // argument goes to the restart object O.m_2.
                appliedModifier = c0.l_2.a
                y.o_2.a(
                    androidx.compose.foundation.a_2.b(
                        b1.b_2.g(androidx.compose.foundation.layout.c_2.k(appliedModifier, 8.0f), D.e_2.a),
                        color,
                        j0.N_2.a,
                    ),
                    composer,
                    0,
                )
            }
            val restartModifier = appliedModifier
            val scope = composer.r()
            if (scope != null) {
                scope.d = O.m_2(restartModifier, changed, 1, color)
            }
        }

        /**
         * Shows text colored by tone. style and fontWeight fall back to defaults when their bits
         * are set in defaults.
         */
        @JvmStatic
        fun statusText(
            text: String,
            tone: StatusTone,
            modifier: o_2?,
            style: K?,
            fontWeight: P0.A_2?,
            composer: p_2,
            changed: Int,
            defaults: Int,
        ) {
            composer.S(1930264445)
            var dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.f(text)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // tone's group is filled like text's, and 0x180 always marks modifier's group.
            dirty = (if ((changed and 0x70) == 0) dirty or (if (composer.f(tone)) 32 else 16) else dirty) or 0x180
            var textStyle: K?
            if ((changed and 0x1c00) == 0) {
                val styleFlag: Int
                // When defaults bit 8 is set, style's group is given 1024 without asking the
                // composer, because the value is replaced later anyway.
                if ((defaults and 8) == 0) {
                    textStyle = style
                    if (composer.f(style)) {
                        styleFlag = 2048
                    } else {
                        styleFlag = 1024
                    }
                } else {
                    textStyle = style
                    styleFlag = 1024
                }
                dirty = dirty or styleFlag
            } else {
                textStyle = style
            }
            // Defaults bit 0x10 marks fontWeight as defaulted and forces its group to 0x6000.
            val weightDefault = defaults and 0x10
            var weight: P0.A_2?
            if (weightDefault != 0) {
                dirty = dirty or 0x6000
                weight = fontWeight
            } else if ((0xe000 and changed) == 0) {
                weight = fontWeight
                dirty = dirty or (if (composer.f(fontWeight)) 16384 else 8192)
            } else {
                weight = fontWeight
            }
            val appliedModifier: o_2?
            if ((0xb6db and dirty) == 9362 && composer.x()) {
                composer.L()
                appliedModifier = modifier
            } else {
                composer.N()
                // On this path, a defaulted style keeps the passed value, but its group is still
                // cleared from dirty.
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.L()
                    if ((defaults and 8) != 0) {
                        dirty = dirty and 0x1c00.inv()
                    }
                    appliedModifier = modifier
                } else {
                    val base = c0.l_2.a
                    // A defaulted style becomes the l style of the typography read from z1_2.a,
                    // and its dirty group is cleared. A defaulted weight becomes P0.A_2.e.
                    if ((defaults and 8) != 0) {
                        textStyle = (composer.k(z1_2.a) as y1_2).l
                        dirty = dirty and 0x1c00.inv()
                    }
                    if (weightDefault != 0) {
                        weight = P0.A_2.e
                    }
                    appliedModifier = base
                }
                composer.q()
                composer.Q(-1833074292)
                // SUCCESS and WARNING use fixed app colors, while NEUTRAL reads s from the color
                // scheme in N.A_2.a, so only NEUTRAL follows the theme.
                val color = when (tone) {
                    StatusTone.SUCCESS -> AppColors.success
                    StatusTone.WARNING -> AppColors.warning
                    StatusTone.NEUTRAL -> (composer.k(N.A_2.a) as N.y_2).s
                }
                composer.p(false)
                // Flags are regrouped for x1.b: text stays at 0xe, modifier moves from 0x380 to
                // 0x70, and weight moves from 0xe000 to 0x70000. style moves from 0x1c00 to
                // 0x380000 in the second word.
                x1.b(
                    text, appliedModifier, color, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle, composer,
                    (dirty and 0xe) or ((dirty shr 3) and 0x70) or (0x70000 and (dirty shl 3)),
                    (dirty shl 9) and 0x380000,
                    65496,
                )
            }
            val scope = composer.r()
            if (scope != null) {
                // The restart object gets the resolved textStyle and weight together with the
                // original defaults, so the defaults are applied again on restart.
                scope.d = ComponentRestartLambda(text, tone, appliedModifier, textStyle, weight, changed, defaults, 3)
            }
        }

        /**
         * Draws one text selection handle. It caches a drag observer, an offset provider and a
         * gesture block in slots, then passes them to Z1.u_2.m.
         */
        @JvmStatic
        fun selectionHandle(isStartHandle: Boolean, direction: V0.h, manager: I.P_2, composer: p_2, changed: Int) {
            composer.S(-1344558920)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.g(isStartHandle)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(direction)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(manager)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.L()
            } else {
                // startFlag equal to 4 means isStartHandle's group reports a change. That alone
                // triggers the rebuilds below, with no further composer check.
                val startFlag = dirty and 0xe
                val observerInputsChanged = (startFlag == 4) or composer.f(manager)
                var observerSlot = composer.G()
                val empty = Q.l_2.a
                if (observerInputsChanged || observerSlot == empty) {
                    // The observer is rebuilt when isStartHandle changes or composer.f(manager) is
                    // true. The offset provider uses composer.h(manager) instead.
                    observerSlot = O_2(manager, isStartHandle)
                    composer.a0(observerSlot)
                }
                val dragObserver = observerSlot as h0_2
                val positionInputsChanged = composer.h(manager) or (startFlag == 4)
                var positionSlot = composer.G()
                if (positionInputsChanged || positionSlot == empty) {
                    positionSlot = Q_2(manager, isStartHandle)
                    composer.a0(positionSlot)
                }
                val offsetProvider = positionSlot as I.l_2
                // isCollapsed is computed from manager.j().b through K0.J.f on every pass, never
                // cached.
                val isCollapsed = K0.J.f(manager.j().b)
                val base = c0.l_2.a
                val observerChanged = composer.h(dragObserver)
                var gestureSlot = composer.G()
                // The gesture block depends only on the observer's identity through composer.h, so
                // a rebuilt observer also rebuilds the gesture.
                if (observerChanged || gestureSlot == empty) {
                    gestureSlot = I.S_2(dragObserver, null)
                    composer.a0(gestureSlot)
                }
                // (dirty shl 3) and 0x3f0 moves isStartHandle's group to 0x70 and direction's to
                // 0x380, matching their second and third positions in the callee.
                Z1.u_2.m(
                    offsetProvider,
                    isStartHandle,
                    direction,
                    isCollapsed,
                    0L,
                    v0.x_2.a(base, dragObserver, gestureSlot as q4.e_2),
                    composer,
                    (dirty shl 3) and 0x3f0,
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = I.f_2(isStartHandle, direction, manager, changed, 1)
            }
        }

        /**
         * Shows an update section in a full-width container whose content is UpdateSectionContent.
         * A focus effect is tied to trackEnabled.
         */
        @JvmStatic
        fun updateInfoSection(
            updateInfo: UpdateInfo,
            trackEnabled: Boolean,
            currentVersion: String?,
            onOpenGitHub: x3.j_2,
            onToggleTrack: x3.j_2,
            modifier: o_2?,
            composer: p_2,
            changed: Int,
        ) {
            composer.S(458338345)
            var dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.f(updateInfo)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.g(trackEnabled)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.f(currentVersion)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.h(onOpenGitHub)) 2048 else 1024)
            }
            // 0x30000 always marks the sixth group, modifier, as answered.
            val dirtyAll = (if ((0xe000 and changed) == 0) {
                dirty or (if (composer.h(onToggleTrack)) 16384 else 8192)
            } else {
                dirty
            }) or 0x30000
            val appliedModifier: o_2?
            if ((0x5b6db and dirtyAll) == 74898 && composer.x()) {
                composer.L()
                appliedModifier = modifier
            } else {
                val base = c0.l_2.a
                val isCompact: Boolean
                if ((composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp < 600) {
                    isCompact = true
                } else {
                    isCompact = false
                }
                // zoneGap uses the compact screen padding below 600 dp width and the expanded one
                // otherwise.
                val zoneGap = if (isCompact) Dimens.screenPaddingCompact else Dimens.screenPaddingExpanded
                composer.Q(-573602743)
                val requesterSlot = composer.G()
                val empty = Q.l_2.a
                val focusRequester = (if (requesterSlot == empty) E_2.c(composer) else requesterSlot) as h0.o_2
                composer.p(false)
                composer.Q(-573600614)
                // trackChanged reads only the group already in dirtyAll: 32 means trackEnabled
                // changed, so the effect is rebuilt without another composer call.
                val trackChanged = (dirtyAll and 0x70) == 32
                var effectSlot = composer.G()
                if (trackChanged || effectSlot == empty) {
                    effectSlot = UpdateFocusEffect(trackEnabled, focusRequester, null)
                    composer.a0(effectSlot)
                }
                val focusEffect = effectSlot as q4.e_2
                composer.p(false)
                // Re-run the focus effect whenever trackEnabled changes
                Q.d_2.e(composer, trackEnabled, focusEffect)
                // The container is given c0.l_2.a at full width. Its content lambda under key
                // 179391312 captures the focus requester, so the effect and the content share one
                // requester.
                h2.c_2.d(
                    androidx.compose.foundation.layout.c_2.c(base, 1.0f),
                    false,
                    Y.b_2.c(
                        179391312,
                        composer,
                        UpdateSectionContent(
                            zoneGap,
                            updateInfo,
                            trackEnabled,
                            isCompact,
                            currentVersion,
                            onOpenGitHub,
                            focusRequester,
                            onToggleTrack,
                        ),
                    ),
                    composer,
                    384,
                    2,
                )
                appliedModifier = base
            }
            val scope = composer.r()
            if (scope != null) {
                // p0_2 stores the same arguments, the applied modifier and the original changed.
                scope.d = p0_2(updateInfo, trackEnabled, currentVersion, onOpenGitHub, onToggleTrack, appliedModifier, changed)
            }
        }

        /**
         * Shows two lines: a title holding the update's versionName and a subtitle built from the
         * current version, the details and a mandatory marker.
         */
        @JvmStatic
        fun currentVersionInfo(
            currentVersion: String?,
            updateInfo: UpdateInfo,
            modifier: o_2?,
            composer: p_2,
            changed: Int,
        ) {
            composer.S(-1094542540)
            val dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = changed or (if (composer.f(currentVersion)) 4 else 2)
            } else {
                dirty = changed
            }
            val appliedModifier: o_2?
            val dirtyAll = if ((changed and 0x70) == 0) {
                dirty or (if (composer.f(updateInfo)) 32 else 16)
            } else {
                dirty
            }
            // ORing 0x180 fills modifier's group. 146 is 0x92, so the skip needs both argument
            // groups at 2 and bits 0 and 3 clear.
            if (((dirtyAll or 0x180) and 0x2db) == 146 && composer.x()) {
                composer.L()
                appliedModifier = modifier
            } else {
                val base = c0.l_2.a
                val columnPolicy = t_2.a(y.j_2.b, c0.b_2.n, composer, 0)
                val columnHash = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = c0.a_2.d(composer, base)
                val nodeConstructor = B0.j_2.b
                composer.U()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.d0()
                }
                Q.d_2.U(composer, columnPolicy, B0.j_2.f)
                Q.d_2.U(composer, columnLocals, B0.j_2.e)
                val setCompositeHash = B0.j_2.g
                if (composer.O || composer.G() != columnHash) {
                    b1.a_2.v(columnHash, composer, columnHash, setCompositeHash)
                }
                Q.d_2.U(composer, columnMaterialized, B0.j_2.d)
                // The title is formatted from id 2131886450 with versionName as its only argument,
                // and drawn with the n typography style in semi-bold.
                val infoText = D3.a_2.O(2131886450, arrayOf(updateInfo.versionName), composer)
                val typography = z1_2.a
                val titleStyle = (composer.k(typography) as y1_2).n
                val semiBold = P0.A_2.i
                val colorScheme = N.A_2.a
                x1.b(
                    infoText, null, (composer.k(colorScheme) as N.y_2).a, 0L, null, semiBold, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, titleStyle, composer, 196608, 0, 65498,
                )
                y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(base, 2.0f))
                // Parts are joined with "  ·  ". For example, version 1.4.0 with empty details and
                // isMandatory true gives "Current: 1.4.0  ·  Mandatory".
                val builder = StringBuilder()
                // A null currentVersion is rendered by the string template as the text null.
                builder.append("Current: $currentVersion")
                val details = updateInfo.details
                if (details.length > 0) {
                    builder.append("  ·  " + details)
                }
                if (updateInfo.isMandatory) {
                    builder.append("  ·  Mandatory")
                }
                val subText = builder.toString()
                val subStyle = (composer.k(typography) as y1_2).l
                x1.b(
                    subText, null, (composer.k(colorScheme) as N.y_2).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, subStyle, composer, 0, 0, 65530,
                )
                composer.p(true)
                appliedModifier = base
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = z0_2(currentVersion, updateInfo, appliedModifier, changed, 15)
            }
        }

        /**
         * Shows an up-to-date title, and under it a status line whose text and tone depend on
         * trackEnabled.
         */
        @JvmStatic
        fun upToDateMessage(currentVersion: String, trackEnabled: Boolean, modifier: o_2?, composer: p_2, changed: Int) {
            composer.S(-435206859)
            val dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.f(currentVersion)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val appliedModifier: o_2?
            val dirtyAll = if ((changed and 0x70) == 0) {
                dirty or (if (composer.g(trackEnabled)) 32 else 16)
            } else {
                dirty
            }
            if (((dirtyAll or 0x180) and 0x2db) == 146 && composer.x()) {
                composer.L()
                appliedModifier = modifier
            } else {
                val base = c0.l_2.a
                val columnPolicy = t_2.a(y.j_2.b, c0.b_2.n, composer, 0)
                val columnHash = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = c0.a_2.d(composer, base)
                val nodeConstructor = B0.j_2.b
                composer.U()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.d0()
                }
                Q.d_2.U(composer, columnPolicy, B0.j_2.f)
                Q.d_2.U(composer, columnLocals, B0.j_2.e)
                val setCompositeHash = B0.j_2.g
                if (composer.O || composer.G() != columnHash) {
                    b1.a_2.v(columnHash, composer, columnHash, setCompositeHash)
                }
                Q.d_2.U(composer, columnMaterialized, B0.j_2.d)
                val upToDateText = D3.a_2.N(2131886451, composer)
                val titleStyle = (composer.k(z1_2.a) as y1_2).n
                val semiBold = P0.A_2.i
                x1.b(
                    upToDateText, null, (composer.k(N.A_2.a) as N.y_2).q, 0L, null, semiBold, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, titleStyle, composer, 196608, 0, 65498,
                )
                appliedModifier = base
                y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(appliedModifier, 2.0f))
                // With trackEnabled, the status line joins the version and "  ·  Up to date"
                // through b1.a_2.m in SUCCESS tone; otherwise it shows the bare version in
                // NEUTRAL. defaults 28 is 4 + 8 + 16, which marks modifier, style and fontWeight
                // as defaulted.
                statusText(
                    if (trackEnabled) b1.a_2.m(currentVersion, "  ·  Up to date") else currentVersion,
                    if (trackEnabled) StatusTone.SUCCESS else StatusTone.NEUTRAL,
                    null,
                    null,
                    null,
                    composer,
                    0,
                    28,
                )
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                // I.f_2 receives the applied modifier, which is c0.l_2.a when the body ran.
                scope.d = I.f_2(currentVersion, trackEnabled, appliedModifier, changed)
            }
        }

        /**
         * Appends count question marks separated by commas, such as "?,?,?" for 3. A count of zero
         * or less appends nothing.
         */
        @JvmStatic
        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            for (index in 0 until count) {
                builder.append("?")
                if (index < count - 1) {
                    builder.append(",")
                }
            }
        }

        @JvmStatic
        fun isSameValue(first: Int, second: Int): Boolean {
            return first == second
        }

        /**
         * Parses a media type string into its lowercase type and subtype, plus a flat list of
         * parameter names and values. Malformed input throws IllegalArgumentException.
         */
        @JvmStatic
        fun parseMediaType(value: String): B4.w {
            val typeSubtype: Matcher = B4.w.d.matcher(value)
            // lookingAt only requires a match at the start, so the rest of the string is left for
            // the parameter loop.
            if (!typeSubtype.lookingAt()) {
                throw IllegalArgumentException("No subtype found for: \"$value\"")
            }
            val locale = Locale.US
            // Lowercasing uses Locale.US so the result does not depend on the device locale.
            val type = typeSubtype.group(1).lowercase(locale)
            val subtype = typeSubtype.group(2).lowercase(locale)
            val parameterNamesAndValues = ArrayList<String>()
            val parameter = B4.w.e.matcher(value)
            var position = typeSubtype.end()
            // Each pass matches one parameter from position to the end of value and advances
            // position to the match end. Input that matches nothing at position ends in the
            // exception below.
            while (position < value.length) {
                parameter.region(position, value.length)
                if (parameter.lookingAt()) {
                    val name = parameter.group(1)
                    // A match without a name group only advances position and adds nothing to the
                    // list.
                    if (name == null) {
                        position = parameter.end()
                        continue
                    }
                    var parameterValue = parameter.group(2)
                    // The value comes from group 2, or from group 3 when group 2 is null. Quote
                    // stripping applies only to the group 2 case and needs length above 2: 'abc'
                    // becomes abc, while '' stays as is.
                    if (parameterValue == null) {
                        parameterValue = parameter.group(3)
                    } else if (y4.n_2.J(parameterValue, "'", false) && y4.n_2.D(parameterValue, "'", false) &&
                        parameterValue.length > 2
                    ) {
                        // Strip surrounding single quotes
                        parameterValue = parameterValue.substring(1, parameterValue.length - 1)
                    }
                    // Names and values alternate in the list, so even indexes hold names and the
                    // next index holds each name's value.
                    parameterNamesAndValues.add(name)
                    parameterNamesAndValues.add(parameterValue)
                    position = parameter.end()
                    continue
                }
                // The message quotes the unparsed remainder and the whole input, closing with a
                // double quote through E_2.j.
                val builder = StringBuilder("Parameter is not formatted correctly: \"")
                val remainder = value.substring(position)
                val message = E_2.j(builder.append(remainder).append("\" for: \""), value, '"')
                throw IllegalArgumentException(message)
            }
            return B4.w(value, type, parameterNamesAndValues.toTypedArray())
        }

        /**
         * Builds a 24 by 24 vector icon named Filled.Bedtime from explicit path nodes, filled with
         * V_2(j0.u_2.b), and caches it in cachedBedtimeIcon.
         */
        @JvmStatic
        fun getBedtimeIcon(): p0.f_2 {
            val cached = cachedBedtimeIcon
            if (cached != null) {
                return cached
            }
            val builder = p0.e_2("Filled.Bedtime", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = V_2(j0.u_2.b)
            // Nodes are collected in a list here, unlike the other getters that use an O0_2 path
            // builder. Both forms end with a close node before being added.
            val pathNodes = ArrayList<Any?>(32)
            pathNodes.add(p0.n_2(12.34f, 2.02f))
            pathNodes.add(p0.k(6.59f, 1.82f, 2.0f, 6.42f, 2.0f, 12.0f))
            pathNodes.add(p0.s_2(0.0f, 5.52f, 4.48f, 10.0f, 10.0f, 10.0f))
            pathNodes.add(p0.s_2(3.71f, 0.0f, 6.93f, -2.02f, 8.66f, -5.02f))
            pathNodes.add(p0.k(13.15f, 16.73f, 8.57f, 8.55f, 12.34f, 2.02f))
            pathNodes.add(p0.j_2.c)
            @Suppress("UNCHECKED_CAST")
            p0.e_2.a(builder, pathNodes as List<Nothing>, 0, fill)
            val icon = builder.b()
            cachedBedtimeIcon = icon
            return icon
        }

        /**
         * Builds and caches the Filled.EmojiEmotions icon in cachedEmojiEmotionsIcon. Its path
         * consists of four closed subpaths, each started by path.h and ended by path.a().
         */
        @JvmStatic
        fun getEmojiEmotionsIcon(): p0.f_2 {
            val cached = cachedEmojiEmotionsIcon
            if (cached != null) {
                return cached
            }
            val builder = p0.e_2("Filled.EmojiEmotions", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = V_2(j0.u_2.b)
            val path = O0_2(1)
            path.h(11.99f, 2.0f)
            path.b(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.c(0.0f, 5.52f, 4.47f, 10.0f, 9.99f, 10.0f)
            path.b(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
            path.b(22.0f, 6.48f, 17.52f, 2.0f, 11.99f, 2.0f)
            path.a()
            path.h(8.5f, 8.0f)
            path.b(9.33f, 8.0f, 10.0f, 8.67f, 10.0f, 9.5f)
            path.i(9.33f, 11.0f, 8.5f, 11.0f)
            path.i(7.0f, 10.33f, 7.0f, 9.5f)
            path.i(7.67f, 8.0f, 8.5f, 8.0f)
            path.a()
            path.h(12.0f, 18.0f)
            path.c(-2.28f, 0.0f, -4.22f, -1.66f, -5.0f, -4.0f)
            path.e(10.0f)
            path.b(16.22f, 16.34f, 14.28f, 18.0f, 12.0f, 18.0f)
            path.a()
            path.h(15.5f, 11.0f)
            path.c(-0.83f, 0.0f, -1.5f, -0.67f, -1.5f, -1.5f)
            path.i(14.67f, 8.0f, 15.5f, 8.0f)
            path.i(17.0f, 8.67f, 17.0f, 9.5f)
            path.i(16.33f, 11.0f, 15.5f, 11.0f)
            path.a()
            // path.a is the node list gathered by the calls above, and it is added with 0 as the
            // third argument.
            p0.e_2.a(builder, path.a, 0, fill)
            val icon = builder.b()
            cachedEmojiEmotionsIcon = icon
            return icon
        }

        /**
         * Builds and caches the Filled.GridView icon in cachedGridViewIcon from eight closed
         * subpaths.
         */
        @JvmStatic
        fun getGridViewIcon(): p0.f_2 {
            val cached = cachedGridViewIcon
            if (cached != null) {
                return cached
            }
            val builder = p0.e_2("Filled.GridView", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = V_2(j0.u_2.b)
            val path = O0_2(1)
            path.h(3.0f, 3.0f)
            path.l(8.0f)
            path.e(8.0f)
            path.f(11.0f, 3.0f)
            path.f(3.0f, 3.0f)
            path.a()
            path.h(9.0f, 9.0f)
            path.f(5.0f, 9.0f)
            path.f(5.0f, 5.0f)
            path.e(4.0f)
            path.l(4.0f)
            path.a()
            path.h(3.0f, 13.0f)
            path.l(8.0f)
            path.e(8.0f)
            path.l(-8.0f)
            path.f(3.0f, 13.0f)
            path.a()
            path.h(9.0f, 19.0f)
            path.f(5.0f, 19.0f)
            path.l(-4.0f)
            path.e(4.0f)
            path.l(4.0f)
            path.a()
            path.h(13.0f, 3.0f)
            path.l(8.0f)
            path.e(8.0f)
            path.f(21.0f, 3.0f)
            path.e(-8.0f)
            path.a()
            path.h(19.0f, 9.0f)
            path.e(-4.0f)
            path.f(15.0f, 5.0f)
            path.e(4.0f)
            path.l(4.0f)
            path.a()
            path.h(13.0f, 13.0f)
            path.l(8.0f)
            path.e(8.0f)
            path.l(-8.0f)
            path.e(-8.0f)
            path.a()
            path.h(19.0f, 19.0f)
            path.e(-4.0f)
            path.l(-4.0f)
            path.e(4.0f)
            path.l(4.0f)
            path.a()
            // This is the only getter here that passes 1 rather than 0 as the third argument when
            // adding the path.
            p0.e_2.a(builder, path.a, 1, fill)
            val icon = builder.b()
            cachedGridViewIcon = icon
            return icon
        }

        /**
         * Builds and caches the Filled.Movie icon in cachedMovieIcon from a single closed path.
         */
        @JvmStatic
        fun getMovieIcon(): p0.f_2 {
            val cached = cachedMovieIcon
            if (cached != null) {
                return cached
            }
            val builder = p0.e_2("Filled.Movie", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = V_2(j0.u_2.b)
            val path = O0_2(1)
            path.h(18.0f, 4.0f)
            path.g(2.0f, 4.0f)
            path.e(-3.0f)
            path.g(-2.0f, -4.0f)
            path.e(-2.0f)
            path.g(2.0f, 4.0f)
            path.e(-3.0f)
            path.g(-2.0f, -4.0f)
            path.d(8.0f)
            path.g(2.0f, 4.0f)
            path.d(7.0f)
            path.f(5.0f, 4.0f)
            path.d(4.0f)
            path.c(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
            path.f(2.0f, 18.0f)
            path.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.e(16.0f)
            path.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.k(4.0f)
            path.e(-4.0f)
            path.a()
            p0.e_2.a(builder, path.a, 0, fill)
            val icon = builder.b()
            cachedMovieIcon = icon
            return icon
        }

        /**
         * Wraps the name in backticks so SQL treats it as one identifier. For example, table users
         * with type INSERT gives `room_table_modification_trigger_users_INSERT`.
         */
        @JvmStatic
        fun getTriggerName(tableName: String, triggerType: String): String {
            return "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`"
        }

        /**
         * Reports whether the start or end handle position lies inside the bounds from
         * androidx.leanback.transition.d_2.P. Edges are inclusive on both axes, and a missing
         * manager.d or missing coordinates give false.
         */
        @JvmStatic
        fun isSelectionHandleInVisibleBounds(manager: I.P_2, isStartHandle: Boolean): Boolean {
            val textState = manager.d
            var visible = false
            if (textState != null) {
                val coordinates = textState.c()
                if (coordinates != null) {
                    val bounds = androidx.leanback.transition.d_2.P(coordinates)
                    val handlePosition = manager.i(isStartHandle)
                    val handleX = i0.c_2.e(handlePosition)
                    if (bounds.a <= handleX && handleX <= bounds.c) {
                        val handleY = i0.c_2.f(handlePosition)
                        if (bounds.b <= handleY && handleY <= bounds.d) {
                            visible = true
                        }
                    }
                }
            }
            return visible
        }

        @JvmStatic
        fun isRuntimeFlagEnabled(): Boolean {
            return RuntimeFlags.enabled
        }

        /**
         * Runs optionsBuilder on a fresh H1.J, then copies its settings into an H1.I_2.
         */
        @JvmStatic
        fun navOptions(optionsBuilder: q4.c_2): H1.I_2 {
            val builder = H1.J()
            optionsBuilder.invoke(builder)
            val launchSingleTop = builder.b
            val navBuilder = builder.a
            val restoreState = builder.c
            val popUpToRoute = builder.e
            // A popUpTo route wins over an id. Setting the route resets the id to -1, while the id
            // path clears the route, so only one target is ever set.
            if (popUpToRoute != null) {
                val inclusive = builder.f
                val saveState = builder.g
                navBuilder.b = popUpToRoute
                navBuilder.a = -1
                navBuilder.c = inclusive
                navBuilder.d = saveState
            } else {
                val popUpToId = builder.d
                val inclusive = builder.f
                val saveState = builder.g
                navBuilder.a = popUpToId
                navBuilder.b = null
                navBuilder.c = inclusive
                navBuilder.d = saveState
            }
            val route = navBuilder.b
            val options: H1.I_2
            if (route != null) {
                val inclusive = navBuilder.c
                val saveState = navBuilder.d
                val enterAnim = navBuilder.e
                val exitAnim = navBuilder.f
                // With a route, the id passed on is the hashCode of
                // androidx.leanback.transition.d_2.s(route), and the route itself is kept in
                // options.h.
                val routeId = androidx.leanback.transition.d_2.s(route).hashCode()
                options = H1.I_2(launchSingleTop, restoreState, routeId, inclusive, saveState, enterAnim, exitAnim)
                options.h = route
            } else {
                val popUpToId = navBuilder.a
                val inclusive = navBuilder.c
                val saveState = navBuilder.d
                val enterAnim = navBuilder.e
                val exitAnim = navBuilder.f
                options = H1.I_2(launchSingleTop, restoreState, popUpToId, inclusive, saveState, enterAnim, exitAnim)
            }
            return options
        }

        /**
         * Same parsing as parseMediaType, but any IllegalArgumentException becomes a null return.
         * Other exception types still propagate.
         */
        @JvmStatic
        fun parseMediaTypeOrNull(value: String): B4.w? {
            var mediaType: B4.w? = null
            try {
                mediaType = parseMediaType(value)
            } catch (e: IllegalArgumentException) {
                // Malformed media types yield null
            }
            return mediaType
        }

        @JvmStatic
        fun permitsRequestBody(method: String): Boolean {
            // The comparison is exact and case-sensitive: "GET" and "HEAD" give false, while
            // "POST" or even "get" give true.
            return method != "GET" && method != "HEAD"
        }
    }
}
