package androidx.glance.oneui.template

import androidx.compose.runtime.Composable
import androidx.glance.action.Action

/**
 * Custom list item that you can customize with your own view.
 */
@Suppress("RestrictedApi")
abstract class CustomListItem(
    mainText: TypedTextData,
    subText: TypedTextData? = null,
    icon: ImageWithBackgroundData? = null,
    contentDescription: String? = null,
    onClick: Action? = null,
) : ListItem(mainText, subText, icon, contentDescription, onClick) {
    /**
     * Subclasses render their own row. The item carries the texts, icon and click action given to
     * ListItem.
     */
    @Composable
    abstract fun CustomContent(item: CustomListItem)
}
