/*
 * Keeps the state of a suspended ScrollOwner.capture call: constraints, owner, state, index and
 * label. On resume, invokeSuspend stores the result, sets the sign bit of resultFlags and calls
 * capture again with this object and null for the other two arguments.
 */
package app.scroll.capture;

import continuations.ContinuationImpl;

import units.Size;

/** Continuation state for ScrollOwner.capture. */
public final class OwnerScrollContinuation extends ContinuationImpl {
    public Size constraints;
    public Object result;
    public ScrollOwner owner;
    public Object state;
    public int index;

    public int label;
    public int resultFlags;
    public final ScrollOwner receiver;

    public OwnerScrollContinuation(ScrollOwner owner, ContinuationImpl continuation) {
        super(continuation);
        this.receiver = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return ScrollOwner.capture(receiver, null, null, this);
    }
}
