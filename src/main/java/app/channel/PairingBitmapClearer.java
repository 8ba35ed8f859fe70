/*
 * Coroutine body that stores its captured bitmap in the pairing activity's secondaryBitmapState.
 * invoke makes a new instance carrying the same activity and bitmap and runs its body straight
 * away. The body never suspends, so each call returns Unit.
 */
package app.channel;

import android.graphics.Bitmap;

import com.galvatix.iptv.PairingActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PairingBitmapClearer extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PairingActivity activity;
   public final Bitmap bitmap;

   public PairingBitmapClearer(PairingActivity activity, Bitmap bitmap, Continuation completion) {
      super(2, completion);
      this.activity = activity;
      this.bitmap = bitmap;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new PairingBitmapClearer(this.activity, this.bitmap, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      PairingBitmapClearer coroutine = (PairingBitmapClearer)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The bitmap captured at construction is written exactly as it is, null included; setting
      // this state is the body's only effect.
      this.activity.secondaryBitmapState.setValue(this.bitmap);
      return Unit.INSTANCE;
   }
}
