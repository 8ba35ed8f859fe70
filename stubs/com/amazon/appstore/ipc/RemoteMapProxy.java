/*
 * Stand-in for a piece of the Amazon Appstore SDK, which no registry serves: the proxy of a
 * SuccessResult that lives in the Appstore's process, holding its binder.
 */
package com.amazon.appstore.ipc;

import android.os.IBinder;

import com.amazon.appstore.remote.SuccessResult;

public final class RemoteMapProxy implements SuccessResult {
    public IBinder binder;
}
