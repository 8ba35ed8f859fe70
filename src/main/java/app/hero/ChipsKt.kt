/*
 * Builds the chips and cards used for channel browsing: a lazy row of category chips that launches
 * a scroll effect whenever the selected position changes, a fixed-size item card with an optional
 * corner badge and ProgramProgress strip, and a filter chip whose scale, border and container
 * colour follow its own focus flag. Each function opens a restart group. It remembers the lambdas
 * it builds inside replace groups, keyed on the inputs they capture. When it finishes, it stores a
 * restart lambda holding its own arguments. Flags passed to child calls are made by shifting this
 * function's three-bit parameter slots into the positions of the child's matching arguments.
 */
package app.hero

import animate.AnimationSpecs
import animate.FloatAnimations
import app.channel.ChannelItem
import app.fonts.AppColors
import app.fonts.AppShapes
import app.fonts.ThemeColors
import app.iptv.ui2.CategorySelector
import app.motion.Easings
import app.playlist.DispatchLambda
import app.settings.DisplaySettings
import app.settings.SettingsLocals
import callbacks.FocusChangeLambda
import common.LazyLists
import content.CategoryItemsLambda
import graphics.ArgbColor
import keys.CompositeKeys
import lambdas.ComposableLambdas
import layout.Boxes
import layout.SpacedArrangement
import lazy.ListStates
import material.ChipDefaults
import app.hero.Chips
import material.GroupRestartLambda
import material.LayerLambda
import material.Surfaces
import node.NodeSetters
import platform.FocusLambda
import runtime.ComposeSupport
import runtime.Composer
import runtime.Composers
import runtime.Marker
import runtime.MutableValue
import shape.DpCorner
import shape.RoundedShape
import ui.Alignments
import ui.DefaultModifier
import ui.Modifier
import ui.ModifierMaterializer

/**
 * Card width, passed with itemCardHeight into the two layout calls that wrap ItemCard's modifier
 * before the focus callback is attached.
 */
@JvmField
val itemCardWidth: Float = 160f

@JvmField
val itemCardHeight: Float = 96f

/** Corners alternate between 8 and 0. */
@JvmField
val badgeShape: RoundedShape = RoundedShape(DpCorner(8f), DpCorner(0f), DpCorner(8f), DpCorner(0f))

@Suppress("UNCHECKED_CAST")
fun CategoryChipRow(
    categories: List<String>,
    selected: String?,
    onSelect: CategorySelector,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(826167003)

    val listState = ListStates.remember(0, composer, 3)
    // Position 0 means no match, and a found category maps to its index plus one. For example,
    // categories [News, Sports] with selected Sports gives 2, while a null selection or an unknown
    // name gives 0.
    val selectedIndex = if (selected != null && categories.indexOf(selected) >= 0) categories.indexOf(selected) + 1 else 0

    // The effect is rebuilt when the list state or the index changes and relaunched when the index changes.
    composer.startReplaceGroup(102603707)
    val invalid = composer.changed(listState) or composer.changedInt(selectedIndex)
    var effectValue = composer.rememberedValue()
    if (invalid || effectValue === Composers.empty) {
        effectValue = ScrollToSelectedLambda(selectedIndex, null, listState)
        composer.updateRememberedValue(effectValue)
    }
    val effect = effectValue as Function2<Any?, Any?, Any?>
    composer.end(false)
    // Keyed on selectedIndex, so the scroll relaunches whenever the selected position changes,
    // including when categories load or reorder.
    ComposeSupport.launchedEffect(composer, selectedIndex, effect)

    val contentPadding = androidx.compose.foundation.layout.a_2.a(24f, 0.0f, 2)
    // The modifier's slot, bits 10 to 12 of changed, is shifted right by 9 into the first slot
    // because modifier is the row's first argument. The remaining bits come from the constant.
    LazyLists.row(
        modifier,
        listState,
        contentPadding,
        false,
        SpacedArrangement(8f),
        null,
        null,
        false,
        CategoryItemsLambda(categories, selected, onSelect, 6),
        composer,
        ((changed shr 9) and 0xe) or 0x6180,
        232,
    )

    // When a scope is returned, it replays this row through a GroupRestartLambda with the same
    // four arguments and the original changed flags.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = GroupRestartLambda(changed, 3, categories, selected, onSelect, modifier)
    }
}

/**
 * Lays out ItemArtwork, an optional badge and an optional progress strip inside one box node sized
 * by itemCardWidth and itemCardHeight.
 */
