/*
 * Coroutine block that navigates to the player screen for one channel id. The body never suspends:
 * invokeSuspend builds the route through PlayerRoute, calls navigate on the stored NavController,
 * and completes.
 */
package app.channel;

import androidx.navigation.NavController;
import app.navigation.PlayerRoute;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadChannelAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $channelId;
    public final NavController $repository;

    public LoadChannelAction(NavController navController, String str, Continuation continuation) {
        super(2, continuation);
        this.$repository = navController;
        this.$channelId = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create makes a fresh copy bound to the given continuation, so each launch runs with its
        // own state.
        LoadChannelAction loadAction = (LoadChannelAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result can be dropped and Unit returned because invokeSuspend always finishes with
        // Unit.
        loadAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadChannelAction(this.$repository, this.$channelId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure the coroutine was resumed with before any navigation happens.
        ResultKt.throwOnFailure(obj);
        String route = PlayerRoute.Companion.getPlayerRoute().buildPath(this.$channelId);
        // Passing null options and null navigator extras makes the navigation use the defaults.
        this.$repository.navigate(route, null, null);
        return Unit.INSTANCE;
    }
}
