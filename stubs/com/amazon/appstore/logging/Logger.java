/*
 * Stand-in for a piece of the Amazon Appstore SDK, which no registry serves: its tagged
 * logger, writing to android.util.Log.
 */
package com.amazon.appstore.logging;

import android.util.Log;

public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.d(tag, message);
    }
}
