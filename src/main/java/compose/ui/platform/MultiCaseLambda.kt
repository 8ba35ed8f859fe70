/*
 * Packs many unrelated one-argument callbacks into one class that picks a branch by caseIndex on
 * each invoke. The branches cover lifecycle setup, text-field syncing and drawing, key handling,
 * lazy list content, key registration, drag hit-testing, focus search, graphics-layer values and
 * placement. Every branch casts the same three untyped slots to the types it expects, so a
 * caseIndex paired with wrongly typed references fails with ClassCastException when invoked, not
 * when constructed. The secondary constructors fix the slot order and case index for four
 * branches.
 */
package compose.ui.platform

import androidx.compose.runtime.ParcelableSnapshotMutableLongState
import android.view.DragEvent
import androidx.lifecycle.n_2
import androidx.lifecycle.w
import animated.AnimatedValue
import animation.ModifierState
import animation.ResizeDirection
import animation.SourceSet
import callbacks.ComposeSetupCallback
import composables.ComposableLambda
import dispatch.FocusScheduler
import draganddrop.DragEventWrapper
import draganddrop.DragNode
import drawing.ContentDrawScope
import drawing.EmptyDrawModifier
import editing.InputConnectionFactory
import app.nav.FocusChild
import errors.UnmatchedBranchException
import focus.FocusEventNode
import focus.FocusInvalidator
import functions.ComposeFunction1
import functions.NoArgAction
import geometry.DragHitTest
import geometry.RectFactory
import geometry.SizePacking
import graphics.CanvasProvider
import graphics.Color
import graphics.DrawingCanvas
import graphics.GraphicsLayerScope
import graphics.PivotOrigin
import graphics.ShadowStyle
import app.iptv.DelegatingLambda
import app.iptv.FocusNodeChain
import input.OffsetMapping
import input.TextInputState
import input.ValueCallback
import keys.KeyEventWrapper
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.H0_2
import kotlinx.coroutines.cancel
import layout.DrawScope
import layout.DrawStyle
import layout.LayoutDensity
import layoutmods.BorderParams
import layoutmods.ClipShapeParams
import layoutmods.InsetPaddingParams
import layoutmods.RoundedBorderParams
import lazy.LayerPainter
import lazy.LazyListScope
import node.ComposeViewHolder
import node.DragTargetNode
import node.DragTraversalResult
import node.NodeOwners
import app.focus.EffectHandle
import owner.OwnerView
import owner.PlatformDragAndDrop
import owner.RemovalHandle
import app.hero.LazyItemLambda
import app.hero.LazyRowItemContent
import runtime.MutableState
import saveable.LazyKeyEntry
import saveable.LazyKeyRegistry
import scrolling.ScrollAnimationOwner
import scrolling.ScrollAxis
import scrolling.ScrollableState
import app.iptv.ui2.SettingsActionHandler
import snapshots.MutableNodeList
import app.style.LineHeightStyle
import app.style.TextAlignmentSetting
import text.Paragraph
import text.TextRange
import textfield.HeaderItemContent
import app.iptv.ui.TextFieldLayoutState
import app.iptv.ui.TextInputCallback
import units.PackedSize
import values.ValueChecks
import viewinterop.AndroidViewWrapper
import java.util.ArrayList

