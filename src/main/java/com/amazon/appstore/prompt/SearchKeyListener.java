/*
 * Dialog key listener that returns true, consuming the event, only for key code 84; every other
 * key passes through.
 */
package com.amazon.appstore.prompt;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class SearchKeyListener implements DialogInterface.OnKeyListener {
	// Consumes the search key (KeyEvent.KEYCODE_SEARCH)
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == 84;
	}
}
