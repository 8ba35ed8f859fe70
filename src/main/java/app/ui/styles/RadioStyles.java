/*
 * Holds seven static a_2 constants, each pairing an int key with a content object. errorStyle
 * alone takes the ErrorContent singleton, while every other constant takes a StyleContent field.
 */
package app.ui.styles;

import Y.a_2;

public abstract class RadioStyles {
    public static final a_2 activeStyle;
    public static final a_2 errorStyle;
    public static final a_2 hoveredStyle;
    public static final a_2 inactiveStyle;
    public static final a_2 loadingStyle;
    /**
     * These inline initializers run before the static block, since static initialization follows
     * textual order.
     */
    public static final a_2 selectedStyle = new a_2(-1022877696, StyleContent.selectedContent, false);
    public static final a_2 unselectedStyle = new a_2(1154204635, StyleContent.unselectedContent, false);

    static {
        // ErrorContent.INSTANCE is one shared object, so errorStyle wraps that singleton and not a
        // new instance.
        ErrorContent errorContent = ErrorContent.INSTANCE;
        errorStyle = new a_2(492700136, errorContent, false);
        StyleContent hoveredContent = StyleContent.hoveredContent;
        hoveredStyle = new a_2(479434784, hoveredContent, false);
        StyleContent activeContent = StyleContent.activeContent;
        activeStyle = new a_2(1580704117, activeContent, false);
        StyleContent inactiveContent = StyleContent.inactiveContent;
        inactiveStyle = new a_2(-940584487, inactiveContent, false);
        StyleContent loadingContent = StyleContent.loadingContent;
        loadingStyle = new a_2(2013908068, loadingContent, false);
    }
}
