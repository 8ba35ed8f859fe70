/*
 * Binder endpoint that plays one of two roles fixed at construction: a command that answers
 * queries about a CommandTarget, or a result callback that feeds a ResultHolder's queue. In the
 * callback role, transaction codes 1 to 4 each read a binder sent by the caller and turn it into a
 * typed result object. That object is the local one if the binder lives in this process, or else a
 * wrapper around the binder. The result is stored with the caller's uid in a new OpenCallback.
 * Codes 1 to 3 first make one synchronous call to that result before the OpenCallback is added to
 * holder.queue, while code 4 adds it at once.
 */
package com.amazon.appstore.ipc;

import com.amazon.appstore.callback.OpenCallback;

import com.amazon.appstore.ipc.BinderHolder;
import com.amazon.appstore.ipc.BinderWrapper;
import com.amazon.appstore.remote.FailureResult;
import com.amazon.appstore.ipc.RemoteCallbackProxy;
import com.amazon.appstore.ipc.RemoteMapProxy;
import com.amazon.appstore.remote.SuccessResult;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;
import java.util.concurrent.BlockingQueue;

public final class BinderStub extends Binder implements IInterface {
	/**
	 * 0 for the command role, 1 for the result-callback role; onTransact branches on it and casts
	 * target to match.
	 */
	public final int type;
	/**
	 * A ResultHolder when type is 1, a CommandTarget when type is 0; each constructor sets both
	 * together, so the casts in onTransact hold.
	 */
	public final Object target;

	public BinderStub(ResultHolder resultHolder) {
		super();
		type = 1;
		target = resultHolder;
		// Registering the descriptor lets queryLocalInterface in this process return this object
		// instead of a proxy.
		this.attachInterface(this, "com.amazon.venezia.command.ResultCallback");
	}

	public BinderStub(CommandTarget commandTarget) {
		super();
		type = 0;
		target = commandTarget;
		this.attachInterface(this, "com.amazon.venezia.command.Command");
	}

