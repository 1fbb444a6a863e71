/*
 * Models a check box list row; the checked flag only picks the checked or unchecked
 * CheckBoxListItem icon passed to ListItem, and subclasses draw the row in CustomContent.
 */
package androidx.glance.oneui.template

import androidx.compose.runtime.Composable
import androidx.glance.action.Action

/**
 * Custom CheckBox list item that you can customize with your own view.
 */
@Suppress("RestrictedApi")
abstract class CustomCheckBoxListItem(
    mainText: TypedTextData,
    subText: TypedTextData? = null,
    checked: Boolean,
    contentDescription: String? = null,
    onClick: Action? = null,
) : ListItem(
    mainText = mainText,
    subText = subText,
    icon = if (checked) CheckBoxListItem.checkedCheckBox
    else CheckBoxListItem.uncheckedCheckBox,
    contentDescription = contentDescription,
    onClick = onClick,
) {
    /**
     * checked is not kept as a property, so the rendered state is known only from which icon the
     * base ListItem holds.
     */
    @Composable
    abstract fun CustomContent(item: CustomCheckBoxListItem)
}
