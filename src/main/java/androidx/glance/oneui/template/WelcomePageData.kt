/*
 * Holds the inputs for a welcome page: an optional icon, a title, an optional body, the horizontal
 * content alignment and an illustrationBg Int that defaults to 0.
 */
package androidx.glance.oneui.template

import androidx.glance.layout.Alignment

class WelcomePageData(
    val icon: ImageWithBackgroundData?,
    val titleText: TextData,
    val bodyText: TextData? = null,
    val contentAlign: Alignment.Horizontal = Alignment.Start,
    val illustrationBg: Int = 0,
)
