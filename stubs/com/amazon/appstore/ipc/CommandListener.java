/*
 * Stand-in for a piece of the Amazon Appstore SDK, which no registry serves: the listener
 * a command reports to. Only what the app's copies of the SDK name is here.
 */
package com.amazon.appstore.ipc;

public interface CommandListener {
}
