/*
 * Stand-in for a piece of the Amazon Appstore SDK, which no registry serves: the text of a
 * prompt, of which the app's copies read the title.
 */
package com.amazon.appstore.prompt;

public final class PromptContent {
    public final String title;

    public PromptContent(String title) {
        this.title = title;
    }
}
