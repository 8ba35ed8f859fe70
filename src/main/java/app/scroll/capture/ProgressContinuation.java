/*
 * Keeps the state of a suspended ChannelCombineFlow.emitProgress call. On resume, invokeSuspend
 * stores the result, sets the sign bit of label itself, and calls emitProgress again with 0f and
 * this object.
 */
package app.scroll.capture;

import continuations.ContinuationImpl;

/** Continuation state for ChannelCombineFlow.emitProgress. */
public final class ProgressContinuation extends ContinuationImpl {
    public ChannelCombineFlow owner;
    public Object result;

    public int label;
    public final ChannelCombineFlow receiver;

    public ProgressContinuation(ChannelCombineFlow channelCombineFlow, ContinuationImpl continuation) {
        super(continuation);
        this.receiver = channelCombineFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return receiver.emitProgress(0f, this);
    }
}
