/*
 * Dialog click listener whose action code, fixed at construction, decides what a click does to an
 * active prompt: 0 dismisses it, 1 selects choice 0, and any other value selects choice 1. An
 * inactive prompt is left unchanged.
 */
package com.amazon.appstore.prompt;

import android.content.DialogInterface;

public final class PromptChoiceListener implements DialogInterface.OnClickListener {
	public final int action;
	public final PromptBase prompt;

	public PromptChoiceListener(PromptBase basePrompt, int actions) {
		action = actions;
		prompt = basePrompt;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (action) {
			case 0:
				PromptBase dismissPrompt = prompt;
				if (dismissPrompt.isActive()) {
					dismissPrompt.dismiss();
				}
				return;
			case 1:
				PromptBase firstChoicePrompt = prompt;
				if (firstChoicePrompt.isActive()) {
					firstChoicePrompt.select(0);
				}
				return;
			// Any action other than 0 or 1, for example 2 or -1, ends up here.
			default:
				PromptBase secondChoicePrompt = prompt;
				if (secondChoicePrompt.isActive())
					secondChoicePrompt.select(1);
		}
	}
}
