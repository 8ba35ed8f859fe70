/*
 * Enum of three prompt action constants: DEFAULT, HELP and DEEPLINK.
 */
package com.amazon.appstore.prompt;

public enum PromptAction {
	DEFAULT, HELP, DEEPLINK
}
