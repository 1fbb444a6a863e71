package androidx.glance.oneui.template

import androidx.glance.action.Action

/**
 *
 * @param progress The data to render a progress item.
 * @param icon An icon to be displayed for this list item.
 * @param contentDescription A content description of this list item.
 * @param onClick An action to perform when the list item is clicked.
 *
 */
public class ProgressListItem(
    public val progress: LinearProgressData,
    icon: ImageWithBackgroundData? = null,
    contentDescription: String? = null,
    onClick: Action? = null,
) : ListItem(
    TypedTextDataNotDefined,
    icon = icon,
    contentDescription = contentDescription,
    onClick = onClick
)
