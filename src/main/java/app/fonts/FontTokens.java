/*
 * Builds fixed text styling for a Compose UI: two font families from variable font resources, two
 * Material 3 Typography scales and six single TextStyles. buildVariableFont and
 * buildVariableFontAlt turn a FontWeight into a Font whose variable weight axis matches it, and
 * the families are lists of those Fonts. Every style passes through the private style helper,
 * which forwards size, weight, family, letter spacing and line height to FontBuilders.textStyle.
 * All fields are static finals set in declaration order during class initialisation, so the
 * families already exist when the Typography and TextStyle fields below use them.
 */
package app.fonts;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.material3.Typography;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontVariation;

import java.util.Arrays;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Two 15-style typography scales and some standalone text styles,
 * built on two variable font resources.
 */
public abstract class FontTokens {

    // ── Variable Font Loader ─────────────────────────────────────────────────

    public static final Font buildVariableFont(FontWeight fontWeight) {
        // The numeric weight read here feeds both the range check and the variation axis, so the
        // axis always equals the weight the Font is registered under; Normal gives 400 and Bold
        // gives 700.
        int value = fontWeight.getWeight();
        // Accepts 1 to 1000 inclusive: 1000 passes and 1001 fails. The family fields call this
        // during static initialisation, so a weight outside the range there would make loading
        // FontTokens fail with an initialisation error rather than yield a Font.
        if (value < 1 || value >= 1001) {
            // The message carries the rejected value, so a weight of 0 reports "Actual: 0".
            throw new IllegalArgumentException("'wght' value must be in [1, 1000]. Actual: " + value);
        }
        // A single variation setting carrying the requested weight
        FontVariation.Settings fontVariationSettings = new FontVariation.Settings(new FontVariation.Setting[]{FontVariation.INSTANCE.weight(value)});
        // The FontWeight is passed next to the settings because the two do different jobs: the
        // weight lets a FontFamily choose this Font when matching a requested weight, while the
        // settings decide how thick the variable font is actually drawn.
        return FontBuilders.resourceFont(2131296256, fontWeight, fontVariationSettings);
    }

    /**
     * Repeats buildVariableFont step for step, with the same range rule and the same single weight
     * setting, so a change to either method usually has to be made in both.
     */
    public static final Font buildVariableFontAlt(FontWeight fontWeight) {
        int value = fontWeight.getWeight();
        if (value < 1 || value >= 1001) {
            throw new IllegalArgumentException("'wght' value must be in [1, 1000]. Actual: " + value);
        }
        // A single variation setting carrying the requested weight
        FontVariation.Settings fontVariationSettings = new FontVariation.Settings(new FontVariation.Setting[]{FontVariation.INSTANCE.weight(value)});
        // The resource id passed here is the only difference from buildVariableFont, and it is
        // what sets PlusJakartaSans apart from FrauncesDisplay.
        return FontBuilders.resourceFont(2131296258, fontWeight, fontVariationSettings);
    }

    // ── Font Families ────────────────────────────────────────────────────────

    // Font resource 2131296256 at four weights
    private static final FontFamily FrauncesDisplay = FontFamilyKt.FontFamily(Arrays.asList(new Font[]{
        buildVariableFont(FontWeight.Companion.getNormal()),
        buildVariableFont(FontWeight.Companion.getMedium()),
        buildVariableFont(FontWeight.Companion.getSemiBold()),
        buildVariableFont(FontWeight.Companion.getBold())
    }));

    // Font resource 2131296258 at three weights
    private static final FontFamily PlusJakartaSans = FontFamilyKt.FontFamily(Arrays.asList(new Font[]{
        buildVariableFontAlt(FontWeight.Companion.getMedium()),
        buildVariableFontAlt(FontWeight.Companion.getSemiBold()),
        buildVariableFontAlt(FontWeight.Companion.getBold())
    }));

    // Predefined family used by monoStyle
    private static final FontFamily IBMPlexMonoSemiBold = FontFamily.Companion.getMonospace();

    // ── Private helpers ──────────────────────────────────────────────────────

    // Shorthand to reduce repetition
    private static TextStyle style(
            long fontSize,
            long lineHeight,
            FontWeight weight,
            FontFamily family,
            long letterSpacing,
            int lineHeightStyle
    ) {
        // The helper takes line height second, but it is passed on last. lineHeightStyle is not
        // passed on, and colour and every other property stay unspecified, so callers cannot set them.
        return FontBuilders.textStyle(
            fontSize,
            weight,
            family,
            letterSpacing,
            lineHeight
        );
    }

    // ── Display Styles (15-role scale) ───────────────────────────────────────

