/*
 * Two-value enum naming the legacy and extended dialog styles.
 */
package com.amazon.appstore.prompt;

public enum DialogStyle {
	LEGACY, EXTENDED;

	private DialogStyle() {
	}
}
