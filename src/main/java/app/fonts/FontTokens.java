package app.fonts;

import app.text.Repository;

import app.ui.TextStyle;

import app.font.FontWeight;
import app.font.FontFamily;
import app.font.FontListFamily;
import app.font.Font;
import app.font.FontFamilies;
import app.font.FontVariation;
import app.font.FontVariationSettings;

import app.collections.ListUtils;

import androidx.leanback.transition.c_2;
import androidx.leanback.transition.d_2;

/**
 * Two 15-style typography scales and some standalone text styles,
 * built on two variable font resources.
 */
public abstract class FontTokens {

    // ── Variable Font Loader ─────────────────────────────────────────────────

    public static final Font buildVariableFont(FontWeight fontWeight) {
        int value = fontWeight.weight;
        // The bounds are inclusive: 1 and 1000 pass, while 0 and 1001 throw. Because the fonts are
        // built in static initializers below, a throw here fails initialization of this whole
        // class.
        if (value < 1 || value >= 1001) {
            throw new IllegalArgumentException("'wght' value must be in [1, 1000]. Actual: " + value);
        }
        // A single variation setting carrying the requested weight
        FontVariationSettings fontVariationSettings = new FontVariationSettings(new FontVariation[]{new FontVariation(value)});
        // The same weight goes in twice, once as the FontWeight and once as the variation value,
        // so the two always agree.
        return c_2.h(2131296256, fontWeight, fontVariationSettings);
    }

    /**
     * This differs from buildVariableFont only in the resource id passed on. Keep the range check
     * and the settings construction identical in both.
     */
    public static final Font buildVariableFontAlt(FontWeight fontWeight) {
        int value = fontWeight.weight;
        if (value < 1 || value >= 1001) {
            throw new IllegalArgumentException("'wght' value must be in [1, 1000]. Actual: " + value);
        }
        // A single variation setting carrying the requested weight
        FontVariationSettings fontVariationSettings = new FontVariationSettings(new FontVariation[]{new FontVariation(value)});
        return c_2.h(2131296258, fontWeight, fontVariationSettings);
    }

    // ── Font Families ────────────────────────────────────────────────────────

    // Font resource 2131296256 at four weights
    private static final FontListFamily FrauncesDisplay = new FontListFamily(ListUtils.listOf(new Font[]{
        buildVariableFont(FontWeight.NORMAL),
        buildVariableFont(FontWeight.MEDIUM),
        buildVariableFont(FontWeight.SEMI_BOLD),
        buildVariableFont(FontWeight.BOLD)
    }));

    // Font resource 2131296258 at three weights
    private static final FontListFamily PlusJakartaSans = new FontListFamily(ListUtils.listOf(new Font[]{
        buildVariableFontAlt(FontWeight.MEDIUM),
        buildVariableFontAlt(FontWeight.SEMI_BOLD),
        buildVariableFontAlt(FontWeight.BOLD)
    }));

    // Predefined family used by monoStyle
    private static final FontFamily IBMPlexMonoSemiBold = FontFamilies.MONOSPACE;

    // ── Private helpers ──────────────────────────────────────────────────────

    // Shorthand to reduce repetition
    private static Repository style(
            long fontSize,
            long lineHeight,
            FontWeight weight,
            FontFamilies family,
            long letterSpacing,
            int lineHeightStyle
    ) {
        // The helper takes line height second, but it is passed to the constructor seventh, after
        // lineHeightStyle. The first argument is always 0L and the last is always 16645977, so
        // callers cannot set either.
        return new Repository(
            0L,
            fontSize,
            weight,
            family,
            letterSpacing,
            lineHeightStyle,
            lineHeight,
            16645977
        );
    }

    // ── Display Styles (15-role scale) ───────────────────────────────────────

    public static final TextStyle displayStyles = new TextStyle(
        style(
            d_2.F(57),
            d_2.F(62),
            FontWeight.EXTRA_BOLD,
            PlusJakartaSans,
            d_2.F(-1),
            0
        ),
        style(
            d_2.F(45),
            d_2.F(50),
            FontWeight.BOLD,
            PlusJakartaSans,
            d_2.E(-0.5),
            0
        ),
        style(
            d_2.F(36),
            d_2.F(42),
            FontWeight.BOLD,
            PlusJakartaSans,
            d_2.E(-0.25),
            0
        ),
        style(
            d_2.F(32),
            d_2.F(38),
            FontWeight.SEMI_BOLD,
            PlusJakartaSans,
            d_2.E(-0.25),
            0
        ),
        style(
            d_2.F(28),
            d_2.F(34),
            FontWeight.SEMI_BOLD,
            PlusJakartaSans,
            d_2.E(-0.15),
            0
        ),
        style(
            d_2.F(24),
            d_2.F(30),
            FontWeight.SEMI_BOLD,
            PlusJakartaSans,
            d_2.F(0),
            0
        ),
        style(
            d_2.F(22),
            d_2.F(28),
            FontWeight.MEDIUM,
            PlusJakartaSans,
            d_2.F(0),
            0
        ),
        style(
            d_2.F(20),
            d_2.F(26),
            FontWeight.MEDIUM,
            PlusJakartaSans,
            d_2.E(0.1),
            0
        ),
        style(
            d_2.F(18),
            d_2.F(24),
            FontWeight.MEDIUM,
            PlusJakartaSans,
            d_2.E(0.1),
            0
        ),
        style(
            d_2.F(18),
            d_2.F(26),
            FontWeight.NORMAL,
            FrauncesDisplay,
            d_2.E(0.15),
            0
        ),
        style(
            d_2.F(16),
            d_2.F(22),
            FontWeight.NORMAL,
            FrauncesDisplay,
            d_2.E(0.15),
            0
        ),
        style(
            d_2.F(16),
            d_2.F(20),
            FontWeight.NORMAL,
            FrauncesDisplay,
            d_2.E(0.2),
            0
        ),
        style(
            d_2.F(18),
            d_2.F(24),
            FontWeight.SEMI_BOLD,
            FrauncesDisplay,
            d_2.E(0.1),
            0
        ),
        style(
            d_2.F(16),
            d_2.F(20),
            FontWeight.MEDIUM,
            FrauncesDisplay,
            d_2.E(0.25),
            0
        ),
        style(
            d_2.F(16),
            d_2.F(18),
            FontWeight.MEDIUM,
            FrauncesDisplay,
            d_2.E(0.25),
            0
        )
    );

