package app.scroll.capture;

import androidx.leanback.widget.Z_2;

import animation.FloatContext;

import coroutines.CoroutineContext;
import coroutines.Element;
import coroutines.Key;

import functions.Action2;

/** Context element whose float value is always zero. */
public final class EmptyContext implements FloatContext {

    /**
     * One shared instance. The class holds no state.
     */
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public Object fold(Object initial, Action2 action2) {
        return Z_2.m(this, initial, action2);
    }

    @Override
    public Element get(Key key) {
        return Z_2.n(this, key);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return Z_2.v(this, key);
    }

    @Override
    public float getDefaultFloat() {
        return 0f;
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        // The argument order is reversed here: the incoming context goes first and this instance
        // second.
        return Z_2.w(coroutineContext, this);
    }

}
