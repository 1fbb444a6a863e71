package androidx.glance.oneui.template

import androidx.glance.action.Action

/**
 * Only image is required. onClick is a var, unlike the other fields, so a click action can be set
 * after construction.
 */
public class GridItem(
    //Image to be displayed in the box
    public val image: ImageWithBackgroundData,
    // Text to be displayed below the image.
    public val text: TextData? = null,
    // Text to be displayed on the image.
    public val textOnImage: TextData? = null,
    // Content description.
    public val contentDescription: String? = null,
    // Actions to be performed when the grid item is clicked.
    public var onClick: Action? = null,
    // Badge data in grid item.
    public val badge: BadgeData? = null,
    // Flag to show the text in push mode
    public val textOverlapped: Boolean = false,
)