    /**
     * This scale is the display scale with smaller sizes. Each of the 15 positions keeps the same
     * weight, family and letter spacing, for example position one is 57/62 there and 46/50 here,
     * both EXTRA_BOLD at -1. Entries are positional, so both scales must keep the same order.
     * Every style in this class reads the font family fields declared above it. Java runs static
     * initializers in textual order, so those fields must stay above the first style.
     */
    public static final TextStyle headlineStyles = new TextStyle(
        style(
            d_2.F(46),
            d_2.F(50),
            FontWeight.EXTRA_BOLD,
            PlusJakartaSans,
            d_2.F(-1),
            0
        ),
        style(
            d_2.F(37),
            d_2.F(41),
            FontWeight.BOLD,
            PlusJakartaSans,
            d_2.E(-0.5),
            0
        ),
        style(
            d_2.F(30),
            d_2.F(35),
            FontWeight.BOLD,
            PlusJakartaSans,
            d_2.E(-0.25),
            0
        ),
        style(
            d_2.F(26),
            d_2.F(32),
            FontWeight.SEMI_BOLD,
            PlusJakartaSans,
            d_2.E(-0.25),
            0
        ),
        style(
            d_2.F(23),
            d_2.F(28),
            FontWeight.SEMI_BOLD,
            PlusJakartaSans,
            d_2.E(-0.15),
            0
        ),
        style(
            d_2.F(20),
            d_2.F(25),
            FontWeight.SEMI_BOLD,
            PlusJakartaSans,
            d_2.F(0),
            0
        ),
        style(
            d_2.F(18),
            d_2.F(24),
            FontWeight.MEDIUM,
            PlusJakartaSans,
            d_2.F(0),
            0
        ),
        style(
            d_2.F(16),
            d_2.F(22),
            FontWeight.MEDIUM,
            PlusJakartaSans,
            d_2.E(0.1),
            0
        ),
        style(
            d_2.F(15),
            d_2.F(20),
            FontWeight.MEDIUM,
            PlusJakartaSans,
            d_2.E(0.1),
            0
        ),
        style(
            d_2.F(15),
            d_2.F(22),
            FontWeight.NORMAL,
            FrauncesDisplay,
            d_2.E(0.15),
            0
        ),
        style(
            d_2.F(14),
            d_2.F(19),
            FontWeight.NORMAL,
            FrauncesDisplay,
            d_2.E(0.15),
            0
        ),
        style(
            d_2.F(13),
            d_2.F(17),
            FontWeight.NORMAL,
            FrauncesDisplay,
            d_2.E(0.2),
            0
        ),
        style(
            d_2.F(15),
            d_2.F(20),
            FontWeight.SEMI_BOLD,
            FrauncesDisplay,
            d_2.E(0.1),
            0
        ),
        style(
            d_2.F(13),
            d_2.F(17),
            FontWeight.MEDIUM,
            FrauncesDisplay,
            d_2.E(0.25),
            0
        ),
        style(
            d_2.F(13),
            d_2.F(15),
            FontWeight.MEDIUM,
            FrauncesDisplay,
            d_2.E(0.25),
            0
        )
    );

    /**
     * This is the smallest size in the class, at 12 with a line height of 16, which leaves 4 of
     * leading.
     */
    public static final Repository captionStyle = style(
        d_2.F(12),
        d_2.F(16),
        FontWeight.MEDIUM,
        FrauncesDisplay,
        d_2.E(0.25),
        0
    );

    /**
     * This matches captionStyle in weight, family and letter spacing, but is two sizes up, at 14
     * with a line height of 17.
     */
    public static final Repository overlineStyle = style(
        d_2.F(14),
        d_2.F(17),
        FontWeight.MEDIUM,
        FrauncesDisplay,
        d_2.E(0.25),
        0
    );

    /**
     * This is the same size as overlineStyle, with one more unit of line height and slightly
     * tighter letter spacing.
     */
    public static final Repository buttonStyle = style(
        d_2.F(14),
        d_2.F(18),
        FontWeight.MEDIUM,
        FrauncesDisplay,
        d_2.E(0.2),
        0
    );

    /**
     * This has the size, line height and letter spacing of the eleventh display entry, but a
     * MEDIUM weight instead of NORMAL.
     */
    public static final Repository labelStyle = style(
        d_2.F(16),
        d_2.F(22),
        FontWeight.MEDIUM,
        FrauncesDisplay,
        d_2.E(0.15),
        0
    );

    /**
     * This is close to the second display entry in weight and family, but has zero letter spacing.
     */
    public static final Repository bodyStyle = style(
        d_2.F(44),
        d_2.F(50),
        FontWeight.BOLD,
        PlusJakartaSans,
        d_2.F(0),
        0
    );

    /**
     * This is the only style built on the predefined monospace family rather than a variable font.
     * Its letter spacing of 4 is the widest in the class.
     */
    public static final Repository monoStyle = style(
        d_2.F(36),
        d_2.F(40),
        FontWeight.BOLD,
        IBMPlexMonoSemiBold,
        d_2.F(4),
        0
    );
}
