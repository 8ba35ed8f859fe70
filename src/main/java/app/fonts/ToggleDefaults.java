/*
 * Builds fixed light and dark color schemes from ColorTokens plus a few literal colors, and offers
 * a composable wrapper and a color lookup that share one dark-theme flag. ToggleIcon resolves the
 * flag, by default from the system night mode, and picks a typography set from screen width and
 * orientation. It then provides the flag through defaultStyle and draws its content inside that.
 * contentColor reads the same flag back from defaultStyle, so it depends on being called beneath a
 * ToggleIcon.
 */
package app.fonts;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.hero.BitmapContentLambda;
import app.hero.ComposeContentLambda;

import N.A_2;
import N.y1_2;

import Q.Q0_2;
import Q.S_2;
import Q.j0_2;
import Q.p_2;
import Q.y_2;

import j0.N_2;

public abstract class ToggleDefaults {
    public static final N.y_2 darkColors;
    public static final N.y_2 lightColors;
    public static final y_2 defaultStyle = new y_2(S_2.f, DebounceStartFlow.INSTANCE);

    static {
        long primary = ColorTokens.primary;
        long onPrimary = ColorTokens.onPrimary;
        long primaryContainer = ColorTokens.primaryContainer;
        long onPrimaryContainer = ColorTokens.onPrimaryContainer;
        long inversePrimary = ColorTokens.inversePrimary;
        long tertiary = ColorTokens.tertiary;
        long background = ColorTokens.background;
        long onBackground = ColorTokens.onBackground;
        long surface = ColorTokens.surface;
        long surfaceVariant = ColorTokens.surfaceVariant;
        long onSurfaceVariantLight = ColorTokens.onSurfaceVariantLight;
        long error = ColorTokens.error;
        long onError = N_2.d(4279895044L);
        long errorContainer = N_2.d(4284221962L);
        long onErrorContainer = N_2.d(4294952132L);
        long outline = ColorTokens.outline;
        long inverseSurface = ColorTokens.inverseSurface;
        long inverseOnSurface = ColorTokens.inverseOnSurface;
        long scrim = N_2.d(4278519048L);
        Q0_2 colorSchemeLocal = A_2.a;
        // Several tokens fill more than one slot; primaryContainer and onPrimaryContainer, for
        // example, are each reused three or more times.
        lightColors = new N.y_2(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, primaryContainer, onPrimaryContainer, inversePrimary, onPrimaryContainer, tertiary, onPrimary, primaryContainer, onPrimaryContainer, background, onBackground, surface, onBackground, surfaceVariant, onSurfaceVariantLight, primary, inverseSurface, inverseOnSurface, error, onError, errorContainer, onErrorContainer, outline, surfaceVariant, scrim, P.a_2.a, P.a_2.g, P.a_2.b, P.a_2.c, P.a_2.d, P.a_2.e, P.a_2.f);
        long onPrimaryDark = ColorTokens.onPrimaryDark;
        long surfaceVariantDark = ColorTokens.surfaceVariantDark;
        // The dark scheme reuses light tokens in other slots, such as inversePrimary where the
        // light scheme has primary, and adds only a few dark-specific tokens.
        darkColors = A_2.e(inversePrimary, onPrimaryDark, tertiary, onPrimary, primary, onPrimary, onPrimaryDark, tertiary, onPrimary, primaryContainer, onPrimaryDark, onPrimaryContainer, onPrimary, onPrimaryDark, inverseOnSurface, inverseSurface, inverseOnSurface, surfaceVariantDark, ColorTokens.onSurfaceVariantDark, inversePrimary, surface, onBackground, ColorTokens.errorDark, onPrimaryDark, N_2.d(4294957782L), N_2.d(4284219392L), ColorTokens.outlineDark, surfaceVariantDark, N_2.d(4278848018L), -536870912);
    }

    /**
     * Bits 14 of changed track darkTheme and bits 112 track content; when the caller leaves a slot
     * zero, the composer is asked, and 4 or 32 marks a changed argument while 2 or 16 marks an
     * unchanged one.
     */
    public static final void ToggleIcon(boolean darkTheme, Y.a_2 content, p_2 composer, int changed, int defaults) {
        composer.S(-2043293827);
        int dirty;
        if ((changed & 14) == 0) {
            dirty = ((defaults & 1) == 0 && composer.g(darkTheme) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composer.h(content) ? 32 : 16;
        }
        // Example: changed = 0 and both arguments unchanged give dirty = 2 | 16 = 18, and 18 & 91
        // = 18, so if composer.x() is true the else branch does not run.
        if ((dirty & 91) == 18 && composer.x()) {
            composer.L();
        } else {
            composer.N();
            if ((changed & 1) != 0 && !composer.w()) {
                composer.L();
            } else if ((defaults & 1) != 0) {
                // Default follows the system night mode
                darkTheme = (((Configuration) composer.k(AndroidCompositionLocals_androidKt.a)).uiMode & 48) == 32;
            }
            composer.q();
            Configuration config = (Configuration) composer.k(AndroidCompositionLocals_androidKt.a);
            // A width of 600 dp splits compact screens from wider ones, and orientation 1 is
            // Configuration.ORIENTATION_PORTRAIT.
            boolean compactWidth = config.screenWidthDp < 600;
            boolean portrait = config.orientation == 1;
            // headlineStyles is used only on a wide landscape screen, such as 800 dp landscape;
            // 400 dp landscape and 800 dp portrait both get displayStyles.
            final y1_2 typography = !compactWidth && !portrait ? FontTokens.headlineStyles : FontTokens.displayStyles;
            Q.d_2.a(defaultStyle.a(Boolean.valueOf(darkTheme)), Y.b_2.c(1095779005, composer, new BitmapContentLambda(darkTheme, typography, content, 3)), composer, 56);
        }
        // The stored lambda captures the resolved darkTheme together with the original changed and
        // defaults flags.
        j0_2 scope = composer.r();
        if (scope != null) {
            scope.d = new ComposeContentLambda(darkTheme, content, changed, defaults);
        }
    }

    /**
     * Returns toggleLabel when the provided flag is true and onSurfaceVariant otherwise, between
     * composer.Q and composer.p(false).
     */
    public static final long contentColor(p_2 composer) {
        long color;
        composer.Q(-976660889);
        if (((Boolean) composer.k(defaultStyle)).booleanValue()) {
            color = ColorTokens.toggleLabel;
        } else {
            color = ColorTokens.onSurfaceVariant;
        }
        composer.p(false);
        return color;
    }
}
