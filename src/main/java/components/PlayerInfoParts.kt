package components

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.channels.model.Program
import app.hero.KeyHandlerLambda
import app.hero.OpenUrlAction
import app.hero.drawProgress
import app.nav.NavActionLambda
import app.ui.ChannelItem
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

// The pieces androidx/leanback/transition/IptvUiHelpers.kt names from this package.

/** The channel's logo, nothing while no channel is tuned. */
@Composable
fun ChannelLogo(channel: ChannelItem?) {
    if (channel != null) app.hero.ChannelLogo(channel)
}

/** The channel's group, in its colour, inside the badge. */
@Composable
fun ChannelGroupBadge(channel: ChannelItem, color: Color) {
    Text(channel.group, Modifier.padding(horizontal = 8.dp, vertical = 2.dp), color = color, style = MaterialTheme.typography.labelSmall)
}

/** How much of the programme has run, as a thin bar. */
@Composable
fun ProgramProgressBar(program: Program) = drawProgress(program.start.toEpochMilli(), program.end.toEpochMilli())

/** The label of a section's "see all" button. */
@Composable
fun SeeAllLabel() {
    Text(stringResource(R.string.see_all), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
}

/** The programme's start and end, "HH:mm - HH:mm" in the device's zone. */
fun formatProgramTime(program: Program): String {
    val format = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())
    return format.format(program.start) + " - " + format.format(program.end)
}

/**
 * OK on a guide programme: on an Xtream source a programme that has ended plays from its start
 * (epoch seconds) for its length (minutes), as catch-up; any other plays the channel live.
 */
fun channelClickAction(isXtream: Boolean, onPlayChannel: (Any?, Any?, Any?) -> Unit, navActions: NavActionLambda): (String, Program) -> Unit =
    { channelId, program ->
        if (isXtream && !program.end.isAfter(Instant.now())) {
            onPlayChannel(channelId, program.start.epochSecond, Duration.between(program.start, program.end).toMinutes())
        } else {
            onPlayChannel(channelId, null, null)
        }
    }

/** A menu item's keys, as the channel options dialog's items take them (KeyHandlerLambda kind 1). */
fun menuItemKeyHandler(onClick: () -> Unit, keyPressed: MutableState<Boolean>): (KeyEvent) -> Boolean {
    val keys = KeyHandlerLambda(onClick, keyPressed, 1)
    return { keys(it) as Boolean }
}

/** Opens [url] in the device's browser. */
fun openInBrowser(url: String, context: Context) {
    OpenUrlAction(url, context, 0)()
}
