/*
 * Singleton MotionDurationScale coroutine context element. Its fold, get, minusKey and plus use
 * the default Element behaviour, so it combines with other contexts like any single element.
 */
package app.scroll.capture;

import androidx.compose.ui.MotionDurationScale;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;

import kotlin.jvm.functions.Function2;

/** Context element whose float value is always zero. */
public final class EmptyContext implements MotionDurationScale {

    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public Object fold(Object initial, Function2 action2) {
        return Element.DefaultImpls.fold(this, initial, action2);
    }

    @Override
    public Element get(CoroutineContext.Key key) {
        return Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public float getScaleFactor() {
        // Compose scales animation durations by this factor, so zero makes them take no time.
        return 0f;
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return Element.DefaultImpls.plus(this, coroutineContext);
    }

}
