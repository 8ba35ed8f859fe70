/*
 * Coroutine body that shows the toast text "Network error — try again" over the pairing activity.
 * invoke creates a fresh copy through create and runs invokeSuspend at once. The body never
 * suspends, so each call returns Unit.
 */
package app.channel;

import android.widget.Toast;

import com.galvatix.iptv.PairingActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class NetworkErrorToast extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PairingActivity activity;

   public NetworkErrorToast(PairingActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value argument is ignored; only the activity carries over to the new instance.
      return new NetworkErrorToast(this.activity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      NetworkErrorToast coroutine = (NetworkErrorToast)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Toast.makeText(this.activity, "Network error — try again", 0).show();
      return Unit.INSTANCE;
   }
}
