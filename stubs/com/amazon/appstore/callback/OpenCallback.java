/*
 * Stand-in for a piece of the Amazon Appstore SDK, which no registry serves: one result the
 * Appstore sent back, queued by BinderStub with the caller's uid.
 */
package com.amazon.appstore.callback;

import com.amazon.appstore.ipc.BinderHolder;
import com.amazon.appstore.ipc.BinderWrapper;
import com.amazon.appstore.remote.FailureResult;
import com.amazon.appstore.remote.SuccessResult;

public final class OpenCallback {
    public BinderHolder decisionResult;
    public BinderWrapper exceptionResult;
    public FailureResult failureResult;
    public SuccessResult successResult;
    public int callingUid;
}
