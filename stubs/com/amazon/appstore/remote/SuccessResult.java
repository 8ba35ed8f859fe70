/*
 * Stand-in for a piece of the Amazon Appstore SDK, which no registry serves: a command's
 * SuccessResult as the Appstore sends it back.
 */
package com.amazon.appstore.remote;

public interface SuccessResult {
}