@Suppress("UNCHECKED_CAST")
fun ItemCard(
    chModifier: ChannelItem,
    selected: Boolean,
    width: Int?,
    onClick: DispatchLambda,
    onLongClick: DispatchLambda,
    onFocus: () -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(1790046781)

    val sized = androidx.compose.foundation.layout.c_2.e(
        androidx.compose.foundation.layout.c_2.n(modifier, itemCardWidth),
        itemCardHeight,
    )
    composer.startReplaceGroup(-1906276315)
    // onFocus owns bits 16 to 18 of changed. If the caller's slot reads 0x20000, the lambda is
    // rebuilt without asking the composer. A slot of 0 gives 0 xor 0x30000 = 0x30000, which
    // exceeds 0x20000, so composer.changed(onFocus) decides. A slot of 0x10000 gives 0x20000,
    // which is not greater, so the remembered lambda is reused.
    val invalid = ((changed and 0x70000) xor 0x30000) > 131072 && composer.changed(onFocus) ||
        (changed and 0x30000) == 131072
    var focusValue = composer.rememberedValue()
    if (invalid || focusValue === Composers.empty) {
        focusValue = FocusChangeLambda(onFocus, 2)
        composer.updateRememberedValue(focusValue)
    }
    val focusRequester = focusValue as (Any?) -> Unit
    composer.end(false)
    val focusModifier = androidx.compose.ui.focus.a_2.d(sized, focusRequester)
    val topStart = Alignments.topStart
    val measurePolicy = Boxes.measurePolicy(topStart, false)
    val keyHash = composer.compoundKeyHash
    val locals = composer.currentCompositionLocalMap()
    val materialized = ModifierMaterializer.materialize(composer, focusModifier)
    val factory = NodeSetters.constructor
    // Emit the box node and apply its measure policy, locals, key hash and modifier.
    composer.startReusableNode()
    // A node is created only during first insertion; on recomposition the existing node is reused
    // and only the setters below update it.
    if (composer.inserting) {
        composer.createNode(factory)
    } else {
        composer.useNode()
    }
    ComposeSupport.setNodeValue(composer, measurePolicy, NodeSetters.setMeasurePolicy)
    ComposeSupport.setNodeValue(composer, locals, NodeSetters.setCompositionLocals)
    val setKeyHash = NodeSetters.setCompositeKeyHash
    // The key hash is written only on insertion or when the remembered hash differs, so an
    // unchanged hash is not written again.
    if (composer.inserting || composer.rememberedValue() != keyHash) {
        CompositeKeys.update(keyHash, composer, keyHash, setKeyHash)
    }
    ComposeSupport.setNodeValue(composer, materialized, NodeSetters.setModifier)

    val boxScope = androidx.compose.foundation.layout.b_2.a
    val base = DefaultModifier.instance
    val fill = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
    // Shifting by 6 moves onClick's slot (0x1c00) to 0x70 and onLongClick's slot (0xe000) to
    // 0x380. These are the second and third slots, matching their positions in ItemArtwork's
    // arguments.
    val shifted = changed shr 6
    ItemArtwork(chModifier, onClick, onLongClick, fill, null, composer, (shifted and 0x70) or 0xc08 or (shifted and 0x380), 16)

    composer.startReplaceGroup(-1059039451)
    // The badge shows for a selected card or whenever a width is given. Selection picks
    // AppColors.accent, otherwise badgeNeutral, and BadgeContentLambda receives both values.
    if (selected || width != null) {
        val badgeColor = if (selected) AppColors.accent else AppColors.badgeNeutral
        val badgeModifier = boxScope.a(base, topStart)
        val badgeContent = ComposableLambdas.remember(-1673614335, composer, BadgeContentLambda(selected, width, 0))
        Surfaces.surface(badgeModifier, badgeShape, badgeColor, 0L, 0.0f, 0.0f, null, badgeContent, composer, 12582960, 120)
    }
    composer.end(false)

    composer.startReplaceGroup(-1059010488)
    val start = chModifier.startTime
    // The progress strip needs both times, so a channel with only a start or only an end time
    // shows none.
    if (start != null) {
        val end = chModifier.endTime
        if (end != null) {
            ProgramProgress(
                start,
                end,
                androidx.compose.foundation.layout.a_2.l(boxScope.a(base, Alignments.bottomStart), 1f, 0.0f, 2),
                0L,
                composer,
                0,
                8,
            )
        }
    }
    composer.end(false)
    // Closes the node group opened by startReusableNode, after the three replace groups inside it
    // have closed.
    composer.end(true)

    val scope = composer.endRestartGroup()
    if (scope != null) {
        // Restart replays ItemCard through ChipGroupLambda kind 0 with the original changed flags.
        scope.block = ChipGroupLambda(chModifier, selected, width, onClick, onLongClick, onFocus, modifier, changed)
    }
}

/**
 * Passes label, colours and click handler to Chips.filterChip, keeping a local focus flag that
 * drives the chip's scale, border and container colour.
 */
