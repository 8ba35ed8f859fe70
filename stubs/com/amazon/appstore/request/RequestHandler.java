/*
 * Stand-in for a piece of the Amazon Appstore SDK, which no registry serves: a handler of
 * requests.
 */
package com.amazon.appstore.request;

public interface RequestHandler {
    void handle(Request request);
}
