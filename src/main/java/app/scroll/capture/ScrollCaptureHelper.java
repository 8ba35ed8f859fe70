/*
 * Finds one scrollable node under a Compose owner and offers it to Android scroll capture.
 * registerScrollCapture gathers the owner's child scroll nodes, sorts them with two selectors and
 * keeps the last one. It wraps that node in a ScrollOwner with a new coroutine scope and this
 * helper. It then passes a ScrollCaptureTarget, carrying the node's root bounds and scroll bounds,
 * to the consumer.
 */
package app.scroll.capture;

import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.media.session.b_2;
import android.view.ScrollCaptureTarget;
import android.view.View;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import collections.MutableNodeList;

import comparisons.ArrayFunction;

import coroutines.CoroutineContext;

import functions.Action1;

import geometry.RectValue;

import graphics.ColorUtils;

import app.ui.util.AppUtils;

import java.util.Arrays;
import java.util.function.Consumer;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import layout.LayoutNodes;

import nodes.ModifierNode;

import platform.ScrollTargetFactory;

import semantics.Owner;

import state.ComposeHelpers;
import state.ComposerEmpty;

public final class ScrollCaptureHelper {
    public final ParcelableSnapshotMutableState visibleState;

    public ScrollCaptureHelper() {
        this.visibleState = ComposeHelpers.createState(false, ComposerEmpty.defaultPolicy);
    }

    public final void registerScrollCapture(
        View view, Owner owner, CoroutineContext coroutineContext, Consumer<ScrollCaptureTarget> consumer) {
        // Starts with room for 16 nodes; the adapter passed below feeds items to candidates.add.
        MutableNodeList candidates = new MutableNodeList(new ScrollNode[0x10]);
        b_2.S(owner.children(), 0, new FunctionAdapter(1, 8,
            MutableNodeList.class, candidates, "add", "add(Ljava/lang/Object;)Z"));

        ArrayFunction arrayFunction = new ArrayFunction(new Action1[]{NodeFunctions.primarySelector, NodeFunctions.secondarySelector});
        // Sorts only the filled part, items[0, size), so unused slots are never compared.
        Arrays.sort(candidates.items, 0, candidates.size, arrayFunction);

        ScrollNode scrollNode = (ScrollNode) (candidates.isEmpty() ? null : candidates.items[candidates.size - 1]);
        // With no candidates the consumer is never called.
        if (scrollNode == null) return;

        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(coroutineContext);
        ScrollOwner scrollOwner = new ScrollOwner(scrollNode.scrollable, scrollNode.bounds, scope, this);

        ModifierNode modifierNode = scrollNode.layoutNode;
        RectValue boundsInRoot = LayoutNodes.nodeOf(modifierNode).boundsInRoot(modifierNode, true);

        long sizePacked = AppUtils.packPosition(scrollNode.bounds.x, scrollNode.bounds.y);
        // Splits the packed long into its high and low 32-bit halves; for example,
        // 0x0000000A00000014 gives 10 and 20.
        int w = (int) (sizePacked >> 32);
        int h = (int) (sizePacked & 0xFFFFFFFFL);

        // Root bounds are rounded to the nearest pixel, so 12.5 becomes 13 and 12.4 becomes 12.
        int left = Math.round(boundsInRoot.left);
        int top = Math.round(boundsInRoot.top);
        int right = Math.round(boundsInRoot.right);
        int bottom = Math.round(boundsInRoot.bottom);

        ScrollCaptureTarget target = ScrollTargetFactory.createTarget(view,
            new Rect(left, top, right, bottom),
            new Point(w, h),
            scrollOwner
        );
        target.setScrollBounds(ColorUtils.toRect(scrollNode.bounds));
        consumer.accept(target);
    }
}
