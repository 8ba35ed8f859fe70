/*
 * Derives a size bound for a line count from the measured heights of a one-line and a two-line
 * sample text, on the basis that each further line adds the same amount. The two heights are
 * measured once and cached in minWidth and widthStep. computeWidth then builds new constraints
 * from the incoming ones, with that value in the third slot.
 */
package app.text.measure;

import app.ui.compose.IconsUtil;

import fonts.TextStyle;

import app.ui.util.AppUtils;

import paragraph.AnimationUtils;

import typography.FontResolver;

import units.ConstraintBounds;
import units.Constraints;
import units.DensityScope2;

/** Computes a bound for a number of lines from measurements of one and two lines of text. */
public final class WidthMeasurer {

    public final Constraints constraints;
    public final FontResolver resolver;
    public final DensityScope2 density;
    public final TextStyle textStyle;
    public final FontResolver fontFamilyResolver;
    public float widthStep;
    /**
     * Both cached values stay NaN until the first computeWidth call measures them.
     */
    public float minWidth;
    public static WidthMeasurer cachedInstance;

    public WidthMeasurer(Constraints constraints, FontResolver resolver, DensityScope2 density, TextStyle textStyle) {
        this.constraints = constraints;
        this.resolver = resolver;
        this.density = density;
        this.textStyle = textStyle;
        // The font resolver used for measuring is derived once, here, from resolver and
        // constraints.
        this.fontFamilyResolver = AppUtils.resolveTextStyle(resolver, constraints);
        this.widthStep = Float.NaN;
        this.minWidth = Float.NaN;
    }

    /** The one- and two-line measurements are taken on the first call and reused afterwards. */
    public final long computeWidth(final int maxLines, final long constraints) {
        float w1 = this.minWidth;
        float step = this.widthStep;
        if (Float.isNaN(w1) || Float.isNaN(step)) {
            w1 = AnimationUtils.measureText(LogTags.prefix, fontFamilyResolver,
                IconsUtil.createMaxConstraints(0, 0, 0xF), density, textStyle, null, 1, 0x60).height();
            float w2 = AnimationUtils.measureText(LogTags.header, fontFamilyResolver,
                IconsUtil.createMaxConstraints(0, 0, 0xF), density, textStyle, null, 2, 0x60).height();
            // Height added by each extra line. For example, w1 = 40 and w2 = 70 give step 30.
            step = w2 - w1;
            this.minWidth = w1;
            this.widthStep = step;
        }
        int width;
        if (maxLines != 1) {
            // With w1 = 20, step 18 and maxLines 4 this gives round(18*3 + 20) = 74, clamped to at
            // most maxWidth. maxLines 0 gives 2, and a negative result becomes 0.
            width = Math.round(step * (maxLines - 1) + w1);
            if (width < 0) width = 0;
            int maxW = ConstraintBounds.maxWidth(constraints);
            if (width > maxW) width = maxW;
        } else {
            // For one line the measurement is not used; the value comes from
            // ConstraintBounds.singleLineWidth.
            width = ConstraintBounds.singleLineWidth(constraints);
        }
        return IconsUtil.createConstraints(
            ConstraintBounds.minWidth(constraints),
            ConstraintBounds.minHeight(constraints),
            width,
            ConstraintBounds.maxWidth(constraints));
    }
}
