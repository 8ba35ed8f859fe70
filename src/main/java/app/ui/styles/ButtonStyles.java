/*
 * Holds two static a_2 constants, filled and outlined, each pairing an int key with a StyleContent
 * entry.
 */
package app.ui.styles;

import Y.a_2;

public abstract class ButtonStyles {
    public static final a_2 filledStyle = new a_2(-838785083, StyleContent.filledContent, false);
    public static final a_2 outlinedStyle = new a_2(1402272302, StyleContent.outlinedContent, false);
}
