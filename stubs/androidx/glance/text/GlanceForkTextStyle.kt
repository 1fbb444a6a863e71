// Stand-in for the vendor Glance fork's Text and TextStyle members: the text direction, shadow, size unit and
// resource, percent sizing, vertical alignment, appearance and font-scale cap that only the fork's RemoteViews
// translation applies. On stock Glance the text is drawn with the stock style: a DP size is handed as the
// same number of SP, and the rest is left to the view's defaults.
package androidx.glance.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.unit.ColorProvider

fun TextStyle(
    color: ColorProvider,
    fontSize: TextUnit? = null,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    fontFamily: FontFamily? = null,
    textDirection: TextDirection,
    hasShadow: Boolean = false,
    unit: ComplexUnit = ComplexUnit.SP,
    sizeResId: Int = 0,
    percentData: TextPercentData? = null,
    verticalAlign: TextVerticalAlign = TextVerticalAlign.Top,
    textAppearanceResource: Int = 0,
): TextStyle = TextStyle(
    color = color, fontSize = fontSize, fontWeight = fontWeight, textAlign = textAlign,
    textDecoration = textDecoration, fontFamily = fontFamily,
)

@Composable
fun Text(
    text: String,
    modifier: GlanceModifier = GlanceModifier,
    style: TextStyle = TextDefaults.defaultTextStyle,
    maxLines: Int = Int.MAX_VALUE,
    maxFontScale: Float,
) = Text(text, modifier, style, maxLines)

@Composable
fun Text(
    text: Int,
    modifier: GlanceModifier = GlanceModifier,
    style: TextStyle = TextDefaults.defaultTextStyle,
    maxLines: Int = Int.MAX_VALUE,
    maxFontScale: Float = 0f,
) = Text(LocalContext.current.getString(text), modifier, style, maxLines)
