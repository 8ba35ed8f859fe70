/*
 * Stand-in for a piece of the Amazon Appstore SDK, which no registry serves: holds the queue
 * into which BinderStub puts each result the Appstore sends back.
 */
package com.amazon.appstore.ipc;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class ResultHolder {
    public final BlockingQueue queue = new LinkedBlockingQueue();
}
