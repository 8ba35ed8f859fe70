/*
 * Handles prompt requests as a component; handle casts each request to PromptRequest, and class
 * loading creates one named logger.
 */
package com.amazon.appstore.prompt;

public final class PromptManagerImpl implements Prompt, com.amazon.appstore.core.Component {
	static {
		new com.amazon.appstore.logging.Logger("PromptManagerImpl");
	}

	@Override
	public final void handle(com.amazon.appstore.request.Request monitor) {
		PromptRequest request = (PromptRequest) monitor;
		throw(null);
	}

	@Override
	public final void release() {
		throw(null);
	}
}
