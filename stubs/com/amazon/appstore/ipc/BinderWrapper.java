/*
 * Stand-in for a piece of the Amazon Appstore SDK, which no registry serves: a proxy holding
 * the binder of a result that lives in the Appstore's process.
 */
package com.amazon.appstore.ipc;

import android.os.IBinder;

public final class BinderWrapper {
    public IBinder binder;
}
