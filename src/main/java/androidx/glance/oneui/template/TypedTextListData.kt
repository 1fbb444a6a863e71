/*
 * Bundles a list of TypedTextData items and an orientation into one TypedTextData whose own text
 * is empty and whose type is Unknown.
 */
package androidx.glance.oneui.template

import androidx.glance.text.TextAlign

class TypedTextListData(
    val items: List<TypedTextData>,
    val orientation: Orientation = Orientation.Vertical,
    textAlign: TextAlign = TextAlign.Start,
) : TypedTextData(
    "",
    TextType.Unknown,
    textAlign = textAlign
)
