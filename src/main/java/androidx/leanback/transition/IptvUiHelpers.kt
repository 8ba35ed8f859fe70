/*
 * Collects loosely related helpers for a TV IPTV app: a vertical slide calculator, lazily cached
 * vector icons, bit-level colour and interpolation math, Room query wrappers, TLS handshake
 * extraction, cursor column lookup and a set of Compose screens. The only shared mutable state is
 * the two top-level icon caches, which are filled on first request and reused afterwards. Channel
 * sync goes through the Room wrappers at the bottom: it reads existing ids with executeQuery, then
 * writes through executeInTransaction. The screens read view-model state flows and choose a
 * loading, error, empty or content branch from them.
 */
package androidx.leanback.transition

import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.os.CancellationSignal
import android.util.Log
import android.util.Property
import android.view.KeyEvent
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.room.CoroutinesRoom
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import buttons.TvButton
import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import app.data.dao.ChannelDao as ChannelDaoImpl
import app.data.dao.ChannelQueryTask as ChannelQueryCallable
import app.data.dao.ChannelDeleteTask as ChannelWriteCallable
import common.PlayerControls
import common.ZapChannelRow
import common.getAspectRatioIcon
import components.ChannelGroupBadge
import components.ChannelLogo
import components.ProgramProgressBar
import components.SeeAllLabel
import components.channelClickAction
import components.formatProgramTime
import components.menuItemKeyHandler
import components.openInBrowser
import content.ErrorState
import content.GuideContent
import dialogs.ChannelOptionsContent
import effects.ChannelActionIcon
import effects.homeItemClickHandler
import effects.refreshOnResume
import java.io.IOException
import java.security.cert.Certificate
import java.util.UUID
import java.util.concurrent.Callable
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import loading.LoadingState
import app.ui.ChannelItem
import model.ErrorType
import app.channels.model.SettingsState as PlayerUiState
import motion.AppMotion
import app.nav.NavActionLambda as NavActions
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion
import pairing.PairingButtonContent
import screens.HomeStateContent
import screens.cycleSleepTimer
import screens.playSplashSequence
import splash.SplashContent
import theme.AppColors
import theme.AppDimens
import theme.AppShapes
import theme.AppTypography
import ui.EmptyState
import ui.getSleepIcon
import app.channels.GuideViewModel
import app.channels.HomeViewModel
import window.DialogMeasurePolicy

/**
 * Works only on the vertical axis: mode 0 hides the view above its current position, and any other
 * mode hides it below.
 */
class IptvUiHelpers(val mode: Int) : TranslationCalculator {

    override fun getHiddenTranslation(view: View): Float {
        return when (mode) {
            // The view's height is subtracted from its current offset, so a 200 px tall view at
            // translationY 0 gives -200 in mode 0 and +200 in any other mode.
            0 -> view.translationY - view.height
            else -> view.translationY + view.height
        }
    }

    override fun getTranslation(view: View): Float {
        return view.translationY
    }

    /**
     * Returns the same vertical property that getTranslation reads, so current and hidden values
     * are on one axis.
     */
    override fun getTranslationProperty(): Property<View, Float> {
        return View.TRANSLATION_Y
    }
}

/**
 * Cache for getPlayArrowIcon; it is public and mutable, so setting it back to null makes the next
 * call rebuild the vector.
 */
@JvmField var playArrowIcon: ImageVector? = null
@JvmField var videoLibraryIcon: ImageVector? = null

/**
 * Builds the icon on first call and returns the cached instance on later calls, so repeated
 * recompositions reuse one ImageVector.
 */
fun getPlayArrowIcon(): ImageVector {
    val existing = playArrowIcon
    if (existing != null) return existing

    val icon = ImageVector.Builder(
        name = "Filled.PlayArrow",
        defaultWidth = 24f.dp,
        defaultHeight = 24f.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).addPath(
        pathData = PathData {
            // Draws a single triangle in the 24-unit viewport: down from (8,5) to (8,19), then to
            // (19,12), then closed back to the start.
            moveTo(8f, 5f)
            verticalLineToRelative(14f)
            lineToRelative(11f, -7f)
            close()
        },
        fill = SolidColor(Color.Black)
    ).build()

    // The cache is written only after a successful build, so a failure inside the builder leaves
    // the cache null for a retry.
    playArrowIcon = icon
    return icon
}

