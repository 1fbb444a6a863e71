// Stand-in for the vendor Glance fork's getProperFontFamilyWhenSemiBold: the text appearance that draws a
// family semi-bold. Stock Glance has no semi-bold appearance, so its nearest, Medium, is given.
package androidx.glance.appwidget.translators

import androidx.glance.appwidget.R
import androidx.glance.text.FontFamily

fun getProperFontFamilyWhenSemiBold(fontFamily: FontFamily): Int = R.style.Glance_AppWidget_TextAppearance_Medium
