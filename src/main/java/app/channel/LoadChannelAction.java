package app.channel;

import androidx.recyclerview.widget.d0_2;
import app.nav.NavController;
import app.navigation.PlayerRoute;
import continuation.SuspendLambda;
import core.Unit;
import coroutine.Continuation;
import functions.Action2;
import intrinsics.CoroutineSingletons;

/**
 * Coroutine body that builds the player route for $channelId and navigates $repository to it.
 */
public final class LoadChannelAction extends SuspendLambda implements Action2 {
    public final String $channelId;
    public final NavController $repository;

    public LoadChannelAction(NavController navController, String str, Continuation continuation) {
        super(2, continuation);
        this.$repository = navController;
        this.$channelId = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy for each call and runs it at once. The body never suspends, so the
        // result is always Unit.
        LoadChannelAction loadAction = (LoadChannelAction) create((kotlinx.coroutines.P_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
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
        d0_2.c0(obj);
        String route = PlayerRoute.playerRoute.buildPath(this.$channelId);
        NavController.navigate(this.$repository, route, null, 6);
        return Unit.INSTANCE;
    }
}