/**
 * Same lazy build-and-cache pattern as getPlayArrowIcon, backed by videoLibraryIcon.
 */
fun getVideoLibraryIcon(): ImageVector {
    val existing = videoLibraryIcon
    if (existing != null) return existing

    val icon = ImageVector.Builder(
        name = "Filled.VideoLibrary",
        defaultWidth = 24f.dp,
        defaultHeight = 24f.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).addPath(
        pathData = PathData {
            // First subpath: an L-shaped strip along the left and bottom edges, with a rounded
            // corner at the lower left.
            moveTo(4f, 6f)
            lineTo(2f, 6f)
            verticalLineToRelative(14f)
            curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
            horizontalLineToRelative(14f)
            verticalLineToRelative(-2f)
            lineTo(4f, 20f)
            lineTo(4f, 6f)
            close()
            // Second subpath: a rounded rectangle from (6,2) to (22,18) with curved corners.
            moveTo(20f, 2f)
            lineTo(8f, 2f)
            curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
            verticalLineToRelative(12f)
            curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
            horizontalLineToRelative(12f)
            curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            lineTo(22f, 4f)
            curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
            close()
            // Third subpath: a triangle inside the rectangle, drawn in the opposite winding so it
            // can read as a cut-out.
            moveTo(12f, 14.5f)
            verticalLineToRelative(-9f)
            lineToRelative(6f, 4.5f)
            lineToRelative(-6f, 4.5f)
            close()
        },
        fill = SolidColor(Color.Black)
    ).build()

    videoLibraryIcon = icon
    return icon
}

/**
 * Looks up the resource entry name, such as "package:type/entry", and falls back to the decimal id
 * whenever the lookup is skipped or fails.
 */
fun resourceIdToName(context: Context, id: Int): String {
    // Android resource ids keep the package in the top byte, so values at or below 0x00FFFFFF,
    // including zero and negatives, skip the lookup.
    if (id > 0x00FFFFFF) {
        try {
            return context.resources.getResourceName(id)
        } catch (_: Resources.NotFoundException) {
        }
    }
    // Reached for ids that are too small and for ids that Resources cannot find. For example, 42
    // returns "42".
    return id.toString()
}

/**
 * Yields the destination itself first and then each parent in turn, and stops after the root
 * graph, whose parent is null.
 */
fun NavDestination.destinationHierarchy(): Sequence<NavDestination> =
    generateSequence(this) { it.parent }

/**
 * Converts the platform key code into the Long key code that Compose's Key type uses.
 */
fun KeyEvent.keyCodeToLong(): Long = Key(keyCode).keyCode

// 2 for a key press, 1 for a key release, 0 for anything else
fun KeyEvent.keyActionToState(): Int = when (action) {
    KeyEvent.ACTION_DOWN -> 2
    KeyEvent.ACTION_UP -> 1
    else -> 0
}

/**
 * True only when bits 32 to 39 are all zero. Values built by floatToColorBits have bit 32 set, so
 * this returns false for them.
 */
fun Long.isValidColor(): Boolean {
    return (this and 0xff00000000L) == 0L
}

/**
 * Narrows the Double to Float first, so any precision beyond Float is lost before the bits are
 * packed.
 */
fun Double.doubleToColorLong(): Long {
    return toFloat().floatToColorBits(4294967296L)
}

fun Int.intToColorLong(): Long {
    return toFloat().floatToColorBits(4294967296L)
}

/**
 * Puts the raw IEEE float bits in the low 32 bits and ORs in shl above them. For example, 1.0f
 * (bits 0x3F800000) with 1 shl 32 gives 0x13F800000.
 */
