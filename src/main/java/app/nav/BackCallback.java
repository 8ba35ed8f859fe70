/*
 * Handles back presses in one of two modes chosen by kind: 0 pops the NavController's back stack,
 * and 1 calls a Function1 with this callback.
 */
package app.nav;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;

/** Back-press callback that either pops the navigation back stack or runs a handler. */
public final class BackCallback extends OnBackPressedCallback {
    public final int kind;
public final Object target;
    /**
     * The navigation mode starts disabled, so it receives no presses until it is enabled.
     */
    public BackCallback(NavController nav) { super(false); this.kind = 0; this.target = nav; }
public BackCallback(boolean enabled, kotlin.jvm.functions.Function1 block) { super(enabled); this.kind = 1; this.target = block; }
    @Override public final void handleOnBackPressed() {
        switch (kind) {
            case 0: ((NavController) target).popBackStack(); break;
            default: ((kotlin.jvm.functions.Function1) target).invoke(this); break;
        }
    }
}
