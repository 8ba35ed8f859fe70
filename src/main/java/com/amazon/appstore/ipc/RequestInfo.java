/*
 * Plain mutable record of a request's code, success flag and timestamp.
 */
package com.amazon.appstore.ipc;

public final class RequestInfo {
	public int code;
	public boolean success;
	public long timestamp;
}