fun Float.floatToColorBits(shl: Long): Long {
    return (java.lang.Float.floatToIntBits(this).toLong() and 4294967295L) or shl
}

/**
 * Linear interpolation: t = 0 gives a, t = 1 gives b, and t outside 0..1 extrapolates beyond them.
 */
fun lerpFloat(a: Float, b: Float, t: Float): Float = a * (1 - t) + b * t

/**
 * Approximates the cube root of the receiver without calling a math library, using a bit-pattern
 * guess followed by refinement.
 */
fun Float.approximateCubeRoot(): Float {
    var x: Float
    val x0 = java.lang.Float.intBitsToFloat(
        ((java.lang.Float.floatToRawIntBits(this).toLong() and 0x1ffffffffL) / 3).toInt() + 709952852
    )
    // Two Newton iterations refine the bit-level estimate
    x = x0 - (1f / 3f) * (x0 - this / (x0 * x0))
    // Each step is Newton's method for x³ = a, written as x − (x − a/x²)/3. Two steps bring a
    // guess for 8f close to 2.
    x = x - (1f / 3f) * (x - this / (x * x))
    return x
}

/**
 * Rounds the scaled difference with Math.round. For example, a = 10, b = 20, t = 0.25 gives 10 +
 * round(2.5) = 13.
 */
fun lerpInt(a: Int, b: Int, t: Float): Int = a + Math.round((b - a).toDouble() * t).toInt()

/**
 * Makes the stored channels match the given list: it reads every stored id, drops ids missing from
 * the list, then writes the full list.
 */
suspend fun syncChannels(dao: ChannelDaoImpl, channels: ArrayList<ChannelEntity>) {
    // A set gives constant-time membership checks in the stale filter below. An empty list makes
    // every stored id stale.
    val newIds = channels.map { it.id }.toSet()
    val query = RoomSQLiteQuery.acquire("SELECT id FROM channels", 0)
    val signal = CancellationSignal()
    // Runs as a plain cancellable read, not in a transaction. The result is assumed to be a list,
    // and the cast throws if it is not.
    val existingIds = executeQuery(dao.database, signal, ChannelQueryCallable(dao, query, 0)) as List<*>
    // Each stored id is cast to String, so a non-string id throws ClassCastException before
    // anything is removed.
    val staleIds = existingIds.filter { !newIds.contains(it as String) }
    // Stale rows are removed in batches of 900 ids
    for (chunk in staleIds.chunked(900)) {
        // Each chunk runs in its own transaction. For example, 2000 stale ids give three calls,
        // with 900, 900 and 200 ids.
        executeInTransaction(dao.database, ChannelWriteCallable(dao, chunk, 0))
    }
    // Runs after every stale chunk has been processed, with the whole list in one transaction and
    // mode 1 in place of the 0 used above.
    executeInTransaction(dao.database, ChannelWriteCallable(dao, channels, 1))
}

/**
 * Reading LocalConfiguration in composition makes callers recompose on configuration changes, so
 * the returned Resources reflect the current locale and orientation.
 */
@Composable
fun getCurrentResources(): Resources {
    LocalConfiguration.current
    return LocalContext.current.resources
}

fun isEqualIntA(value: Int, other: Int): Boolean {
    return value == other
}

fun isEqualIntB(value: Int, other: Int): Boolean {
    return value == other
}

/**
 * Maps 0, 1 and 2 to fixed labels. Any other value, for example 5, gives "Invalid(value=5)".
 */
fun Int.describeSyncMode(): String = when {
    isEqualIntA(this, 0) -> "Blocking"
    isEqualIntA(this, 1) -> "Optional"
    isEqualIntA(this, 2) -> "Async"
    else -> "Invalid(value=$this)"
}

/**
 * Takes the node's bounds relative to the layout root and converts two opposite corners into
 * window coordinates.
 */
