/*
 * Shows the channel list state in two stages. A type-1 instance reads channelsState and reduces it
 * to one of the keys loading, error, content or empty. It passes that key to b3.i_2.a under the
 * label "channelsState", together with the spec from s.d_2.n and a content lambda built from a
 * type-0 instance. The type-0 instance expects one of those key strings as its state and draws the
 * matching loading, error, empty or grid content. Both stages read the same shared MutableState,
 * so the drawn content uses its current value rather than the one seen when the key was chosen.
 */
package app.iptv.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.platform.LocalContext
import app.channels.ChannelsUiState
import app.components.ChannelGrid
import app.components.LoadingIndicator
import app.focus.ChannelGridState
import app.motion.StandardEasing
import app.playlist.StateSupplier
import app.data.dao.UiHelpers
import app.screens.ChannelBrowserRoot
import app.screens.messageWithIcon
import app.viewmodels.ChannelsViewModel
import app.widgets.ErrorMessage
import kotlin.jvm.internal.Lambda

/**
 * Channel list content: type 1 cross-fades between the list states, type 0 draws the given state.
 */
class ChannelsStateContent private constructor(
    private val contentType: Int,
    private val channelsState: MutableState<ChannelsUiState>,
    private val errorMessage: () -> Unit,
    private val placeholderImage: ChannelGridState,
    private val onToggleFavorite: (String) -> Unit,
    private val toggleFavoriteHandler: ChannelsViewModel,
    private val onPlay: Function1<*, *>
) : Lambda<Unit>(3), (Any?, Composer, Int) -> Unit {

    /**
     * Builds the type-1 selector. The two constructors differ only in parameter order:
     * channelsState comes first here and last in the type-0 one.
     */
    constructor(
        channelsState: MutableState<ChannelsUiState>,
        errorMessage: () -> Unit,
        placeholderImage: ChannelGridState,
        onToggleFavorite: (String) -> Unit,
        toggleFavoriteHandler: ChannelsViewModel,
        onPlay: Function1<*, *>
    ) : this(1, channelsState, errorMessage, placeholderImage, onToggleFavorite, toggleFavoriteHandler, onPlay)

    constructor(
        errorMessage: () -> Unit,
        placeholderImage: ChannelGridState,
        onToggleFavorite: (String) -> Unit,
        toggleFavoriteHandler: ChannelsViewModel,
        onPlay: Function1<*, *>,
        channelsState: MutableState<ChannelsUiState>
    ) : this(0, channelsState, errorMessage, placeholderImage, onToggleFavorite, toggleFavoriteHandler, onPlay)

    @OptIn(InternalComposeApi::class)
    override fun invoke(state: Any?, composer: Composer, changed: Int) {
        when (contentType) {
            0 -> {
                // A state that is not a String throws ClassCastException; the selector below
                // produces only the four key strings.
                val results = state as String
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(results)) 4 else 2)
                }
                // Skips only when the bits under 0x5b equal 0x12 and the composer is skipping: low
                // bit clear, state flag 2 (unchanged), bit 0x10 set and bit 0x40 clear.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Any key other than loading, error or empty, including content, falls to the
                // branch that draws the channel grid.
                when (results) {
                    "loading" -> {
                        composer.startReplaceableGroup(-751105673)
                        LoadingIndicator(null, composer, 0)
                        composer.endReplaceableGroup()
                    }
                    "error" -> {
                        composer.startReplaceableGroup(-751103608)
                        val error = channelsState.value.error
                        composer.startReplaceableGroup(-751102479)
                        // The fallback string is read only when error is null. That call sits in
                        // its own group because a composable call that runs conditionally needs a
                        // separate group to keep slot positions stable.
                        val message = error ?: UiHelpers.getStringComposable(2131886166, composer)
                        composer.endReplaceableGroup()
                        ErrorMessage(message, ViewModelAction(toggleFavoriteHandler, 3), null, channelsState.value.canRetry, errorMessage, composer, 0, 4)
                        composer.endReplaceableGroup()
                    }
                    "empty" -> {
                        composer.startReplaceableGroup(-1809064498)
                        // A non-null filter selects the message with icon; a null filter selects
                        // ChannelBrowserRoot, which first needs the Context to read preferences.
                        if (channelsState.value.filter != null) {
                            composer.startReplaceableGroup(-1809021129)
                            messageWithIcon(UiHelpers.getStringComposable(2131886142, composer), null, ViewModelAction(toggleFavoriteHandler, 4), null, null, composer, 0, 26)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(-1808770029)
                            val context = composer.consume(LocalContext)
                            val image = channelsState.value.image
                            val retryCallback = ViewModelAction(toggleFavoriteHandler, 5)
                            val isDebugBuild = android.support.v4.media.session.b_2.isTelevision(context)
                            // Mode 0 is Context.MODE_PRIVATE, and a missing server_url key yields
                            // the built-in default address.
                            val serverUrl = context.getSharedPreferences("UmaIptvSettings", 0)
                                .getString("server_url", "https://iptv.example/")
                            // A null value falls back to the same default. Surrounding whitespace
                            // and every trailing slash are then removed before the path is added,
                            // so " abc// " becomes "abc/user/channels".
                            val channelsUrl = (serverUrl ?: "https://iptv.example/").trim().trimEnd('/') + "/user/channels"
                            ChannelBrowserRoot(image, retryCallback, isDebugBuild, channelsUrl, null, composer, 8)
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    }
                    else -> {
                        composer.startReplaceableGroup(-751068860)
                        val data = channelsState.value.channels
                        // Wraps toggleFavoriteHandler's toggleFavorite(String) as a function
                        // reference by name and JVM signature, and passes it to ChannelGrid beside
                        // onToggleFavorite.
                        val isFavorite = StateSupplier(1, toggleFavoriteHandler, ChannelsViewModel::class.java, "toggleFavorite", "toggleFavorite(Ljava/lang/String;)V", 0, 3)
                        ChannelGrid(data, placeholderImage, onToggleFavorite, isFavorite, onPlay, null, composer, 8)
                        composer.endReplaceableGroup()
                    }
                }
            }
            else -> {
                // Skips only when, under mask 0x51, bit 0x10 is set and bits 0x01 and 0x40 are
                // clear, while the composer is skipping.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The order matters. Loading wins over error, and both apply only while the
                    // list is empty, so a reload or a failure with 10 channels already loaded
                    // still yields content. No channels, not loading and no error gives empty.
                    val target = if (channelsState.value.isLoading && channelsState.value.channels.isEmpty()) {
                        "loading"
                    } else if (channelsState.value.error != null && channelsState.value.channels.isEmpty()) {
                        "error"
                    } else if (!channelsState.value.channels.isEmpty()) {
                        "content"
                    } else {
                        "empty"
                    }
                    val animationSpec = s.d_2.n(250, 0, StandardEasing, 2)
                    // Each time this branch runs, a new type-0 instance over the same
                    // channelsState is wrapped in composableLambda under a fixed key.
                    b3.i_2.a(
                        target,
                        null,
                        animationSpec,
                        "channelsState",
                        composableLambda(composer, -844126360, true, ChannelsStateContent(errorMessage, placeholderImage, onToggleFavorite, toggleFavoriteHandler, onPlay, channelsState)),
                        composer,
                        28032,
                        2
                    )
                }
            }
        }
    }
}
