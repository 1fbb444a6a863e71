/*
 * Builds a list item whose leading content is a checkbox image picked by the checked flag, while
 * the text, description and click action go to ListItem unchanged.
 */
package androidx.glance.oneui.template

import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.oneui.template.color.ColorProviderUtils

open class CheckBoxListItem(
    mainText: TypedTextData, subText: TypedTextData? = null, val checked: Boolean = false,
    contentDescription: String? = null, onClick: Action? = null
) : ListItem(
    leadingContentData = LeadingContentData(icon = if (checked) checkedCheckBox else uncheckedCheckBox),
    mainText = mainText,
    subText = subText,
    contentDescription = contentDescription,
    onClick = onClick
) {

    companion object {
        /**
         * Both images have an empty description and a transparent background, so only the drawable
         * differs.
         */
        val checkedCheckBox = ImageWithBackgroundData(
            imageProvider = ImageProvider(resId = R.drawable.sesl_glance_checkbox_checked),
            contentDescription = "",
            imageType = ImageType.Image,
            backgroundColor = ColorProviderUtils.Transparent
        )
        val uncheckedCheckBox = ImageWithBackgroundData(
            imageProvider = ImageProvider(resId = R.drawable.sesl_glance_checkbox_unchecked),
            contentDescription = "",
            imageType = ImageType.Image,
            backgroundColor = ColorProviderUtils.Transparent
        )
    }

}