    public static final Typography displayStyles = new Typography(
        style(
            TextUnitKt.getSp(57),
            TextUnitKt.getSp(62),
            FontWeight.Companion.getExtraBold(),
            PlusJakartaSans,
            TextUnitKt.getSp(-1),
            0
        ),
        style(
            TextUnitKt.getSp(45),
            TextUnitKt.getSp(50),
            FontWeight.Companion.getBold(),
            PlusJakartaSans,
            TextUnitKt.getSp(-0.5),
            0
        ),
        style(
            TextUnitKt.getSp(36),
            TextUnitKt.getSp(42),
            FontWeight.Companion.getBold(),
            PlusJakartaSans,
            TextUnitKt.getSp(-0.25),
            0
        ),
        style(
            TextUnitKt.getSp(32),
            TextUnitKt.getSp(38),
            FontWeight.Companion.getSemiBold(),
            PlusJakartaSans,
            TextUnitKt.getSp(-0.25),
            0
        ),
        style(
            TextUnitKt.getSp(28),
            TextUnitKt.getSp(34),
            FontWeight.Companion.getSemiBold(),
            PlusJakartaSans,
            TextUnitKt.getSp(-0.15),
            0
        ),
        style(
            TextUnitKt.getSp(24),
            TextUnitKt.getSp(30),
            FontWeight.Companion.getSemiBold(),
            PlusJakartaSans,
            TextUnitKt.getSp(0),
            0
        ),
        style(
            TextUnitKt.getSp(22),
            TextUnitKt.getSp(28),
            FontWeight.Companion.getMedium(),
            PlusJakartaSans,
            TextUnitKt.getSp(0),
            0
        ),
        style(
            TextUnitKt.getSp(20),
            TextUnitKt.getSp(26),
            FontWeight.Companion.getMedium(),
            PlusJakartaSans,
            TextUnitKt.getSp(0.1),
            0
        ),
        style(
            TextUnitKt.getSp(18),
            TextUnitKt.getSp(24),
            FontWeight.Companion.getMedium(),
            PlusJakartaSans,
            TextUnitKt.getSp(0.1),
            0
        ),
        style(
            TextUnitKt.getSp(18),
            TextUnitKt.getSp(26),
            FontWeight.Companion.getNormal(),
            FrauncesDisplay,
            TextUnitKt.getSp(0.15),
            0
        ),
        style(
            TextUnitKt.getSp(16),
            TextUnitKt.getSp(22),
            FontWeight.Companion.getNormal(),
            FrauncesDisplay,
            TextUnitKt.getSp(0.15),
            0
        ),
        style(
            TextUnitKt.getSp(16),
            TextUnitKt.getSp(20),
            FontWeight.Companion.getNormal(),
            FrauncesDisplay,
            TextUnitKt.getSp(0.2),
            0
        ),
        style(
            TextUnitKt.getSp(18),
            TextUnitKt.getSp(24),
            FontWeight.Companion.getSemiBold(),
            FrauncesDisplay,
            TextUnitKt.getSp(0.1),
            0
        ),
        style(
            TextUnitKt.getSp(16),
            TextUnitKt.getSp(20),
            FontWeight.Companion.getMedium(),
            FrauncesDisplay,
            TextUnitKt.getSp(0.25),
            0
        ),
        style(
            TextUnitKt.getSp(16),
            TextUnitKt.getSp(18),
            FontWeight.Companion.getMedium(),
            FrauncesDisplay,
            TextUnitKt.getSp(0.25),
            0
        )
    );

