/*
 * Holds six static a_2 constants, each pairing an int key with a StyleContent entry. Three are set
 * by inline initializers and three in the static block; Java runs these in textual order, once at
 * class load.
 */
package app.ui.styles;

import Y.a_2;

public abstract class FabStyles {
    public static final a_2 disabledStyle;
    public static final a_2 focusedStyle;
    public static final a_2 pressedStyle;
    public static final a_2 primaryStyle = new a_2(-1570318593, StyleContent.primaryContent, false);
    public static final a_2 secondaryStyle = new a_2(1904131267, StyleContent.secondaryContent, false);
    public static final a_2 tertiaryStyle = new a_2(-2045934637, StyleContent.tertiaryContent, false);

    static {
        // Reading StyleContent fields triggers that class's initialization first, so its entries
        // exist before they are wrapped.
        StyleContent disabledContent = StyleContent.disabledContent;
        disabledStyle = new a_2(-1814935216, disabledContent, false);
        StyleContent focusedContent = StyleContent.focusedContent;
        focusedStyle = new a_2(1397091326, focusedContent, false);
        StyleContent pressedContent = StyleContent.pressedContent;
        pressedStyle = new a_2(53174141, pressedContent, false);
    }
}