	@Override
	public final IBinder asBinder() {
		switch (this.type) {
			default:
				return this;
			case 1:
				return this;
		}
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		// Any type other than 0 takes the callback path; case 0 is empty, so it leaves the switch
		// and runs the command handling below.
		switch (this.type) {
			default:
				boolean handled = true;
				ResultHolder holder = (ResultHolder) this.target;
				Object result = null;
				switch (code) {
					default:
						// Unknown codes go to Binder's default handling, whose return value
						// becomes the result of this call.
						handled = super.onTransact(code, data, reply, flags);
						break;
					// IBinder.INTERFACE_TRANSACTION
					case 1598968902:
						reply.writeString("com.amazon.venezia.command.ResultCallback");
						break;
					case 3:
						// enforceInterface rejects the call with a SecurityException when the
						// caller's interface token differs from this descriptor.
						data.enforceInterface("com.amazon.venezia.command.ResultCallback");
						IBinder decisionBinder = data.readStrongBinder();
						if (decisionBinder != null) {
							// A binder from this process yields its local object if that is
							// already the expected type; otherwise a new wrapper holding the raw
							// binder is used, so later calls go through transact.
							result = decisionBinder.queryLocalInterface("com.amazon.venezia.command.DecisionResult");
							if ((result == null) || (!(result instanceof BinderHolder))) {
								result = new BinderHolder();
								((BinderHolder) result).binder = decisionBinder;
							} else {
								result = (BinderHolder) result;
							}
						}
						BlockingQueue decisionQueue = holder.queue;
						OpenCallback decisionCallback = new OpenCallback();
						decisionCallback.decisionResult = (BinderHolder) result;
						// Read during the incoming transaction, so this is the uid of the process
						// that delivered this result.
						decisionCallback.callingUid = Binder.getCallingUid();
						// Calls the result's first remote method once and discards its reply
						try {
							IBinder resultBinder = ((BinderHolder) result).binder;
							Parcel request = Parcel.obtain();
							Parcel response = Parcel.obtain();
							try {
								request.writeInterfaceToken("com.amazon.venezia.command.DecisionResult");
								// Flags 0 make this a synchronous call: the binder thread waits
								// for the remote reply before the callback is queued.
								resultBinder.transact(1, request, response, 0);
								response.readException();
								response.readString();
							} finally {
								// Recycling in finally returns both parcels to the pool even when
								// transact throws.
								response.recycle();
								request.recycle();
							}
						} catch (RemoteException ignore) {
						}
						// Reached after the call returns or throws RemoteException, so a remote
						// failure of that kind does not stop the callback being queued.
						decisionQueue.add(decisionCallback);
						// Writing no exception lets the caller's readException return normally.
						reply.writeNoException();
						break;
					case 4:
						data.enforceInterface("com.amazon.venezia.command.ResultCallback");
						IBinder exceptionBinder = data.readStrongBinder();
						if (exceptionBinder != null) {
							result = exceptionBinder.queryLocalInterface("com.amazon.venezia.command.ExceptionResult");
							if ((result == null) || (!(result instanceof BinderWrapper))) {
								result = new BinderWrapper();
								((BinderWrapper) result).binder = exceptionBinder;
							} else {
								result = (BinderWrapper) result;
							}
						}
						BlockingQueue exceptionQueue = holder.queue;
						OpenCallback exceptionCallback = new OpenCallback();
						exceptionCallback.exceptionResult = (BinderWrapper) result;
						exceptionCallback.callingUid = Binder.getCallingUid();
						// Unlike codes 1 to 3, no call is made on the received result before it is
						// queued.
						exceptionQueue.add(exceptionCallback);
						reply.writeNoException();
						break;
					case 2:
						data.enforceInterface("com.amazon.venezia.command.ResultCallback");
						IBinder failureBinder = data.readStrongBinder();
						if (failureBinder != null) {
							result = failureBinder.queryLocalInterface("com.amazon.venezia.command.FailureResult");
							// A local object is accepted as any FailureResult, while a remote
							// binder is wrapped in RemoteCallbackProxy.
							if ((result == null) || (!(result instanceof FailureResult))) {
								result = new RemoteCallbackProxy();
								((RemoteCallbackProxy) result).binder = failureBinder;
							} else {
								result = (FailureResult) result;
							}
						}
						BlockingQueue failureQueue = holder.queue;
						OpenCallback failureCallback = new OpenCallback();
						failureCallback.failureResult = (FailureResult) result;
						failureCallback.callingUid = Binder.getCallingUid();
						// Calls the result's first remote method once and discards its reply
						try {
							IBinder resultBinder = ((RemoteCallbackProxy) result).binder;
							Parcel request = Parcel.obtain();
							Parcel response = Parcel.obtain();
							try {
								request.writeInterfaceToken("com.amazon.venezia.command.FailureResult");
								resultBinder.transact(1, request, response, 0);
								response.readException();
								response.readString();
							} finally {
								response.recycle();
								request.recycle();
							}
						} catch (RemoteException ignore) {
						}
						failureQueue.add(failureCallback);
						reply.writeNoException();
						break;
					case 1:
						data.enforceInterface("com.amazon.venezia.command.ResultCallback");
						IBinder successBinder = data.readStrongBinder();
						if (successBinder != null) {
							result = successBinder.queryLocalInterface("com.amazon.venezia.command.SuccessResult");
							// A local SuccessResult is used as is, while a remote binder is
							// wrapped in RemoteMapProxy.
							if ((result == null) || (!(result instanceof SuccessResult))) {
								result = new RemoteMapProxy();
								((RemoteMapProxy) result).binder = successBinder;
							} else {
								result = (SuccessResult) result;
							}
						}
						BlockingQueue successQueue = holder.queue;
						OpenCallback successCallback = new OpenCallback();
						successCallback.successResult = (SuccessResult) result;
						successCallback.callingUid = Binder.getCallingUid();
						// Calls the result's first remote method once and discards its reply
						try {
							IBinder resultBinder = ((RemoteMapProxy) result).binder;
							Parcel request = Parcel.obtain();
							Parcel response = Parcel.obtain();
							try {
								request.writeInterfaceToken("com.amazon.venezia.command.SuccessResult");
								resultBinder.transact(1, request, response, 0);
								response.readException();
								response.readString();
							} finally {
								response.recycle();
								request.recycle();
							}
						} catch (RemoteException ignore) {
						}
						successQueue.add(successCallback);
						reply.writeNoException();
				}
				// Every case except default reports the transaction as handled.
				return handled;
			case 0:
		}
		boolean handled = true;
		CommandTarget commandTarget = (CommandTarget) this.target;
		// Code 2 returns the target's name, code 1 its label, code 3 its context's package name
		// and code 4 its extras map.
		switch (code) {
			default:
				handled = super.onTransact(code, data, reply, flags);
				break;
			// IBinder.INTERFACE_TRANSACTION
			case 1598968902:
				reply.writeString("com.amazon.venezia.command.Command");
				break;
			case 2:
				data.enforceInterface("com.amazon.venezia.command.Command");
				String name = commandTarget.getName();
				reply.writeNoException();
				reply.writeString(name);
				break;
			case 1:
				data.enforceInterface("com.amazon.venezia.command.Command");
				String label = commandTarget.getLabel();
				reply.writeNoException();
				reply.writeString(label);
				break;
			case 3:
				data.enforceInterface("com.amazon.venezia.command.Command");
				// The context comes from a static accessor on CommandTarget rather than an
				// instance method.
				String packageName = CommandTarget.getContext(commandTarget).getPackageName();
				reply.writeNoException();
				reply.writeString(packageName);
				break;
			case 4:
				data.enforceInterface("com.amazon.venezia.command.Command");
				Map extras = commandTarget.getExtras();
				reply.writeNoException();
				// writeMap writes each value of the extras map, so every value must be a type
				// Parcel can write.
				reply.writeMap(extras);
				break;
		}
		return handled;
	}
}
