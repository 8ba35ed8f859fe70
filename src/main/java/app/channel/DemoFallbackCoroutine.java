/*
 * Coroutine body that shows the text "Using demo channel list", then starts ComposeMainActivity in
 * a fresh task and finishes the pairing activity. create copies the activity into a new instance
 * for each run, and invoke builds that instance and calls invokeSuspend directly. The body never
 * suspends, so every call returns Unit.
 */
package app.channel;

import android.content.Intent;
import android.widget.Toast;

import com.galvatix.iptv.ComposeMainActivity;
import com.galvatix.iptv.PairingActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DemoFallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PairingActivity activity;

   public DemoFallbackCoroutine(PairingActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new DemoFallbackCoroutine(this.activity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      DemoFallbackCoroutine coroutine = (DemoFallbackCoroutine)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      PairingActivity pairingActivity = this.activity;
      Toast.makeText(pairingActivity, "Using demo channel list", 0).show();
      Intent intent = new Intent(pairingActivity, ComposeMainActivity.class);
      // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
      intent.setFlags(268468224);
      pairingActivity.startActivity(intent);
      // finish() comes after startActivity, so the pairing screen closes only once the next
      // activity has been requested.
      pairingActivity.finish();
      return Unit.INSTANCE;
   }
}