fun getBoundsInWindow(coordinates: LayoutCoordinates): Rect {
    val bounds = coordinates.boundsInRoot()
    // localToWindow is called on the root coordinates because the offsets from boundsInRoot are
    // expressed in the root's space.
    val topLeft = coordinates.findRootCoordinates().localToWindow(Offset(bounds.left, bounds.top))
    val bottomRight = coordinates.findRootCoordinates().localToWindow(Offset(bounds.right, bounds.bottom))
    return Rect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
}

/**
 * Shows ChannelOptionsContent in a dialog and moves focus into it once, when it first appears.
 */
@Composable
fun ChannelOptionsDialog(
    channel: ChannelItem,
    onToggleFavorite: () -> Unit,
    onOpenMultiview: () -> Unit,
    onDismiss: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    // Effects run after composition is applied, so by then ChannelOptionsContent has attached
    // focusRequester. Keying on Unit stops focus being requested again on recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    AppDialog(onDismissRequest = onDismiss) {
        ChannelOptionsContent(channel, onToggleFavorite, onDismiss, focusRequester, onOpenMultiview)
    }
}

/**
 * Forwards to Compose's Dialog, so callers get default DialogProperties unless they pass their
 * own.
 */
@Composable
fun AppDialog(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit
) {
    Dialog(onDismissRequest, properties, content)
}

/**
 * Shows the guide for GuideViewModel state. Loading and error screens appear only while no
 * channels are loaded, so an existing list stays visible during a refresh or after a failure.
 */
