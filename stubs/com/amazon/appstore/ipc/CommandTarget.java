/*
 * Stand-in for a piece of the Amazon Appstore SDK, which no registry serves: the command
 * BinderStub answers for (its name, label, extras and the context whose package it reports).
 */
package com.amazon.appstore.ipc;

import android.content.Context;

import java.util.Map;

public abstract class CommandTarget {
    public final Context context;

    public CommandTarget(Context context) {
        this.context = context;
    }

    public static Context getContext(CommandTarget target) {
        return target.context;
    }

    public abstract String getName();

    public abstract String getLabel();

    public abstract Map getExtras();
}
