package app.fonts;

/**
 * Levels rise in order: 0, 2, 6, 12.
 */
public abstract class Elevations {
    public static final float elevationLevel0;
    public static final float elevationLevel1;
    public static final float elevationLevel2;
    public static final float elevationLevel3;
    /** Width in dp of the border around a focused item. */
    public static final float focusBorder;

    static {
        elevationLevel0 = 0;
        elevationLevel1 = 2;
        elevationLevel2 = 6;
        elevationLevel3 = 12;
        focusBorder = 2;
    }
}
