/*
 * Builds one of two composable bodies, chosen by caseIndex, and reuses the untyped constructor
 * fields with a different meaning in each. Mode 0 ties a disposable effect to a navigation entry
 * and wraps EntryContent in that entry's owners and the saveable state holder. Every other mode
 * emits a single column layout node holding the channel name as a title, a favourite toggle and an
 * "Open in Multiview" item. In that mode the toggle's click handler is remembered and rebuilt only
 * when one of its two callbacks changes.
 */
package app.iptv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.actions.CombinedAction
import app.compose.NodeHelpers
import app.effects.EntryEffect
import app.model.ChannelItem
import app.nav.FocusChild
import app.owners.EntryOwners
import app.fonts.Dimens

/** Content of a dialog entry (mode 0) or the action menu of a channel (other modes). */
class ChannelActionsContent(
    private val channel: Any,
    private val modifier: Any,
    private val onToggle: Any,
    private val state: Any,
    private val onOpen: Any,
    private val caseIndex: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The changed bits say which inputs differ from the last composition; both branches use them
     * only to decide whether the body may be skipped.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // When the masked flags equal exactly 2 and the composer allows skipping, the
                // previous output is kept; any other combination runs the body again.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In this mode channel is the entry, state is the dialog controller, onToggle
                    // is the list of entries being disposed, onOpen is the destination and
                    // modifier is the saveable state holder.
                    val entry = channel as FocusChild
                    val dialogs = state as DialogController
                    val disposing = onToggle as SnapshotStateList<FocusChild>
                    // The effect is keyed on the entry, so it is disposed and started again only
                    // when a different entry arrives.
                    DisposableEffect(entry, EntryEffect(disposing, entry, dialogs, 4), composer)
                    val destination = onOpen as DialogDestination
                    // The lambda is remembered under a fixed key, so the same instance is kept
                    // across recompositions while destination and entry stay the same.
                    val content = rememberComposableLambda(-497631156, true, EntryContent(0, destination, entry), composer)
                    EntryOwners.provideOwners(entry, modifier as SaveableStateHolder, content, composer, 456)
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The clip uses the theme's large shape, read from LocalShapes at composition
                    // time, so a theme change reshapes the menu.
                    val base = Modifier
                    val clipped = androidx.compose.foundation.layout.c_2.n(base, 320.dp)
                        .clip(composer.consume(LocalShapes).large)
                    val colors = LocalColorScheme
                    // The clipped modifier is combined with the current scheme's surface colour in
                    // RectangleShape and then with Dimens.dialogPadding.
                    val padded = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.a_2.b(clipped, composer.consume(colors).surface, RectangleShape),
                        Dimens.dialogPadding
                    )
                    val spacing = Dimens.itemSpacing
                    // Children are spaced Dimens.itemSpacing apart and centred horizontally.
                    val measurePolicy = columnMeasurePolicy(
                        Arrangement.spacedBy(spacing),
                        Alignment.CenterHorizontally,
                        composer,
                        6
                    )
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = materializeModifier(composer, padded)
                    val factory = ComposeUiNode.Constructor
                    // Opens the layout node; everything emitted before endNode becomes its child,
                    // so the two calls must stay paired.
                    composer.startReusableNode()
                    // A new node is created only on first insertion; on recomposition the existing
                    // node is reused and only updated.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs, so an unchanged node is not updated again.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        NodeHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val item = channel as ChannelItem
                    val title = item.name
                    val titleStyle = composer.consume(LocalTypography).titleMedium
                    val titleColor = composer.consume(colors).onSurface
                    // The title shows the channel name in the titleMedium style and the onSurface
                    // colour, with Dimens.titleSpacing passed to its modifier.
                    Text(
                        title,
                        androidx.compose.foundation.layout.a_2.m(base, 0f, 0f, 0f, Dimens.titleSpacing, 7),
                        titleColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle,
                        composer, 48, 3120, 55288
                    )
                    val isFavorite = item.isFavorite
                    // Label and icon both follow isFavorite: true gives "Remove from Favorites"
                    // with a filled heart, false gives "Add to Favorites" with an outlined one.
                    val label = if (isFavorite) "Remove from Favorites" else "Add to Favorites"
                    val icon: ImageVector = if (isFavorite) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder
                    // The replace group keeps the remembered handler in a stable slot of its own.
                    composer.startReplaceGroup(1391655682)
                    val first = modifier as () -> Unit
                    val firstChanged = composer.changed(first)
                    val second = onToggle as () -> Unit
                    // A new CombinedAction is built when either callback instance changed or
                    // nothing has been remembered yet; otherwise the old one is reused, so onClick
                    // stays the same object.
                    val invalid = firstChanged or composer.changed(second)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = CombinedAction(18, first, second)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // Only the favourite item gets the FocusRequester from state, so focus can be
                    // moved onto it; the Multiview item passes null.
                    androidx.leanback.transition.d_2.n(label, icon, onClick, state as FocusRequester, composer, 3072, 0)
                    androidx.leanback.transition.d_2.n(
                        "Open in Multiview",
                        Icons.Filled.Dashboard,
                        onOpen as () -> Unit,
                        null,
                        composer,
                        6,
                        8
                    )
                    // Closes the node opened by startReusableNode.
                    composer.endNode()
                }
            }
        }
    }
}
