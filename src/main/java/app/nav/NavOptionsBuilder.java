/*
 * Collects navigation options. popUpTo records a route target, then copies the inclusive and
 * saveState flags from a PopUpToBuilder that the caller's block configures.
 */
package app.nav;

import androidx.navigation.PopUpToBuilder;

import kotlin.text.StringsKt;

public final class NavOptionsBuilder {
    public boolean launchSingleTop;
    public boolean restoreState;
    public boolean saveState;
    public final NavOptionsData popUpToData;
    public String popUpToRoute;
    public boolean inclusive;
    public int popUpToId;

    public NavOptionsBuilder() {
        this.popUpToData = new NavOptionsData();
        this.popUpToData.routeId = -1;
        this.popUpToData.enterAnim = -1;
        this.popUpToData.exitAnim = -1;
        this.popUpToId = -1;
    }

    public final void popUpTo(String str, kotlin.jvm.functions.Function1 conf) {
        // A blank route, such as "" or "  ", is rejected before any field changes.
        if (StringsKt.isBlank(str)) {
            throw new IllegalArgumentException("Cannot pop up to an empty route");
        }
        this.popUpToRoute = str;
        // Choosing a route resets popUpToId to -1. inclusive is taken from the builder only after
        // the block has run.
        this.popUpToId = -1;
        this.inclusive = false;
        PopUpToBuilder builder = new PopUpToBuilder();
        conf.invoke(builder);
        this.inclusive = builder.getInclusive();
        this.saveState = builder.getSaveState();
    }
}
