/*
 * Stand-in for a piece of the Amazon Appstore SDK, which no registry serves: a request
 * handed to a RequestHandler.
 */
package com.amazon.appstore.request;

public abstract class Request {
}
