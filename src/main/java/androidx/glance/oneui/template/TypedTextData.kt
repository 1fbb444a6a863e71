/*
 * Extends TextData with a TextType that records the text's role and forwards every other argument
 * unchanged, so the parent's text-or-resource check still runs. The secondary constructors mirror
 * TextData's literal and resource forms, with the type as the second argument. valueOf retypes an
 * existing TextData by copying its fields into a new instance.
 */
package androidx.glance.oneui.template

import androidx.annotation.StringRes
import androidx.glance.appwidget.animation.RemoteAnimation
import androidx.glance.text.FontFamily
import androidx.glance.text.sec
import androidx.glance.text.TextAlign
import androidx.glance.text.TextDecoration
import androidx.glance.text.TextDirection
import androidx.glance.text.TextShadowStyle
import androidx.glance.text.TextVerticalAlign
import androidx.glance.unit.ColorProvider

/**
 * Unlike TextData's primary constructor, this one supplies defaults for textAlign, keepColor,
 * textVerticalAlign and textAppearanceResource, so callers of the full form can omit them.
 */
open class TypedTextData(
    text: String?,
    @StringRes textResId: Int,
    val textType: TextType,
    textColor: ColorProvider?,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration?,
    textDirection: TextDirection,
    fontFamily: FontFamily,
    maxLines: Int,
    enabled: Boolean,
    hasShadow: Boolean,
    textShadowStyle: TextShadowStyle,
    contentDescription: String?,
    animation: RemoteAnimation?,
    keepColor: Boolean = false,
    textVerticalAlign: TextVerticalAlign = TextVerticalAlign.Top,
    textAppearanceResource: Int = 0
) : TextData(text, textResId, textColor, textAlign, textDecoration, textDirection, fontFamily,
    maxLines, enabled, hasShadow, textShadowStyle, contentDescription, animation, keepColor,
    textVerticalAlign, textAppearanceResource) {

    /**
     * Literal form: passes 0 as textResId, so the resource branch of textLength is never taken.
     */
    constructor(
        text: String,
        textType: TextType,
        textColor: ColorProvider? = null,
        textAlign: TextAlign = TextAlign.Start,
        textDecoration: TextDecoration? = null,
        textDirection: TextDirection = TextDirection.defaultTextDirection,
        fontFamily: FontFamily = FontFamily.sec,
        maxLines: Int = 1,
        enabled: Boolean = true,
        hasShadow: Boolean = false,
        textShadowStyle: TextShadowStyle = TextShadowStyle(),
        contentDescription: String? = null,
        animation: RemoteAnimation? = null,
        keepColor: Boolean = false,
        textVerticalAlign: TextVerticalAlign = TextVerticalAlign.Top,
        textAppearanceResource: Int = 0
    ) : this(
        text, 0, textType, textColor, textAlign, textDecoration, textDirection, fontFamily,
        maxLines, enabled, hasShadow, textShadowStyle, contentDescription, animation, keepColor,
        textVerticalAlign, textAppearanceResource
    )

    /**
     * Resource form: passes null text, so TextData's init check rejects a textResId of 0.
     */
    constructor(
        @StringRes textResId: Int,
        textType: TextType,
        textColor: ColorProvider? = null,
        textAlign: TextAlign = TextAlign.Start,
        textDecoration: TextDecoration? = null,
        textDirection: TextDirection = TextDirection.defaultTextDirection,
        fontFamily: FontFamily = FontFamily.sec,
        maxLines: Int = 1,
        enabled: Boolean = true,
        hasShadow: Boolean = false,
        textShadowStyle: TextShadowStyle = TextShadowStyle(),
        contentDescription: String? = null,
        animation: RemoteAnimation? = null,
        keepColor: Boolean = false,
        textVerticalAlign: TextVerticalAlign = TextVerticalAlign.Top,
        textAppearanceResource: Int = 0
    ) : this(
        null, textResId, textType, textColor, textAlign, textDecoration, textDirection, fontFamily,
        maxLines, enabled, hasShadow, textShadowStyle, contentDescription, animation, keepColor,
        textVerticalAlign, textAppearanceResource
    )

    companion object {
        // Builds a new object from the source's current values, including the internal textAlign
        // and maxLines, so later changes to either on the source do not reach the result. Both
        // text and textResId are carried over as they are, and if the source is already a
        // TypedTextData, its type is replaced by textType.
        fun valueOf(textData: TextData, textType: TextType): TypedTextData {
            with(textData) {
                return TypedTextData(
                    text, textResId, textType, textColor, textAlign, textDecoration, textDirection,
                    fontFamily, maxLines, enabled, hasShadow, textShadowStyle, contentDescription,
                    animation, keepColor, textVerticalAlign, textAppearanceResource)
            }
        }
    }
}