@Composable
fun GuideScreen(
    navController: NavController,
    navActions: NavActions,
    onPlayChannel: (Any?, Any?, Any?) -> Unit,
    onAuthRequired: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: GuideViewModel = viewModel()
) {
    val uiState = viewModel.publicUiState.collectAsState()
    val context = LocalContext.current
    // Read once per composition lifetime from shared preferences, with "paired" used when no value
    // is stored. A change made while the screen is shown is not picked up.
    val isXtream = remember {
        val sourceType = context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
            .getString("playlist_source_type", "paired")
        (sourceType ?: "paired") == "xtream"
    }
    // Always enabled, so Back on this screen pops the nav stack, never the system default.
    BackHandler(enabled = true) {
        navController.popBackStack()
    }
    Box(modifier = modifier.fillMaxSize()) {
        // Checks run in order: loading with no channels, then an error with no channels, then an
        // empty list. Content is shown otherwise, even if isLoading or error is set.
        if (uiState.value.isLoading && uiState.value.channels.isEmpty()) {
            LoadingState(stringResource(2131886276))
        } else if (uiState.value.error != null && uiState.value.channels.isEmpty()) {
            val errorMessage = uiState.value.error!!
            val errorType = uiState.value.errorType
            ErrorState(
                errorMessage,
                viewModel::refresh,
                errorType = errorType,
                onReauthenticate = if (uiState.value.errorType == ErrorType.AUTH_REQUIRED) onAuthRequired else null
            )
        } else if (uiState.value.channels.isEmpty()) {
            EmptyState(stringResource(2131886144), onRetry = viewModel::refresh)
        } else {
            val state = uiState.value
            // Rebuilt only when navActions or onPlayChannel change. isXtream needs no key because
            // it is fixed for the screen's lifetime.
            val onChannelClick = remember(navActions, onPlayChannel) {
                channelClickAction(isXtream, onPlayChannel, navActions)
            }
            GuideContent(
                state,
                onChannelClick,
                navActions,
                viewModel::selectFilter,
                viewModel::onVisibleRangeChanged,
                Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * Shows the home screen from HomeViewModel state, cross-fading between four named states and
 * refreshing through refreshOnResume while the lifecycle owner is unchanged.
 */
@Composable
fun HomeScreen(
    navActions: NavActions,
    primaryNavController: NavController,
    secondaryNavController: NavController,
    tertiaryNavController: NavController,
    itemNavActions: NavActions,
    onAction: () -> Unit,
    onNavigate: (Any?) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = viewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so the effect is disposed and set up again if the owner
    // changes.
    DisposableEffect(lifecycleOwner) {
        refreshOnResume(lifecycleOwner, viewModel)
    }
    // Remembered so the click handler keeps the same identity across recompositions unless the
    // view model or itemNavActions change.
    val onItemClick = remember(itemNavActions, viewModel) {
        homeItemClickHandler(viewModel, itemNavActions)
    }
    Box(modifier = modifier.fillMaxSize()) {
        // For example, loading with no items gives "loading", an error with no items gives
        // "error", any items give "content", and isLoaded with no items gives "empty". Anything
        // else falls back to "loading".
        val state = when {
            uiState.value.isLoading && uiState.value.items.isEmpty() -> "loading"
            uiState.value.error != null && uiState.value.items.isEmpty() -> "error"
            uiState.value.items.isNotEmpty() || uiState.value.isLoaded ->
                if (uiState.value.items.isEmpty()) "empty" else "content"
            else -> "loading"
        }
        // The target is a string, so the 250 ms fade runs only when the category changes, not on
        // every state update.
        Crossfade(
            targetState = state,
            animationSpec = tween(durationMillis = 250, easing = AppMotion.Easing),
            label = "homeState"
        ) { target ->
            HomeStateContent(target, onAction, onItemClick, navActions, viewModel, onNavigate, uiState)
        }
    }
}

/**
 * Confirms pairing. When showQrCode is true, it shows a QR code (or a spinner until qrBitmap
 * arrives); otherwise it shows a browser button. Both branches point to the same channels URL.
 */
@Composable
fun PairingSuccessScreen(
    username: String,
    serverUrl: String,
    showQrCode: Boolean,
    qrBitmap: Bitmap?,
    onContinue: () -> Unit
) {
    val context = LocalContext.current
    val channelsUrl = serverUrl + "/user/channels"
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(2131886370),
                color = AppColors.Accent,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displaySmall
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(2131886372, username),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(Modifier.height(32.dp))
            // QR branch: instructions, the URL in bold, more instructions, then the QR image.
            if (showQrCode) {
                Text(
                    text = stringResource(2131886369),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = channelsUrl,
                    color = AppColors.Primary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = stringResource(2131886371),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.height(20.dp))
                // A null bitmap shows a spinner in its place, so the caller can show the screen
                // before the QR image is ready.
                if (qrBitmap != null) {
                    Box(
                        modifier = Modifier
                            .size(200.dp)
                            .background(Color.White, MaterialTheme.shapes.small)
                            .padding(3.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            bitmap = qrBitmap.asImageBitmap(),
                            contentDescription = stringResource(2131886368),
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                } else {
                    CircularProgressIndicator(
                        modifier = Modifier.size(32.dp),
                        color = AppColors.Accent,
                        strokeWidth = 3.dp
                    )
                }
            } else {
                Text(
                    text = stringResource(2131886138),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.height(20.dp))
                // Opens the same channelsUrl that is printed below the button.
                TvButton(
                    onClick = { openInBrowser(channelsUrl, context) },
                    modifier = Modifier.fillMaxWidth(0.7f).height(52.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.Primary,
                        contentColor = Color.White
                    ),
                    content = PairingButtonContent.OpenLink
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = channelsUrl,
                    color = AppColors.Primary.copy(alpha = 0.7f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Spacer(Modifier.height(32.dp))
            TvButton(
                onClick = onContinue,
                modifier = Modifier.fillMaxWidth(0.5f).height(48.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.Accent,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ),
                content = PairingButtonContent.Continue
            )
        }
    }
}

/**
 * Stacks the info bar above the zap row, inside the system bar insets.
 */
@Composable
fun PlayerOverlay(
    uiState: PlayerUiState,
    zapChannels: List<*>,
    aspectLabel: String,
    controls: PlayerControls,
    modifier: Modifier
) {
    Column(modifier = modifier.fillMaxSize().systemBarsPadding()) {
        PlayerInfoBar(uiState, aspectLabel, controls)
        // weight(1f) gives the zap row all the height left after the info bar.
        ZapChannelRow(uiState, zapChannels, controls.onZap, Modifier.weight(1f))
    }
}

@Composable
fun OverlayActionButton(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
    tint: Color = AppColors.TextPrimary
) {
    // Clipping comes before clickable so the press highlight follows the card shape. Padding after
    // clickable keeps the padded area tappable.
    Column(
        modifier = Modifier
            .clip(AppShapes.Card)
            .clickable(onClick = onClick)
            .padding(horizontal = AppDimens.SpacingMedium, vertical = AppDimens.SpacingXSmall),
        verticalArrangement = Arrangement.spacedBy(AppDimens.SpacingXSmall),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = icon,
            contentDescription = label,
            modifier = Modifier.size(AppDimens.IconSize),
            tint = tint
        )
        Text(
            text = label,
            color = AppColors.TextPrimary.copy(alpha = 0.6f),
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Shows the channel header, now and next programmes, and a row of actions. Each part is left out
 * when its data is null.
 */
@Composable
fun PlayerInfoBar(uiState: PlayerUiState, aspectLabel: String, controls: PlayerControls) {
    val channel = uiState.currentChannel
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.SpacingLarge, vertical = AppDimens.SpacingSmall),
        verticalArrangement = Arrangement.spacedBy(AppDimens.SpacingMedium)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppDimens.SpacingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Card(
                modifier = Modifier.size(AppDimens.ChannelLogoSize),
                shape = AppShapes.Card,
                colors = CardDefaults.cardColors(containerColor = AppColors.Surface)
            ) {
                ChannelLogo(channel)
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = channel?.name ?: "",
                    color = AppColors.TextPrimary,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
                // The group badge appears only when there is a channel and its colorHex is not
                // blank. The parsed colour is used at 20% alpha for the fill and 40% for the
                // border.
                if (channel != null) {
                    val colorHex = channel.colorHex
                    if (!colorHex.isBlank()) {
                        val groupColor = AppColors.parseColor(colorHex)
                        Surface(
                            modifier = Modifier.padding(top = AppDimens.SpacingXSmall),
                            shape = AppShapes.Card,
                            color = groupColor.copy(alpha = 0.2f),
                            border = BorderStroke(1.dp, groupColor.copy(alpha = 0.4f))
                        ) {
                            ChannelGroupBadge(channel, groupColor)
                        }
                    }
                }
            }
            IconButton(onClick = controls.onBack) {
                ChannelActionIcon(channel)
            }
        }
        // Now and next lines are each shown only when their programme exists. A null title is
        // shown as an empty string.
        val currentProgram = uiState.currentProgram
        if (currentProgram != null) {
            val timeRange = formatProgramTime(currentProgram)
            Text(
                text = stringResource(2131886388, currentProgram.title.orEmpty(), timeRange),
                color = AppColors.TextPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.ProgramNow
            )
            ProgramProgressBar(currentProgram)
        }
        val nextProgram = uiState.nextProgram
        if (nextProgram != null) {
            val timeRange = formatProgramTime(nextProgram)
            Text(
                text = stringResource(2131886385, nextProgram.title.orEmpty(), timeRange),
                color = AppColors.TextPrimary.copy(alpha = 0.6f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.ProgramNext
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(AppDimens.SpacingLarge)) {
            OverlayActionButton(getSubtitlesIcon(), "Audio/Subs", controls.onAudioSubtitles)
            val minutes = uiState.sleepTimerMinutes
            val sleepLabel = minutes?.let { "Sleep ${it}m" } ?: "Sleep off"
            // The label follows the timer state, for example 30 gives "Sleep 30m" and null gives
            // "Sleep off". The icon is tinted with the accent colour only while a timer is set.
            OverlayActionButton(
                getSleepIcon(),
                sleepLabel,
                { cycleSleepTimer(controls, uiState) },
                if (minutes != null) AppColors.Accent else AppColors.TextPrimary
            )
            OverlayActionButton(getAspectRatioIcon(), aspectLabel, controls.onAspectRatio)
            OverlayActionButton(getPictureInPictureIcon(), "PiP", controls.onPictureInPicture)
        }
    }
}

/**
 * Draws a title with a 3×20 dp accent bar on the left. A trailing "see all" button appears only
 * when onSeeAll is given.
 */
@Composable
fun SectionHeader(
    title: String,
    accentColor: Color,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.titleLarge,
    onSeeAll: (() -> Unit)? = null
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier
                    .width(3.dp)
                    .height(20.dp)
                    .background(accentColor, MaterialTheme.shapes.extraSmall)
            )
            Spacer(Modifier.width(10.dp))
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = style
            )
        }
        if (onSeeAll != null) {
            TextButton(onClick = onSeeAll) {
                SeeAllLabel()
            }
        }
    }
}

/**
 * Fades and scales the splash content, with both animations driven by the visible and exiting
 * flags that playSplashSequence changes.
 */
@Composable
fun SplashScreen(onSplashFinished: () -> Unit) {
    val visible = remember { mutableStateOf(false) }
    val exiting = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        playSplashSequence(onSplashFinished, visible, exiting)
    }
    // Opaque only while visible is true and exiting is false, so setting exiting fades out over
    // 400 ms.
    val alpha = animateFloatAsState(
        targetValue = if (exiting.value || !visible.value) 0f else 1f,
        animationSpec = tween(durationMillis = 400, easing = AppMotion.Easing),
        label = "umaSplashAlpha"
    )
    // Scale depends only on visible, so it stays at 1 during the exit fade and grows from 0.92
    // only on entry.
    val scale = animateFloatAsState(
        targetValue = if (visible.value) 1f else 0.92f,
        animationSpec = tween(durationMillis = 650, easing = AppMotion.Easing),
        label = "umaSplashScale"
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(Color(0xFF141A21), AppColors.Background, Color(0xFF0B2118))
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        SplashContent(alpha, scale)
    }
}

/**
 * A focusable menu row that highlights while focused and fires onClick from a tap or from the key
 * handler.
 */
@Composable
fun FocusableMenuItem(
    label: String,
    icon: ImageVector,
    onClick: () -> Unit,
    focusRequester: FocusRequester? = null
) {
    var isFocused by remember { mutableStateOf(false) }
    val keyPressed = remember { mutableStateOf(false) }
    // The requester is attached before focusable(), so requestFocus on it reaches this row's focus
    // target.
    val focusModifier = if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier
    // Rebuilt only when onClick changes. The handler shares the keyPressed state across key
    // events.
    val keyHandler = remember(onClick) { menuItemKeyHandler(onClick, keyPressed) }
    // onFocusChanged is placed before focusable() so it sees this row's own focus changes, which
    // drive the background and icon tint.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(focusModifier)
            .clip(MaterialTheme.shapes.small)
            .background(if (isFocused) AppColors.Accent.copy(alpha = 0.2f) else Color.Transparent)
            .onFocusChanged { isFocused = it.isFocused }
            .focusable()
            .onKeyEvent(keyHandler)
            .clickable(onClick = onClick)
            .padding(horizontal = AppDimens.SpacingSmall, vertical = AppDimens.SpacingSmall),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.SpacingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(AppDimens.IconSize),
            tint = if (isFocused) AppColors.Accent else MaterialTheme.colorScheme.onSurface
        )
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Passes measurement and placement of the children to DialogMeasurePolicy.
 */
@Composable
fun DialogContentLayout(modifier: Modifier, content: @Composable () -> Unit) {
    Layout(content = content, modifier = modifier, measurePolicy = DialogMeasurePolicy)
}

/**
 * Registers three navigators on a new controller: a graph navigator built from its provider, then
 * the composable-destination and dialog navigators.
 */
fun createNavController(context: Context): NavHostController {
    val navController = NavHostController(context)
    val provider = navController.navigatorProvider
    provider.addNavigator(ComposeNavigators.graphNavigator(provider))
    navController.navigatorProvider.addNavigator(ComposeNavigator())
    navController.navigatorProvider.addNavigator(DialogNavigator())
    return navController
}

/**
 * Inclusive containment test, so edge points count. For example, bounds (0,0)–(100,50) contain
 * (100,50) but not (100.1,50).
 */
fun measureContentSemantics(bounds: Rect, x: Float, y: Float): Boolean {
    return x <= bounds.right
            && bounds.left <= x
            && y <= bounds.bottom
            && bounds.top <= y
}

/**
 * Returns Room's observable flow, which runs the callable outside a transaction and again when any
 * listed table is invalidated.
 */
fun RoomDatabase.internalQuery(
    tableNames: Array<String>,
    callable: Callable<*>
): Flow<Any?> {
    val database = this
    return CoroutinesRoom.createFlow(database, false, tableNames, callable as Callable<Any?>)
}

fun buildNavigationUri(args: String?): String {
    if (args != null) {
        return "android-app://androidx.navigation/$args"
    }
    return ""
}

/**
 * Runs the callable as a non-transactional read that the given CancellationSignal can cancel.
 */
suspend fun executeQuery(database: RoomDatabase, signal: CancellationSignal, callable: Callable<*>): Any? {
    return CoroutinesRoom.execute(database, false, signal, callable as Callable<Any?>)
}

/**
 * Runs the callable inside a database transaction, so its writes all apply or none do.
 */
suspend fun executeInTransaction(database: RoomDatabase, callable: Callable<*>): Any? {
    return CoroutinesRoom.execute(database, true, callable as Callable<Any?>)
}

/**
 * Builds an OkHttp Handshake from an established SSLSession, rejecting sessions that have no real
 * cipher suite or protocol.
 */
@Throws(IOException::class)
fun getHandshakeInfo(session: SSLSession): Handshake {
    val emptyList: List<Certificate> = emptyList()

    val cipherSuiteString = session.cipherSuite
        ?: throw IllegalStateException("cipherSuite == null")
    // The NULL suites mean no negotiated cipher, so they raise IOException, while a missing value
    // raises IllegalStateException.
    if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteString == "SSL_NULL_WITH_NULL_NULL") {
        throw IOException("cipherSuite == $cipherSuiteString")
    }

    val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)
    val protocolString = session.protocol
        ?: throw IllegalStateException("tlsVersion == null")
    // "NONE" means no protocol was negotiated, so it is rejected like the NULL cipher suites.
    if ("NONE" == protocolString) {
        throw IOException("tlsVersion == NONE")
    }

    val tlsVersion = TlsVersion.forJavaName(protocolString)
    // An unverified peer gives an empty list, not an exception, so anonymous sessions can still
    // produce a Handshake.
    val peerCertificates: List<Certificate> = try {
        session.peerCertificates?.let { listOf(*it) } ?: emptyList
    } catch (_: SSLPeerUnverifiedException) {
        emptyList
    }
    // A null array of local certificates also becomes the shared empty list.
    val localCertificates = session.localCertificates?.let { listOf(*it) } ?: emptyList

    return Handshake.get(tlsVersion, cipherSuite, peerCertificates, localCertificates)
}

/**
 * Returns the column index, trying the plain name and then the backtick-quoted name. If neither
 * matches, it throws with the cursor's available column names.
 */
fun getColumnIndexOrThrow(cursor: Cursor, columnName: String): Int {
    var index = cursor.getColumnIndex(columnName)
    if (index < 0) {
        // Try with backtick quoting
        val quotedName = "`$columnName`"
        // For example, "id" is retried as "`id`" for cursors that report quoted column names.
        index = cursor.getColumnIndex(quotedName)
        // Turns any negative result from the second lookup into -1, so the check below sees a
        // single "not found" value.
        if (index < 0) index = -1
    }
    if (index >= 0) return index

    // Collect available column names for the error message
    val available = try {
        // Failing to list the columns must not hide the real error, so the message falls back to
        // "unknown".
        cursor.columnNames.joinToString(", ")
    } catch (e: Exception) {
        Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
        "unknown"
    }
    // Reached only when both lookups fail, for example "column 'foo' does not exist. Available
    // columns: id, name".
    throw IllegalArgumentException("column '$columnName' does not exist. Available columns: $available")
}
