/*
 * Shared constant instances meant to mark image-with-background and typed text data as not
 * defined.
 */
package androidx.glance.oneui.template

import androidx.glance.ImageProvider

val ImageWithBackgroundDataNotDefined = ImageWithBackgroundData(ImageProvider(0), "")
val TypedTextDataNotDefined = TypedTextData("", TextType.title)
