@file:JvmName("FontBuilders")

package app.fonts

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

// FontTokens.java builds its fonts and styles through these: Java can't call compose's Font(resId, ...) or the
// TextStyle constructor, whose value-class parameters give them mangled or synthetic JVM forms.

@OptIn(ExperimentalTextApi::class) // the Font overload with loadingStrategy
fun resourceFont(resId: Int, weight: FontWeight, variationSettings: FontVariation.Settings): Font =
    Font(resId, weight, FontStyle.Normal, FontLoadingStrategy.Blocking, variationSettings)

/** TextUnits are passed from Java as their packed Long (TextUnitKt.getSp); every other property stays unspecified. */
@JvmName("textStyle")
fun textStyle(fontSize: TextUnit, fontWeight: FontWeight, fontFamily: FontFamily, letterSpacing: TextUnit, lineHeight: TextUnit) =
    TextStyle(fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing, lineHeight = lineHeight)
