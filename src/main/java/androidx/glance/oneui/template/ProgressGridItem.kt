package androidx.glance.oneui.template

import androidx.glance.action.Action

/**
 *
 * @param progress The data to render a progress item.
 * @param text Extra text associated with this progress item.
 * @param contentDescription A content description of this grid item.
 * @param onClick An action to perform when the grid item is clicked.
 */
public class ProgressGridItem(
    public val progress: CircularProgressData,
    text: TextData? = null,
    contentDescription: String? = null,
    onClick: Action? = null
) : GridItem(
    imageWithBackgroundDataNotDefined,
    text,
    null,
    contentDescription,
    onClick
)