// Single-argument lambda whose behaviour is chosen by caseIndex; the three references are interpreted per case.
class MultiCaseLambda(
    @JvmField val ownerRef: Any?,
    @JvmField val stateRef: Any?,
    @JvmField val callbackRef: Any?,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(1), ComposeFunction1<Any?, Any?> {

    /**
     * The owner goes into ownerRef and the dispatcher into stateRef, the reverse of the parameter
     * order, because case 9 reads them from those slots.
     */
    constructor(dispatcher: FocusScheduler, owner: w, callback: ComposeSetupCallback) :
        this(owner, dispatcher, callback, 9)

    /**
     * Case 11 compares its argument against target in ownerRef and checks for the root through the
     * invalidator in stateRef.
     */
    constructor(target: FocusEventNode, invalidator: FocusInvalidator, onFound: ComposeFunction1<*, *>) :
        this(target, invalidator, onFound, 11)

    /**
     * The list goes to ownerRef, the current painter to stateRef and the state to callbackRef, the
     * slots the final branch reads.
     */
    constructor(layers: ArrayList<*>, current: LayerPainter?, flag: Boolean, state: MutableState<*>) :
        this(layers, current, state, 20)

    /**
     * valueState goes to callbackRef and textState to stateRef, swapping their parameter order to
     * match what case 1 reads.
     */
    constructor(onTextChange: ComposeFunction1<*, *>, valueState: MutableState<*>, textState: MutableState<*>) :
        this(onTextChange, textState, valueState, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any caseIndex other than 0 through 19 reaches the final branch, so index 20 and any
        // unknown value both run the layer-placing code.
        return when (caseIndex) {
            0 -> {
                // Builds an adapter from stateRef and the MutableState in callbackRef, passes it
                // to owner.f().a, and returns an EffectHandle holding both the owner and the
                // adapter.
                val observer = LifecycleObserverAdapter(0, stateRef as n_2, callbackRef as MutableState<*>)
                val owner = ownerRef as w
                owner.f().a(observer)
                EffectHandle(2, owner, observer)
            }
            1 -> {
                // The full input state is stored first, then its text is mirrored into stateRef.
                // The comparison is taken before that overwrite, so the callback in ownerRef fires
                // only on a real text change: "ab" to "abc" fires it, while a change with the same
                // text does not.
                val value = p1 as TextInputState
                (callbackRef as MutableState<TextInputState?>).value = value
                val state = stateRef as MutableState<String?>
                val textEquals = (state.value as String?) == value.fieldValue.text
                state.value = value.fieldValue.text
                if (!textEquals) {
                    (ownerRef as ComposeFunction1<Any?, Any?>).invoke(value.fieldValue.text)
                }
                Unit
            }
            2 -> {
                val drawScope = p1 as ContentDrawScope
                val fieldState = ownerRef as TextFieldLayoutState
                val layout = fieldState.layoutHolder()
                // Nothing is drawn until a text layout exists.
                if (layout == null) {
                    Unit
                } else {
                    val canvas = drawScope.drawContext().canvas()
                    val selectionPacked = (fieldState.selectionRange.value as TextRange).packed
                    val highlightPacked = (fieldState.highlightRange.value as TextRange).packed
                    val selectionColor = fieldState.selectionColor
                    val selectionCollapsed = TextRange.isCollapsed(selectionPacked)
                    val mapping = callbackRef as OffsetMapping
                    val textLayout = layout.value
                    val layoutInput = textLayout.input
                    val selectionPaint = fieldState.highlightPaint

                    // At most one range is painted per draw: a non-collapsed selection wins, then
                    // a non-collapsed highlight, then the composition range from stateRef. Each
                    // range's ends are mapped through the offset mapping, and a range that maps to
                    // an empty span is skipped.
                    if (!selectionCollapsed) {
                        selectionPaint.applyColor(selectionColor)
                        val start = mapping.originalToTransformed(TextRange.start(selectionPacked))
                        val end = mapping.originalToTransformed(TextRange.end(selectionPacked))
                        if (start != end) {
                            canvas.drawPath(textLayout.pathForRange(start, end), selectionPaint)
                        }
                    } else if (!TextRange.isCollapsed(highlightPacked)) {
                        val textColor = layoutInput.style.color()
                        // A style color value of 16L is treated as absent and falls back to
                        // Color.Unspecified. The highlight keeps that color at one fifth of its
                        // alpha, so alpha 1.0 becomes 0.2.
                        val base = if (textColor == 16L) null else Color(textColor)
                        val colorValue = (if (base != null) base.value else Color.Unspecified)
                        selectionPaint.applyColor(Color.withAlpha(Color.alpha(colorValue) * 0.2f, colorValue))
                        val start = mapping.originalToTransformed(TextRange.start(highlightPacked))
                        val end = mapping.originalToTransformed(TextRange.end(highlightPacked))
                        if (start != end) {
                            canvas.drawPath(textLayout.pathForRange(start, end), selectionPaint)
                        }
                    } else {
                        val packedRange = (stateRef as TextInputState).composition
                        if (!TextRange.isCollapsed(packedRange)) {
                            selectionPaint.applyColor(selectionColor)
                            val start = mapping.originalToTransformed(TextRange.start(packedRange))
                            val end = mapping.originalToTransformed(TextRange.end(packedRange))
                            if (start != end) {
                                canvas.drawPath(textLayout.pathForRange(start, end), selectionPaint)
                            }
                        }
                    }
                    // size packs width in the high 32 bits and height in the low 32 bits. With
                    // width 100 and height 40 against a paragraph 120 wide, clip is true unless
                    // overflow equals 3; exceeding max lines also clips.
                    val size = textLayout.size
                    val paragraph = textLayout.paragraph
                    // Clip to the layout bounds when the text does not fit them
                    val clip = ((size shr 32).toInt() < paragraph.width || paragraph.didExceedMaxLines ||
                        (size and 0xFFFFFFFFL).toInt() < paragraph.height) &&
                        !ValueChecks.sameValue(layoutInput.overflow, 3)
                    if (clip) {
                        val bounds = RectFactory.fromOffsetAndSize(
                            0L,
                            SizePacking.pack((size shr 32).toInt(), (size and 0xFFFFFFFFL).toInt()),
                        )
                        // This save is paired with the restore in the finally block, so the clip
                        // is undone even if painting throws.
                        canvas.save()
                        DrawingCanvas.clipRect(canvas, bounds)
                    }
                    val paragraphStyle = layoutInput.style.spanStyle
                    val brush = paragraphStyle.foreground
                    val textAlignment = paragraphStyle.decoration ?: TextAlignmentSetting.Default
                    val shadow = paragraphStyle.shadow ?: ShadowStyle.None
                    val decoration = paragraphStyle.drawStyle ?: EmptyDrawModifier.instance

                    try {
                        // A brush that yields a shader paints through paintWithBrush with its
                        // alpha; otherwise the solid color is used. A foreground equal to
                        // LineHeightStyle.Unspecified is not queried and uses alpha 1.0 or
                        // Color.Unspecified instead.
                        val shaderBrush = brush.brush()
                        if (shaderBrush != null) {
                            val light = if (brush !== LineHeightStyle.Unspecified) brush.alpha() else 1.0f
                            Paragraph.paintWithBrush(paragraph, canvas, shaderBrush, light, shadow, textAlignment, decoration)
                        } else {
                            val light = if (brush !== LineHeightStyle.Unspecified) brush.color() else Color.Unspecified
                            Paragraph.paintWithColor(paragraph, canvas, light, shadow, textAlignment, decoration)
                        }
                    } finally {
                        if (clip) {
                            canvas.restore()
                        }
                    }
                    Unit
                }
            }
            3 -> {
                // Applies the command list through the factory in ownerRef, passes the result to
                // the optional ValueCallback in the ObjectRef with null as its first argument,
                // then hands it to the callback in stateRef. The ObjectRef element is read on
                // every call, so replacing it changes which callback is notified.
                val commands = p1 as List<*>
                val callback = (callbackRef as Ref.ObjectRef<*>).element as ValueCallback?
                val connection = (ownerRef as InputConnectionFactory).applyCommands(commands)
                callback?.onChanged(null, connection)
                (stateRef as TextInputCallback).invoke(connection)
                Unit
            }
            4 -> {
                // Appends the node from stateRef to the list in ownerRef and returns a
                // DelegatingLambda holding the scope, that node and the list.
                val node = stateRef as FocusChild
                val list = ownerRef as MutableNodeList<FocusChild>
                list.add(node)
                val scope = callbackRef as FocusNodeChain
                DelegatingLambda(scope, node, list, 0)
            }
            5 -> {
                val event = (p1 as KeyEventWrapper).nativeEvent
                val keyCode = event.keyCode
                val keyAction = event.action
                val callback = ownerRef as NoArgAction
                // Keycodes 82 and 174 run the action at once on action 0 and consume the event,
                // before the hold timing below is reached.
                if (keyAction == 0 && (keyCode == 82 || keyCode == 174)) {
                    callback.invoke()
                    return true
                }
                // Confirm keys fire the action only after being held for 600 ms
                if (keyCode == 23 || keyCode == 66) {
                    val timeState = stateRef as ParcelableSnapshotMutableLongState
                    val longPressState = callbackRef as MutableState<Boolean?>
                    if (keyAction == 0) {
                        // Only the first action-0 event (repeatCount 0) passes the current time to
                        // timeState.i and clears the flag; repeats leave both alone, so the hold
                        // is timed from the first press.
                        if (event.repeatCount == 0) {
                            timeState.i(System.currentTimeMillis())
                            longPressState.value = false
                        }
                        // The flag is set, and that event consumed, once timeState.g() is positive
                        // and at least 600 ms behind now. With g() at 1000, a repeat at 1650 sets
                        // the flag; a repeat at 1400 returns false.
                        if (timeState.g() > 0L && System.currentTimeMillis() - timeState.g() >= 600L &&
                            !(longPressState.value as Boolean)
                        ) {
                            longPressState.value = true
                            return true
                        }
                        return false
                    }
                    // On action 1, timeState.i(0L) is called and the action runs only if the flag
                    // was set, so a short tap on these keys never fires it.
                    if (keyAction == 1) {
                        val isLongPress = longPressState.value as Boolean
                        timeState.i(0L)
                        if (isLongPress) {
                            callback.invoke()
                            return true
                        }
                        return false
                    }
                }
                // Any other key or action is left unconsumed.
                false
            }
            6 -> {
                // Emits one header item under key "all", then one entry per element of ownerRef.
                // The header and every row share the tab id from stateRef and the handler from
                // callbackRef.
                val listScope = p1 as LazyListScope
                val actionHandler = callbackRef as SettingsActionHandler
                val tabId = stateRef as String
                LazyListScope.item(
                    listScope,
                    "all",
                    ComposableLambda(
                        -132322695,
                        HeaderItemContent(3, tabId, actionHandler),
                        true,
                    ),
                    2,
                )
                val items = ownerRef as List<*>
                val itemCount = items.size
                listScope.items(
                    itemCount,
                    LazyItemLambda(items, 2),
                    LazyItemLambda(items, 3),
                    ComposableLambda(
                        -632812321,
                        LazyRowItemContent(items, tabId, actionHandler, 0),
                        true,
                    ),
                )
                Unit
            }
            7 -> {
                val registry = ownerRef as LazyKeyRegistry
                val key = stateRef
                // A key already in registered throws before anything is changed, so a duplicate
                // leaves the registry as it was. Otherwise any pending state for the key is
                // dropped, the entry is registered, and the returned DelegatingLambda holds the
                // entry, registry and key.
                if (registry.registered.containsKey(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                registry.pendingStates.remove(key)
                val reference = callbackRef as LazyKeyEntry
                registry.registered.put(key, reference)
                DelegatingLambda(reference, registry, key, 1)
            }
            8 -> {
                val drawScope = p1 as ContentDrawScope
                val canvas = drawScope.drawContext().canvas()
                val androidViewWrapper = ownerRef as AndroidViewWrapper
                // A view whose visibility is 8 is skipped. Otherwise isDrawing is raised around
                // the draw, and the wrapper in callbackRef is drawn onto the native canvas only
                // when the holder in stateRef has an owner.
                if (androidViewWrapper.view.visibility != 8) {
                    androidViewWrapper.isDrawing = true
                    val ownerView: OwnerView? = (stateRef as ComposeViewHolder).owner
                    if (ownerView != null) {
                        val composeCanvas = CanvasProvider.nativeCanvas(canvas)
                        ownerView.androidViewsHandler
                        (callbackRef as AndroidViewWrapper).draw(composeCanvas)
                    }
                    androidViewWrapper.isDrawing = false
                }
                Unit
            }
            9 -> {
                val dispatcher = stateRef as FocusScheduler
                val lifecycleOwner = ownerRef as w
                val callback = callbackRef as ComposeSetupCallback
                dispatcher.register(lifecycleOwner, callback)
                RemovalHandle(10, callback)
            }
            10 -> {
                val target = p1 as DragTargetNode
                val node = target as DragNode
                // The owner is required from the node in stateRef. A target counts only if the
                // manager has it registered and the drag event's x and y hit-test inside it. The
                // first such target is stored in the ObjectRef in ownerRef and cancels the
                // traversal; every other node lets it continue.
                val ownerView = NodeOwners.requireOwner(stateRef as DragNode) as OwnerView
                val manager = ownerView.dragAndDropManager as PlatformDragAndDrop
                if (manager.registeredNodes.contains(node)) {
                    val platformEvent = (callbackRef as DragEventWrapper).platformEvent as DragEvent
                    val dragPoint = DragHitTest.offsetOf(platformEvent.x, platformEvent.y)
                    if (DragHitTest.hitTest(node, dragPoint)) {
                        val result = ownerRef as Ref.ObjectRef<Any?>
                        result.element = target
                        return DragTraversalResult.CancelTraversal
                    }
                }
                DragTraversalResult.ContinueTraversal
            }
            11 -> {
                val targetModifier = p1 as FocusEventNode
                // Reaching the node in ownerRef yields false, and reaching the invalidator's root
                // throws. Any other node is passed to the callback in callbackRef, whose result
                // must be a Boolean.
                if (targetModifier == ownerRef as FocusEventNode?) {
                    false
                } else {
                    if (targetModifier == (stateRef as FocusInvalidator).rootNode) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    (callbackRef as ComposeFunction1<Any?, Any?>).invoke(targetModifier) as Boolean
                }
            }
            12 -> {
                val items = ownerRef as MutableNodeList<*>
                val index = stateRef
                val entry = callbackRef as SourceSet
                // Returns a DelegatingLambda over the list, the index value from stateRef and the
                // SourceSet, and mutates nothing.
                DelegatingLambda(items, index, entry)
            }
            13 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                // ownerRef drives alpha, stateRef drives both scaleX and scaleY, and callbackRef
                // supplies the pivot. Any null slot leaves its default of 1.0f or Center.
                val scaleOwner = ownerRef as AnimatedValue<*>?
                graphicsLayerScope.applyAlpha(if (scaleOwner != null) (scaleOwner.value as Number).toFloat() else 1.0f)
                val pivotOwner = stateRef as AnimatedValue<*>?
                graphicsLayerScope.applyScaleX(if (pivotOwner != null) (pivotOwner.value as Number).toFloat() else 1.0f)
                graphicsLayerScope.applyScaleY(if (pivotOwner != null) (pivotOwner.value as Number).toFloat() else 1.0f)
                val spotOwner = callbackRef as AnimatedValue<*>?
                graphicsLayerScope.applyPivot(
                    if (spotOwner != null) (spotOwner.value as PivotOrigin).packed else PivotOrigin.Center,
                )
                Unit
            }
            14 -> {
                // Only ordinal 1 takes its pivot from ownerRef, using Center if that is null.
                // Ordinals 0 and 2 produce Center, and any higher ordinal throws
                // UnmatchedBranchException.
                val ordinal = (p1 as ResizeDirection).ordinal
                var origin: PivotOrigin? = null
                val stateObj = callbackRef as ModifierState
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw UnmatchedBranchException()
                        }
                        stateObj.nodeState
                    } else {
                        origin = ownerRef as PivotOrigin?
                    }
                } else {
                    stateObj.nodeState
                }
                PivotOrigin(if (origin != null) origin.packed else PivotOrigin.Center)
            }
            15 -> {
                val extraDelta = (p1 as Number).toFloat()
                val scrollState = ownerRef as ScrollableState
                // The delta is flipped when positiveDirection is false, scrolled along the axis,
                // and the consumed amount is converted back with the same sign. For example, delta
                // 10 with positiveDirection false scrolls by -10, and a consumed -4 becomes 4.
                val direction = if (scrollState.positiveDirection) 1.0f else -1.0f
                val scaledDelta = direction * extraDelta
                val scrollAxis = scrollState.axis
                val offset = scrollAxis.reverseIfNeeded(scrollAxis.toOffset(scaledDelta))
                val animationAxis = (callbackRef as ScrollAnimationOwner).axis
                val consumed = ScrollAxis.scrollBy(animationAxis, animationAxis.scrollScope, offset, 1)
                val result = scrollAxis.toFloatValue(scrollAxis.reverseIfNeeded(consumed)) * direction
                // When less than the requested magnitude was consumed, as with 4 < 10 above,
                // stateRef is cancelled with a message quoting both numbers.
                if (Math.abs(result) < Math.abs(extraDelta)) {
                    (stateRef as H0_2).cancel(
                        "Scroll animation cancelled because scroll was not consumed (" + result + " < " + extraDelta + ")",
                    )
                }
                Unit
            }
            16 -> {
                val drawScope = p1 as DrawScope
                val borderStyle = ownerRef as BorderParams
                val style = stateRef as DrawStyle
                val direction = callbackRef as LayoutDensity
                // Both offsets are rounded to pixels with the density in callbackRef. Relative
                // params go through placeRelative and others through place, using the same
                // offsets.
                if (borderStyle.relative) {
                    DrawScope.placeRelative(
                        drawScope,
                        style,
                        direction.roundToPx(borderStyle.offsetX),
                        direction.roundToPx(borderStyle.offsetY),
                    )
                } else {
                    DrawScope.place(
                        drawScope,
                        style,
                        direction.roundToPx(borderStyle.offsetX),
                        direction.roundToPx(borderStyle.offsetY),
                    )
                }
                Unit
            }
            17 -> {
                val drawScope = p1 as DrawScope
                val clipParams = ownerRef as ClipShapeParams
                val density = stateRef as LayoutDensity
                // The offsetProvider is given the density and returns a packed size whose high 32
                // bits become x and low 32 bits become y. Relative params call placeAt; others
                // call placeWithLayer with null and 12.
                val clipSize = (clipParams.offsetProvider.invoke(density) as PackedSize).packed
                val useTopLeftOffset = clipParams.relative
                val style = callbackRef as DrawStyle
                if (useTopLeftOffset) {
                    DrawScope.placeAt(drawScope, style, (clipSize shr 32).toInt(), (clipSize and 0xFFFFFFFFL).toInt())
                } else {
                    DrawScope.placeWithLayer(
                        drawScope,
                        style,
                        (clipSize shr 32).toInt(),
                        (clipSize and 0xFFFFFFFFL).toInt(),
                        null,
                        12,
                    )
                }
                Unit
            }
            18 -> {
                val drawScope = p1 as DrawScope
                val roundedBorder = ownerRef as RoundedBorderParams
                val density = callbackRef as LayoutDensity
                val style = stateRef as DrawStyle
                // This is the same placement as case 16, with the same slot layout: params in
                // ownerRef, style in stateRef and density in callbackRef.
                if (roundedBorder.relative) {
                    DrawScope.placeRelative(
                        drawScope,
                        style,
                        density.roundToPx(roundedBorder.offsetX),
                        density.roundToPx(roundedBorder.offsetY),
                    )
                } else {
                    DrawScope.place(
                        drawScope,
                        style,
                        density.roundToPx(roundedBorder.offsetX),
                        density.roundToPx(roundedBorder.offsetY),
                    )
                }
                Unit
            }
            19 -> {
                val drawScope = p1 as DrawScope
                val insetParams = callbackRef as InsetPaddingParams
                val padding = insetParams.padding
                val density = stateRef as LayoutDensity
                // The x offset is the start padding resolved for the density's layout direction,
                // and the y offset is the top padding. The style comes from ownerRef and may be
                // null.
                val horizontal = density.roundToPx(padding.start(density.layoutDirection))
                val vertical = density.roundToPx(insetParams.padding.top)
                DrawScope.place(drawScope, ownerRef as DrawStyle?, horizontal, vertical)
                Unit
            }
            else -> {
                val drawScope = p1 as DrawScope
                val layers = ownerRef as ArrayList<*>
                val currentPainter = stateRef as LayerPainter?
                var layerIndex = 0
                val layersSize = layers.size
                // Every layer other than currentPainter is placed in list order, then
                // currentPainter is placed after all of them, even if it is not in the list. A
                // null current painter means only the listed layers are placed.
                while (layerIndex < layersSize) {
                    val layer = layers[layerIndex] as LayerPainter
                    if (layer != currentPainter) {
                        layer.placeItem(drawScope)
                    }
                    layerIndex++
                }
                currentPainter?.placeItem(drawScope)
                (callbackRef as MutableState<*>).value
                Unit
            }
        }
    }
}
