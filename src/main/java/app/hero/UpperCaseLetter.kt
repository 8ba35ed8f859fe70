/*
 * Composable that draws its stored character in uppercase, using the headline text style.
 */
package app.hero

import androidx.compose.runtime.Composer
import app.ui.LocalTextStyles
import app.ui.Text
import kotlin.jvm.internal.Lambda

class UpperCaseLetter(
    private val character: Char
) : Lambda<Unit>(2), Function2<Composer, Int, Unit>  {
    override fun  invoke(
        composer: Composer,
        changed: Int
    ) {
        // The draw is skipped only when changed and 0xb equals 2 and the composer is skipping. For
        // example, changed 2 skips, while changed 3 gives 3 and draws.
        if (changed and 0xb != 2 || !composer.skipping) {
            Text(
                character.toString().uppercase(),
                style = composer.consume(LocalTextStyles).headline)
        }
        else
        {
            composer.skipToGroupEnd()
        }
    }
}
