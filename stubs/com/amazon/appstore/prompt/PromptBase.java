/*
 * Stand-in for a piece of the Amazon Appstore SDK, which no registry serves: the base of a
 * prompt dialog. It is active until a choice is selected or it is dismissed.
 */
package com.amazon.appstore.prompt;

public abstract class PromptBase {
    public final PromptContent content;
    public boolean active = true;
    public int choice = -1;

    public PromptBase(PromptContent content) {
        this.content = content;
    }

    public abstract long getExpiration();

    public boolean isActive() {
        return active;
    }

    public void select(int choice) {
        this.choice = choice;
        active = false;
    }

    public void dismiss() {
        active = false;
    }
}
