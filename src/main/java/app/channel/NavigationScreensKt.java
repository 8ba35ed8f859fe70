/*
 * Compose UI for the app shell. tabs lists five navigation destinations as triples of route, icon
 * and string resource. TabContent draws a NavigationBar whose size and style depend on screen
 * width, and passes the selected route and the NavHostLambda on to TabBarContent. ChannelScreen
 * observes the NavController's current destination and works out three things: whether that route
 * is in Screen.routeList, whether the screen is in portrait, and whether the device is a
 * television. It passes all of these to ChannelScreenContent inside a themed surface. Both
 * functions register a restart block, so Compose can recompose each one on its own.
 */
package app.channel;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.leanback.transition.d_2;

import anim.AnimationUtils;

import app.focus.ThreeArgRecompose;
import app.focus.TwoArgRecompose;
import app.nav.FocusChild;
import app.nav.NavController;
import app.nav.NavDestination;
import app.nav.NavHostLambda;
import app.navigation.HomeRoute;
import app.navigation.MoviesRoute;
import app.navigation.Screen;
import app.navigation.SeriesRoute;
import app.navigation.SettingsRoute;
import app.navigation.TvRoute;
import app.ui.ColorScheme;
import app.ui.ColorsLocal;
import app.ui.NavigationBarKt;
import app.ui.compose.ComposeScreensKt;
import app.ui.util.AppUtils;
import app.util.ComposeUtils;

import collection.CollectionListsKt;
import collection.ListUtils;

import core.Triple;

import lambdas.ComposableLambdaFactory;

import modifier.Modifier;

import runtime.ComposeHelpers;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.CompositionLocal;
import runtime.RecomposeScope;
import runtime.State;

import java.util.List;

public abstract class NavigationScreensKt {
    // Navigation tabs: route, icon and label string resource
    public static final List tabs = CollectionListsKt.listOf(new Triple[]{new Triple(HomeRoute.INSTANCE, ComposeUtils.getHomeIcon(), 2131886341), new Triple(TvRoute.INSTANCE, AnimationUtils.getTvIcon(), 2131886339), new Triple(MoviesRoute.INSTANCE, AnimationUtils.getMoviesIcon(), 2131886337), new Triple(SeriesRoute.INSTANCE, ComposeScreensKt.gridViewIcon(), 2131886340), new Triple(SettingsRoute.INSTANCE, AppUtils.getSettingsIcon(), 2131886343)});

    public static final void TabContent(final String selectedTabRoute, final NavHostLambda navHostLambda, final Modifier modifier, Composer composer, final int i) {
        int i2;
        // The integer group key must stay stable and unique, because Compose uses it to match this
        // group across recompositions.
        composer.startRestartGroup(-1113433597);
        // Each parameter has a 3-bit slot in the change mask: bits 1-3 for selectedTabRoute, 4-6
        // for navHostLambda and 7-9 for modifier. A slot the caller left at 0 is filled by asking
        // the composer, where 4, 32 and 256 mean changed and 2, 16 and 128 mean unchanged.
        if ((i & 14) == 0) {
            i2 = (composer.changed(selectedTabRoute) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= composer.changedInstance(navHostLambda) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= composer.changed(modifier) ? 256 : 128;
        }
        // The mask 731 keeps the changed and unchanged bits of all three slots. A result of 146
        // (2+16+128) means every argument is known to be unchanged, so the body is skipped
        // whenever the composer allows skipping.
        if ((i2 & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Narrow screens get a taller bar with larger icons and text
            boolean z2 = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.a)).screenWidthDp < 600;
            // Example: a screen 400 dp wide takes 80, 26 and 11, while a screen 960 dp wide takes
            // 64, 22 and 10.
            float f = z2 ? 80 : 64;
            float f2 = z2 ? 26 : 22;
            long color = d_2.F(z2 ? 11 : 10);
            CompositionLocal colorScheme = ColorsLocal.current;
            long j = ((ColorScheme) composer.consume(colorScheme)).navigationContainer;
            // The bar takes its two colors from the current ColorScheme's navigationContainer and
            // navigationContent values.
            NavigationBarKt.NavigationBar(c_2.e(c_2.d(modifier, 1.0f), f), j, ((ColorScheme) composer.consume(colorScheme)).navigationContent, 0, null, ComposableLambdaFactory.composableLambda(-1966757636, composer, new TabBarContent(selectedTabRoute, navHostLambda, f2, color)), composer, 199680);
        }
        // When a restart scope exists, its block re-invokes TabContent with the same arguments and
        // flags.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ThreeArgRecompose(selectedTabRoute, navHostLambda, modifier, i, 22);
        }
    }

    public static final void ChannelScreen(NavController navController, String channelId, Composer composer, int i) {
        composer.startRestartGroup(-1621746063);
        composer.startReplaceableGroup(-120375203);
        // Collects the NavController's current destination as Compose state, so the screen
        // recomposes after each navigation.
        State currentDestination = ComposeHelpers.collectAsState(navController.currentDestination, null, null, composer, 56, 2);
        composer.end(false);
        FocusChild value = (FocusChild) currentDestination.getValue();
        NavDestination destination;
        String str;
        // The route stays null while there is no current entry or destination.
        if (value != null && (destination = value.destination) != null) {
            str = destination.route;
        } else {
            str = null;
        }
        boolean zS = ListUtils.contains((Iterable) Screen.routeList, str);
        // In Android's Configuration, orientation value 1 is ORIENTATION_PORTRAIT.
        boolean z = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.a)).orientation == 1;
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
        composer.startReplaceGroup(1942442313);
        Object objG2 = composer.rememberedValue();
        // The isTelevision result is computed once for this position in the composition and
        // remembered, so recompositions reuse it.
        if (objG2 == ComposerCompanion.Empty) {
            objG2 = android.support.v4.media.session.b_2.isTelevision(context);
            composer.updateRememberedValue(objG2);
        }
        boolean zBooleanValue = ((Boolean) objG2).booleanValue();
        composer.end(false);
        // The NavHostLambda wrapping navController is created anew on each recomposition.
        AppUtils.ThemedSurface(null, false, ComposableLambdaFactory.composableLambda(538644312, composer, new ChannelScreenContent(z, zS, str, new NavHostLambda(navController, 17), zBooleanValue, navController, channelId)), composer, 384, 3);
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TwoArgRecompose(i, navController, channelId, 19);
        }
    }
}
