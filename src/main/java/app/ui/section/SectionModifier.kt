package app.ui.section

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Marks a home list section with its index in the list. */
object SectionModifier {
    fun indexed(value: Modifier, index: Int): Modifier = value.testTag("section_$index")
}
