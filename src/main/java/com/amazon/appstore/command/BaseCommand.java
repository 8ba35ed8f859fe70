/*
 * Abstract command contract: subclasses supply execute, finish and getBundle, sharing a
 * ResponseHolder and a nullable listener as protected state.
 */
package com.amazon.appstore.command;

import com.amazon.appstore.ipc.CommandListener;

public abstract class BaseCommand {
	private final static String TAG = "a";

	protected ResponseHolder bundle = new ResponseHolder();
	protected CommandListener listener = null;

	public BaseCommand()
	{
	}

	public abstract ResponseHolder getBundle();

	public abstract void execute();

	public abstract void finish();
}
