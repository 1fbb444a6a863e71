/*
 * Holds the icon, main text and optional sub text for a permission template.
 */
package androidx.glance.oneui.template

public class PermissionData(
    public val icon: ImageWithBackgroundData,
    public val mainText: TextData,
    public val subText: TextData? = null,
)
