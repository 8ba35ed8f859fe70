/*
 * Stand-in for a piece of the Amazon Appstore SDK, which no registry serves: the request
 * that asks for a prompt.
 */
package com.amazon.appstore.prompt;

import com.amazon.appstore.request.Request;

public abstract class PromptRequest extends Request {
}