@Suppress("UNCHECKED_CAST")
fun FilterChip(
    label: String,
    selected: Boolean,
    colorA: Long,
    colorB: Long,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(695233516)

    // Each parameter owns three bits of changed: label 0xe, selected 0x70, colorA 0x380, colorB
    // 0x1c00, onClick 0xe000. A slot the caller left at 0 is filled by asking the composer. It
    // gets the larger value (4, 32, 256, 2048 or 16384) when the value changed and the smaller one
    // (2, 16, 128, 1024 or 8192) when it did not.
    var dirty = if ((changed and 0xe) == 0) (if (composer.changed(label)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.changedBoolean(selected)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.changedLong(colorA)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.changedLong(colorB)) 2048 else 1024)
    }
    val dirtyAll = if ((0xe000 and changed) == 0) dirty or (if (composer.changedInstance(onClick)) 16384 else 8192) else dirty

    // If all five slots report unchanged, the masked value is 2 + 16 + 128 + 1024 + 8192 = 9362,
    // and a skipping composer jumps past the body. The restart scope is still set afterwards.
    if ((dirtyAll and 0xb6db) == 9362 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        // reducedMotion keeps the scale target at 1.0 even while the chip is focused.
        val reducedMotion = (composer.consume(SettingsLocals.displaySettings) as DisplaySettings).reducedMotion

        composer.startReplaceGroup(734394967)
        var focusedValue = composer.rememberedValue()
        val empty = Composers.empty
        // The focus flag is remembered without keys, so it is created once for this position and
        // survives recomposition.
        if (focusedValue === empty) {
            focusedValue = ComposeSupport.mutableStateOf(false, Marker.structuralEquality)
            composer.updateRememberedValue(focusedValue)
        }
        val isFocused = focusedValue as MutableValue
        composer.end(false)

        // The target is 1.12 when focused and reducedMotion is off, otherwise 1.0, reached through
        // a tween of 250 with delay 0 and Easings.standard.
        val scale = FloatAnimations.animateAsState(
            if ((isFocused.value as Boolean) && !reducedMotion) 1.12f else 1.0f,
            AnimationSpecs.tween(250, 0, Easings.standard, 2),
            "chipScale",
            composer,
            3120,
            20,
        )

        composer.startReplaceGroup(734404197)
        // Focus takes precedence over selection. A focused chip gets 2.5f with
        // AppColors.focusBorder, an unselected chip gets 1f with the theme outline, and a selected
        // unfocused chip passes null.
        val border = if (isFocused.value as Boolean) {
            androidx.recyclerview.widget.d0_2.a(2.5f, AppColors.focusBorder)
        } else if (!selected) {
            androidx.recyclerview.widget.d0_2.a(1f, ThemeColors.outline(composer))
        } else {
            null
        }
        composer.end(false)

        // When focused, the first colour is the accent at 15% alpha, otherwise transparent. colorA
        // and colorB pass through unchanged.
        val colors = ChipDefaults.colors(
            if (isFocused.value as Boolean) ArgbColor.withAlpha(0.15f, AppColors.accent) else ArgbColor.transparent,
            colorA,
            colorB,
            composer,
        )
        val shape = AppShapes.chip
        val base = DefaultModifier.instance

        composer.startReplaceGroup(734432215)
        // The layer lambda captures scale, so it is rebuilt whenever composer.changed(scale)
        // reports a change; otherwise the remembered instance is reused.
        val scaleChanged = composer.changed(scale)
        var layerValue = composer.rememberedValue()
        if (scaleChanged || layerValue === empty) {
            layerValue = LayerLambda(scale, 6)
            composer.updateRememberedValue(layerValue)
        }
        val layerBlock = layerValue as (Any?) -> Unit
        composer.end(false)
        val scaled = androidx.compose.ui.graphics.a_2.a(base, layerBlock)

        composer.startReplaceGroup(734434225)
        var focusValue = composer.rememberedValue()
        // Created once, FocusLambda holds the same isFocused value that the scale, border and
        // colours read above.
        if (focusValue === empty) {
            focusValue = FocusLambda(isFocused, 13)
            composer.updateRememberedValue(focusValue)
        }
        val onFocusChanged = focusValue as (Any?) -> Unit
        composer.end(false)
        val chipModifier = androidx.compose.ui.focus.a_2.d(scaled, onFocusChanged)

        // The selected slot (0x70) shifted right by 3 becomes the first slot, and onClick's slot
        // (0xe000) shifted right by 9 becomes the second. This matches filterChip's first two
        // arguments.
        Chips.filterChip(
            selected,
            onClick,
            ComposableLambdas.remember(412724249, composer, ChipLabelLambda(selected, label, isFocused, 1)),
            chipModifier,
            false,
            null,
            null,
            shape,
            colors,
            null,
            border,
            null,
            composer,
            ((dirtyAll shr 3) and 0xe) or 0xc00180 or ((dirtyAll shr 9) and 0x70),
            0,
        )
    }

    val scope = composer.endRestartGroup()
    if (scope != null) {
        // Restart replays FilterChip with the flags it received, not dirtyAll.
        scope.block = ChipLambda(label, selected, colorA, colorB, onClick, changed)
    }
}
