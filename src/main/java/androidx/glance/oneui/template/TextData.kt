/*
 * Holds the content and styling of one piece of widget text, given either as a literal string or
 * as a string resource id, and passes keepColor on to BaseComponent. Two secondary constructors
 * cover the two sources with defaults and both funnel into the primary one, whose init block
 * rejects a value that has neither. The composable textLength then resolves whichever source is
 * set and counts its characters.
 */
package androidx.glance.oneui.template

import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.compose.runtime.Composable
import androidx.glance.LocalContext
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
 * textAlign and maxLines are internal vars, so code in this module can change them after
 * construction; textVerticalAlign and textAppearanceResource are public vars, and every other
 * property keeps the value it was built with.
 */
open class TextData(
    val text: String?,
    @StringRes val textResId: Int,
    val textColor: ColorProvider?,
    internal var textAlign: TextAlign,
    val textDecoration: TextDecoration?,
    val textDirection: TextDirection,
    val fontFamily: FontFamily,
    internal var maxLines: Int,
    val enabled: Boolean,
    val hasShadow: Boolean,
    val textShadowStyle: TextShadowStyle,
    val contentDescription: String?,
    val animation: RemoteAnimation?,
    keepColor: Boolean = false,
    var textVerticalAlign: TextVerticalAlign,
    @StyleRes var textAppearanceResource: Int = 0
) : BaseComponent(keepColor) {

    /**
     * Literal-text form: textResId is fixed at 0, so textLength counts this string.
     */
    constructor(
        text: String,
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
        @StyleRes textAppearanceResource: Int = 0
    ) : this(
        text, 0, textColor, textAlign, textDecoration, textDirection, fontFamily,
        maxLines, enabled, hasShadow, textShadowStyle, contentDescription, animation, keepColor,
        textVerticalAlign, textAppearanceResource
    )

    /**
     * Resource form: text is null, so passing 0 here fails the init check with
     * IllegalArgumentException.
     */
    constructor(
        @StringRes textResId: Int,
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
        @StyleRes textAppearanceResource: Int = 0
    ) : this(
        null, textResId, textColor, textAlign, textDecoration, textDirection, fontFamily,
        maxLines, enabled, hasShadow, textShadowStyle, contentDescription, animation, keepColor,
        textVerticalAlign, textAppearanceResource
    )

    init {
        // Either a text or a string resource must be given.
        require(text != null || textResId != 0)
    }

    /**
     * Can only be read during composition because it uses LocalContext. A nonzero textResId wins
     * even when the primary constructor also set text, and the resource string is looked up again
     * on every read. For example, text "Hello" with textResId 0 yields 5.
     */
    val textLength: Int
        @Composable get() = if (textResId != 0) {
            LocalContext.current.resources.getString(textResId).length
        } else {
            text?.length ?: 0
        }

}
