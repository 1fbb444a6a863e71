package androidx.glance.oneui.template

import androidx.glance.action.Action

/**
 *
 * @param leadingContentData Content shown at the start of this list item.
 * @param mainText The main attributes for this list item.
 * @param subText Extra attributes for the list item.
 * @param contentDescription A content description of this list item.
 * @param onClick An action to perform when the list item is clicked.
 */
public open class ListItem(
    public val leadingContentData: LeadingContentData?,
    public val mainText: TypedTextData,
    public val subText: TypedTextData? = null,
    public val contentDescription: String? = null,
    public val onClick: Action? = null,
) {
    // The icon, if given, becomes the leading content.
    public constructor(
        mainText: TypedTextData,
        subText: TypedTextData? = null,
        icon: ImageWithBackgroundData? = null,
        contentDescription: String? = null,
        onClick: Action? = null,
    ) : this(icon?.let { LeadingContentData(it) }, mainText, subText, contentDescription, onClick)
}
