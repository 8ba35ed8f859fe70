package app.ui.styles;

import androidx.recyclerview.widget.d0_2;

import h0.o_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that runs the callback once. It never suspends and always completes with Unit.
 */
public final class CallbackSuspendLambda extends SuspendLambda implements Function2 {
    public final o_2 callback;
    public Object receiver;

    public CallbackSuspendLambda(o_2 callback, Continuation frame) {
        super(2, frame);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation frame) {
        // A fresh instance is made for every start, so the receiver scope is never shared between
        // runs.
        CallbackSuspendLambda callbackSuspendLambda = new CallbackSuspendLambda(this.callback, frame);
        callbackSuspendLambda.receiver = obj;
        return callbackSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CallbackSuspendLambda callbackSuspendLambda = (CallbackSuspendLambda) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body runs synchronously here. Its result is ignored, and Unit is always returned.
        callbackSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        d0_2.c0(obj);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        o_2 callback = this.callback;
        // Failures of the callback are caught and not rethrown
        try {
            callback.b();
        } catch (Throwable throwable) {
            d0_2.j(throwable);
        }
        return Unit.INSTANCE;
    }
}
