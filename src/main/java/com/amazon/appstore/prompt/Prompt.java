/*
 * Marker interface: a Prompt is a RequestHandler that adds no members.
 */
package com.amazon.appstore.prompt;

public abstract interface Prompt extends com.amazon.appstore.request.RequestHandler {
}
