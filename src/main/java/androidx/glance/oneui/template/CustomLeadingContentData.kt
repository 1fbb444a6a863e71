package androidx.glance.oneui.template

import androidx.compose.runtime.Composable

/**
 * Leading content the app draws itself, in a box of the list's icon size; the list layouts call
 * [LeadingContent] instead of drawing [icon].
 */
abstract class CustomLeadingContentData(icon: ImageWithBackgroundData) : LeadingContentData(icon) {
    @Composable
    abstract fun LeadingContent()
}
