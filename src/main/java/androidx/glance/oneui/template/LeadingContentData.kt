/*
 * Open base type that carries the icon with background used as leading content.
 */
package androidx.glance.oneui.template

open class LeadingContentData(val icon: ImageWithBackgroundData)
