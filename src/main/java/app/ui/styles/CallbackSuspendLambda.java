/*
 * A coroutine lambda that, when run, asks its FocusRequester for focus once and swallows any
 * exception. create builds a fresh copy carrying the receiver scope. invoke builds such a copy and
 * runs invokeSuspend on it directly, returning Unit. The body has no suspension point, so it
 * finishes before invoke returns.
 */
package app.ui.styles;

import kotlin.ResultKt;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CallbackSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FocusRequester callback;
    public Object receiver;

    public CallbackSuspendLambda(FocusRequester callback, Continuation frame) {
        super(2, frame);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation frame) {
        // A new instance per call keeps the receiver from being shared between invocations.
        CallbackSuspendLambda callbackSuspendLambda = new CallbackSuspendLambda(this.callback, frame);
        callbackSuspendLambda.receiver = obj;
        return callbackSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CallbackSuspendLambda callbackSuspendLambda = (CallbackSuspendLambda) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Unit is passed as the result argument, so throwOnFailure in invokeSuspend has nothing to
        // rethrow.
        callbackSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when obj is a Result failure, which cannot happen on the invoke path.
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        FocusRequester callback = this.callback;
        // Failures of the callback are caught and not rethrown
        try {
            callback.requestFocus();
        } catch (Throwable throwable) {
            ResultKt.createFailure(throwable);
        }
        return Unit.INSTANCE;
    }
}
