/*
 * Enum of two prompt failure reasons: incompatibility and an elapsed expiration duration.
 */
package com.amazon.appstore.prompt;

public enum PromptFailure {
	NOT_COMPATIBLE, EXPIRATION_DURATION_ELAPSED
}
