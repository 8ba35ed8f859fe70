/*
 * Dialog click listener bound to one prompt and one fixed choice index. A click selects that
 * stored index, ignoring which button was pressed, but only while the prompt is active.
 */
package com.amazon.appstore.prompt;

import android.content.DialogInterface;

public final class PromptActionListener implements DialogInterface.OnClickListener {
	public final PromptBase prompt;
	public final int which;

	public PromptActionListener(PromptBase basePrompt, int choice) {
		prompt = basePrompt;
		which = choice;
	}

	@Override
	public final void onClick(DialogInterface dialog, int button) {
		PromptBase currentPrompt = prompt;
		if (currentPrompt.isActive()) {
			currentPrompt.select(which);
		}
	}
}
