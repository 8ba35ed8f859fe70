/*
 * PromptBase subclass that keeps its content and reports a fixed expiration of 31536000. On
 * dismiss, it acts only when the content title matches one of two fixed titles, compared ignoring
 * case, and any exception raised there is swallowed.
 */
package com.amazon.appstore.prompt;

public final class RequiredPrompt extends PromptBase {
	public final PromptContent info;

	@Override
	public final long getExpiration() {
		return 31536000L;
	}

	public RequiredPrompt(PromptContent content) {
		super(content);
		info = content;
	}

	@Override
	public final void dismiss() {
		PromptContent localInfo = info;
		if (("Amazon Appstore required".equalsIgnoreCase(localInfo.title)) ||
				("Amazon Appstore Update Required".equalsIgnoreCase(localInfo.title))) {
			try {
				throw(null);
			} catch (Exception ignore) {
			}
		}
	}

	@Override
	public final String toString() {
		return "a";
	}
}
