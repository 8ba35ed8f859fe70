/*
 * Supplies six fixed pieces of composable content behind one lambda type, where contentType picks
 * the variant; the companion exposes one shared instance per variant. Types 0, 2, 4 and 5 each
 * pass a different string resource to N.x1.b. Type 1 first draws an accent-tinted icon and a
 * spacer, then the text in the same tint. Type 3 draws StatusText with StatusType.SUCCESS. No
 * branch reads the first argument.
 */
package app.iptv.ui2

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.fonts.AppColors
import app.hero.StatusType
import app.data.dao.UiHelpers
import app.screens.StatusText
import kotlin.jvm.internal.Lambda

/**
 * Content of focus-aware buttons and of the success message; [contentType] selects the variant.
 */
class FocusAwareButtons(arity: Int, private val contentType: Int) : Lambda<Unit>(arity), (Any?, Composer, Int) -> Unit {

    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (contentType) {
            0 -> {
                // Skips when, under mask 0x51, bit 0x10 is set and bits 0x01 and 0x40 are clear;
                // types 1, 2, 4 and 5 use the same test.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    N.x1.b(UiHelpers.getStringComposable(2131886458, composer), null, 0L, 0L, null, P0.A_2.i, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 196608, 0, 131038)
                }
            }
            1 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = a.a_2.S()
                    val modifier = Modifier
                    val iconModifier = c_2.k(modifier, 16f)
                    // One tint value feeds both the icon and the text below, so both follow
                    // AppColors.accent.
                    val tint = AppColors.accent
                    N.a0_2.a(icon, null, iconModifier, tint, composer, 3504, 0)
                    y.c_2.b(composer, c_2.n(modifier, 6f))
                    N.x1.b(UiHelpers.getStringComposable(2131886470, composer), null, tint, 0L, null, P0.A_2.f, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 196992, 0, 131034)
                }
            }
            2 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    N.x1.b(UiHelpers.getStringComposable(2131886124, composer), null, 0L, 0L, null, P0.A_2.i, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 196608, 0, 131038)
                }
            }
            // Type 3 has no skip test, so it redraws on every call; its colour comes from field n
            // of the value consumed from N.z1_2.a.
            3 -> {
                StatusText(UiHelpers.getStringComposable(2131886130, composer), StatusType.SUCCESS, null, composer.consume(N.z1_2.a).n, P0.A_2.i, composer,
                    24624, 4)
            }
            4 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    N.x1.b(UiHelpers.getStringComposable(2131886495, composer), null, 0L, 0L, null, P0.A_2.i, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 196608, 0, 131038)
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike the other text variants, this one passes null in the sixth argument
                    // and 0 as its first flag word.
                    N.x1.b(UiHelpers.getStringComposable(2131886494, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }
        }
    }

    /**
     * Each instance has arity 3 to match (Any?, Composer, Int), and Primary through Warning carry
     * contentType 0 through 5 in declaration order.
     */
    companion object {
        @JvmField
        val Primary = FocusAwareButtons(3, 0)

        @JvmField
        val PrimaryOutlined = FocusAwareButtons(3, 1)

        @JvmField
        val Secondary = FocusAwareButtons(3, 2)

        @JvmField
        val Success = FocusAwareButtons(3, 3)

        @JvmField
        val Danger = FocusAwareButtons(3, 4)

        @JvmField
        val Warning = FocusAwareButtons(3, 5)
    }
}