    /**
     * Typography takes its fifteen styles by position, so the order fixes each role: display,
     * headline, title, body and label, each as large, medium and small. Each entry is a smaller
     * copy of the same position in displayStyles, with the same weight, family and letter spacing;
     * the first role, for example, is 57/62 sp there and 46/50 sp here. The first nine roles use
     * PlusJakartaSans and the last six use FrauncesDisplay. PlusJakartaSans has no 800 entry, so
     * the ExtraBold first role falls back to the Bold font through Compose's weight matching.
     */
    public static final Typography headlineStyles = new Typography(
        style(
            TextUnitKt.getSp(46),
            TextUnitKt.getSp(50),
            FontWeight.Companion.getExtraBold(),
            PlusJakartaSans,
            TextUnitKt.getSp(-1),
            0
        ),
        style(
            TextUnitKt.getSp(37),
            TextUnitKt.getSp(41),
            FontWeight.Companion.getBold(),
            PlusJakartaSans,
            TextUnitKt.getSp(-0.5),
            0
        ),
        style(
            TextUnitKt.getSp(30),
            TextUnitKt.getSp(35),
            FontWeight.Companion.getBold(),
            PlusJakartaSans,
            TextUnitKt.getSp(-0.25),
            0
        ),
        style(
            TextUnitKt.getSp(26),
            TextUnitKt.getSp(32),
            FontWeight.Companion.getSemiBold(),
            PlusJakartaSans,
            TextUnitKt.getSp(-0.25),
            0
        ),
        style(
            TextUnitKt.getSp(23),
            TextUnitKt.getSp(28),
            FontWeight.Companion.getSemiBold(),
            PlusJakartaSans,
            TextUnitKt.getSp(-0.15),
            0
        ),
        style(
            TextUnitKt.getSp(20),
            TextUnitKt.getSp(25),
            FontWeight.Companion.getSemiBold(),
            PlusJakartaSans,
            TextUnitKt.getSp(0),
            0
        ),
        style(
            TextUnitKt.getSp(18),
            TextUnitKt.getSp(24),
            FontWeight.Companion.getMedium(),
            PlusJakartaSans,
            TextUnitKt.getSp(0),
            0
        ),
        style(
            TextUnitKt.getSp(16),
            TextUnitKt.getSp(22),
            FontWeight.Companion.getMedium(),
            PlusJakartaSans,
            TextUnitKt.getSp(0.1),
            0
        ),
        style(
            TextUnitKt.getSp(15),
            TextUnitKt.getSp(20),
            FontWeight.Companion.getMedium(),
            PlusJakartaSans,
            TextUnitKt.getSp(0.1),
            0
        ),
        style(
            TextUnitKt.getSp(15),
            TextUnitKt.getSp(22),
            FontWeight.Companion.getNormal(),
            FrauncesDisplay,
            TextUnitKt.getSp(0.15),
            0
        ),
        style(
            TextUnitKt.getSp(14),
            TextUnitKt.getSp(19),
            FontWeight.Companion.getNormal(),
            FrauncesDisplay,
            TextUnitKt.getSp(0.15),
            0
        ),
        style(
            TextUnitKt.getSp(13),
            TextUnitKt.getSp(17),
            FontWeight.Companion.getNormal(),
            FrauncesDisplay,
            TextUnitKt.getSp(0.2),
            0
        ),
        style(
            TextUnitKt.getSp(15),
            TextUnitKt.getSp(20),
            FontWeight.Companion.getSemiBold(),
            FrauncesDisplay,
            TextUnitKt.getSp(0.1),
            0
        ),
        style(
            TextUnitKt.getSp(13),
            TextUnitKt.getSp(17),
            FontWeight.Companion.getMedium(),
            FrauncesDisplay,
            TextUnitKt.getSp(0.25),
            0
        ),
        style(
            TextUnitKt.getSp(13),
            TextUnitKt.getSp(15),
            FontWeight.Companion.getMedium(),
            FrauncesDisplay,
            TextUnitKt.getSp(0.25),
            0
        )
    );

    /**
     * 12 sp text on a 16 sp line leaves 4 sp of leading. FrauncesDisplay holds a Medium entry, so
     * this weight matches a font exactly instead of falling back.
     */
    public static final TextStyle captionStyle = style(
        TextUnitKt.getSp(12),
        TextUnitKt.getSp(16),
        FontWeight.Companion.getMedium(),
        FrauncesDisplay,
        TextUnitKt.getSp(0.25),
        0
    );

    /**
     * Shares size, weight and family with buttonStyle. The two differ only in line height, 17 sp
     * here against 18 sp, and in letter spacing, 0.25 sp here against 0.2 sp.
     */
    public static final TextStyle overlineStyle = style(
        TextUnitKt.getSp(14),
        TextUnitKt.getSp(17),
        FontWeight.Companion.getMedium(),
        FrauncesDisplay,
        TextUnitKt.getSp(0.25),
        0
    );

    /**
     * At 14 sp with an 18 sp line, this gives 4 sp of leading, one sp more than overlineStyle.
     */
    public static final TextStyle buttonStyle = style(
        TextUnitKt.getSp(14),
        TextUnitKt.getSp(18),
        FontWeight.Companion.getMedium(),
        FrauncesDisplay,
        TextUnitKt.getSp(0.2),
        0
    );

    /**
     * Uses the same size, line height and letter spacing as the eleventh role of displayStyles,
     * 16/22 sp with 0.15 sp, but Medium weight instead of Normal. Both weights are present in
     * FrauncesDisplay, so each resolves to its own font.
     */
    public static final TextStyle labelStyle = style(
        TextUnitKt.getSp(16),
        TextUnitKt.getSp(22),
        FontWeight.Companion.getMedium(),
        FrauncesDisplay,
        TextUnitKt.getSp(0.15),
        0
    );

    /**
     * Bold is one of the three weights PlusJakartaSans holds, so this 44 sp style on a 50 sp line
     * uses an exact font match. Letter spacing of 0 sp leaves the font's own spacing unchanged.
     */
    public static final TextStyle bodyStyle = style(
        TextUnitKt.getSp(44),
        TextUnitKt.getSp(50),
        FontWeight.Companion.getBold(),
        PlusJakartaSans,
        TextUnitKt.getSp(0),
        0
    );

    /**
     * The family here is the platform's generic monospace family rather than a resource font, so
     * the platform decides how Bold is rendered. The 4 sp of letter spacing adds 4 sp after each
     * character, about 11 percent of the 36 sp size.
     */
    public static final TextStyle monoStyle = style(
        TextUnitKt.getSp(36),
        TextUnitKt.getSp(40),
        FontWeight.Companion.getBold(),
        IBMPlexMonoSemiBold,
        TextUnitKt.getSp(4),
        0
    );
}
