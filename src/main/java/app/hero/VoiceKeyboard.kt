/*
 * Draws an on-screen key grid in which keyRows supplies six strings of six characters, each
 * character becomes a focusable key reporting it through onKey, and a last row holds space,
 * backspace and clear keys. keyButton is the shared key: it tracks its own focus and animates its
 * background and content colours between primary and surface colours over 150 ms. It also provides
 * the content colour through LocalContentColor, so Text inside picks it up. keyboard sizes its
 * column to exactly six key widths plus five gaps and attaches the caller's FocusRequester to the
 * first letter key only.
 */
package app.hero

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import app.fonts.Dimens
import app.theme.Easings
import app.util.focusableItem

/**
 * Virtual keyboard for search: six rows of letters and digits,
 * followed by a row with space, backspace and clear keys.
 */
val keyRows = listOf("abcdef", "ghijkl", "mnopqr", "stuvwx", "yz0123", "456789")

@Composable
fun keyButton(onClick: () -> Unit, modifier: Modifier, content: @Composable () -> Unit) {
    // Local focus state drives both colour animations and is passed to focusableItem, so all of
    // them change together when focus moves.
    val focused = remember { mutableStateOf(false) }
    // One spec is shared by both animations, so the content and background colours start and
    // finish together.
    val colorSpec: AnimationSpec<Color> = tween(durationMillis = 150, easing = Easings.standard)
    val contentColor = animateColorAsState(
        targetValue = if (focused.value) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
        animationSpec = colorSpec,
        label = "keyContent",
    )
    val bg = animateColorAsState(
        targetValue = if (focused.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
        animationSpec = colorSpec,
        label = "keyBg",
    )
    val shape = MaterialTheme.shapes.small

    // onFocusChanged sits before clickable, which makes the box focusable, so it observes that
    // node's focus. background comes after clip, so the fill follows the rounded shape. With
    // indication null there is no press ripple, and the focus colours are the only visual
    // feedback.
    Box(
        modifier = modifier
            .focusableItem(focused.value, shape, 1.1f)
            .clip(shape)
            .background(bg.value)
            .onFocusChanged { focused.value = it.isFocused }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Text reads LocalContentColor by default, so the animated colour reaches it without being
        // passed as a parameter.
        CompositionLocalProvider(LocalContentColor provides contentColor.value) {
            content()
        }
    }
}

@Composable
fun keyboard(
    onKey: (Char) -> Unit,
    onBackspace: () -> Unit,
    onSpace: () -> Unit,
    onClear: () -> Unit,
    firstKeyFocus: FocusRequester,
    modifier: Modifier = Modifier,
) {
    // Five gaps plus six keys match a six-key row exactly; for example, a keySize of 48 dp and a
    // keyGap of 8 dp give 40 + 288 = 328 dp.
    Column(
        modifier = modifier.width(Dimens.keyGap * 5 + Dimens.keySize * 6),
        verticalArrangement = Arrangement.spacedBy(Dimens.keyGap),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Rows use bottom alignment, so keys of equal size line up along one baseline row.
        keyRows.forEachIndexed { rowIndex, row ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(Dimens.keyGap),
                verticalAlignment = Alignment.Bottom,
            ) {
                row.forEachIndexed { columnIndex, ch ->
                    // The very first key receives the initial focus.
                    val isFirstKey = rowIndex == 0 && columnIndex == 0
                    // Only the key for the first character of the first row gets firstKeyFocus;
                    // every other key gets an empty Modifier, so the requester is attached to a
                    // single node.
                    keyButton(
                        onClick = { onKey(ch) },
                        modifier = Modifier.size(Dimens.keySize)
                            .then(if (isFirstKey) Modifier.focusRequester(firstKeyFocus) else Modifier),
                        content = {
                            Text(text = ch.toString())
                        },
                    )
                }
            }
        }
        // fillMaxWidth takes the column's fixed width, so the space key's weight(1f) gets whatever
        // the two wide keys and the gaps leave.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.keyGap),
            verticalAlignment = Alignment.Bottom,
        ) {
            // weight is available here because this call runs inside the Row's scope.
            keyButton(
                onClick = onSpace,
                modifier = Modifier.weight(1f).height(Dimens.keySize),
                content = {
                    Text(text = "␣")
                },
            )
            // Backspace and clear each take at least wideKeyMinWidth, and their callbacks are
            // passed through unchanged, unlike the letter keys, which wrap onKey with their
            // character.
            keyButton(
                onClick = onBackspace,
                modifier = Modifier.widthIn(min = Dimens.wideKeyMinWidth).height(Dimens.keySize),
                content = {
                    Text(text = "⌫")
                },
            )
            keyButton(
                onClick = onClear,
                modifier = Modifier.widthIn(min = Dimens.wideKeyMinWidth).height(Dimens.keySize),
                content = {
                    Text(text = "✕")
                },
            )
        }
    }
}
