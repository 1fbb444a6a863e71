/*
 * A list item whose main text is the given title, converted through TypedTextData.valueOf with the
 * body text type.
 */
package androidx.glance.oneui.template

class ListItemCategory(title: TextData) : ListItem(
    mainText = TypedTextData.valueOf(title, TextType.body)
)
