/*
 * Draws a clickable image inside a box for Glance widgets. Each public overload turns a size and
 * padding into a modifier through withSizeAndPadding, then passes it to ImageButtonInternal with a
 * background colour or background drawable id; the size and padding can be in dp, dimension
 * resource ids, or fractions of the widget size. ImageButtonInternal reads the widget style and
 * size from composition locals and lays out an outer box without padding. It can draw a background
 * drawable first, then places the Glance ImageButton inside with size and padding kept. Tint, crop
 * and background colour depend on the image type and on whether the style is Colorful.
 */
package androidx.glance.oneui.template.component.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.ColorFilter
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.appwidget.CornerRadiusModifier
import androidx.glance.appwidget.ImageButton
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.keepColor
import androidx.glance.appwidget.percent.PercentPaddingModifier
import androidx.glance.appwidget.percent.PercentSizePolicy
import androidx.glance.background
import androidx.glance.layout.ContentScale
import androidx.glance.layout.PaddingModifier
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.ImageButtonData
import androidx.glance.oneui.template.ImageData
import androidx.glance.oneui.template.ImageType
import androidx.glance.oneui.template.ImageWithBackgroundData
import androidx.glance.oneui.template.utils.Debug
import androidx.glance.oneui.template.utils.contentDescription
import androidx.glance.oneui.template.utils.maybeAnimation
import androidx.glance.unit.ColorProvider

@Composable
fun GlanceImageButton(
    data: ImageData,
    size: Dp,
    backgroundColor: ColorProvider,
    modifier: GlanceModifier = GlanceModifier
) {
    // For example, size 48.dp gives (48 - 32.0016) / 2 ≈ 8.dp per side, and like every sized
    // overload here the padding only takes effect for Icon images.
    GlanceImageButton(
        data = data,
        size = size,
        // The image takes about two thirds of the button, the rest is split evenly as padding
        padding = (size - 0.6667f * size) / 2,
        backgroundColor = backgroundColor,
        modifier = modifier
    )
}

/**
 * Background colour and drawable id come from the data itself, while size and padding are in dp.
 */
@Composable
fun GlanceImageButton(
    data: ImageWithBackgroundData,
    size: Dp,
    padding: Dp,
    modifier: GlanceModifier = GlanceModifier
) {
    ImageButtonInternal(
        data = data,
        backgroundColor = data.backgroundColor,
        backgroundResId = data.backgroundResId,
        modifier = modifier.withSizeAndPadding(data, size, padding)
    )
}

/**
 * The order is size, then corner, then padding. A size of 0.dp means fill the parent and also
 * gives cornerRadius(0.dp), so a filled button is not rounded. Every type except AppIcon gets a
 * radius as large as the full size. Only Icon gets the padding; other types get zero padding.
 */
@Composable
private fun GlanceModifier.withSizeAndPadding(
    data: ImageData,
    sizeDp: Dp,
    paddingDp: Dp
): GlanceModifier {
    return this
        .run {
            if (sizeDp == 0.dp) fillMaxSize() else size(sizeDp)
        }
        .run {
            // Check is it AppIcon
            if (data.imageType == ImageType.AppIcon) this else cornerRadius(sizeDp)
        }
        .run {
            // Check for ony when its icon
            if (data.imageType == ImageType.Icon) padding(paddingDp) else padding(0.dp)
        }
}

/**
 * Passes resource id 0, so only the colour path can give the button a background.
 */
@Composable
fun GlanceImageButton(
    data: ImageData,
    size: Dp,
    padding: Dp,
    backgroundColor: ColorProvider,
    modifier: GlanceModifier = GlanceModifier
) {
    ImageButtonInternal(
        data = data,
        backgroundColor = backgroundColor,
        backgroundResId = 0,
        modifier = modifier.withSizeAndPadding(data, size, padding)
    )
}

/**
 * Int size and padding reach Glance's Int overloads of size, cornerRadius and padding, which take
 * dimension resource ids rather than pixel counts.
 */
@Composable
fun GlanceImageButton(
    data: ImageData,
    size: Int,
    padding: Int,
    backgroundColor: ColorProvider,
    modifier: GlanceModifier = GlanceModifier
) {
    ImageButtonInternal(
        data = data,
        backgroundColor = backgroundColor,
        backgroundResId = 0,
        modifier = modifier.withSizeAndPadding(data, size, padding)
    )
}

/**
 * The colour is null, so the button itself stays transparent, and the drawable is drawn only in
 * the Colorful style.
 */
@Composable
fun GlanceImageButton(
    data: ImageData,
    size: Int,
    padding: Int,
    background: Int,
    modifier: GlanceModifier = GlanceModifier
) {
    ImageButtonInternal(
        data = data,
        backgroundColor = null,
        backgroundResId = background,
        modifier = modifier.withSizeAndPadding(data, size, padding)
    )
}

@Composable
fun GlanceImageButton(
    data: ImageData,
    size: Dp,
    padding: Dp,
    background: Int,
    modifier: GlanceModifier = GlanceModifier
) {
    ImageButtonInternal(
        data = data,
        backgroundColor = null,
        backgroundResId = background,
        modifier = modifier.withSizeAndPadding(data, size, padding)
    )
}

/**
 * Reads sizeDp and paddingDp as plain fractions. The size is that fraction of the widget height,
 * or of the width with PercentSizePolicy.Width, and the padding is that fraction of the resulting
 * size. For example, height 120.dp with 0.5.dp and 0.25.dp gives a 60.dp button with 15.dp
 * padding.
 */
@Composable
fun GlanceModifier.withSizeAndPadding(
    data: ImageData,
    sizeDp: Dp,
    paddingDp: Dp,
    percentPolicy: PercentSizePolicy = PercentSizePolicy.Height
): GlanceModifier {
    val size = run {
        if (percentPolicy == PercentSizePolicy.Width)
            LocalSize.current.width * sizeDp.value
        else LocalSize.current.height * sizeDp.value
    }
    // With no policy argument this resolves to the private Dp overload, not back to this one,
    // because Kotlin prefers the candidate that needs no default arguments.
    return this.withSizeAndPadding(data, size, size * (paddingDp.value))
}

@Composable
private fun GlanceModifier.withSizeAndPadding(
    data: ImageData,
    sizePx: Int,
    paddingPx: Int,
): GlanceModifier {
    return this
        .run {
            // 0 is not a valid resource id and is treated as fill the parent.
            if (sizePx == 0) fillMaxSize() else size(sizePx)
        }
        .run {
            // Check is it AppIcon
            if (data.imageType == ImageType.AppIcon) this else cornerRadius(sizePx)
        }
        .run {
            // Check for ony when its icon
            if (data.imageType == ImageType.Icon) padding(paddingPx) else padding(0.dp)
        }
}

@Composable
fun GlanceImageButton(
    data: ImageWithBackgroundData,
    size: Int,
    padding: Int,
    modifier: GlanceModifier = GlanceModifier
) {
    ImageButtonInternal(
        data = data,
        backgroundColor = data.backgroundColor,
        backgroundResId = data.backgroundResId,
        modifier = modifier.withSizeAndPadding(data, size, padding)
    )
}

/**
 * No size or padding is added, so the caller's modifier alone decides the layout.
 */
@Composable
fun GlanceImageButton(
    data: ImageWithBackgroundData,
    modifier: GlanceModifier = GlanceModifier
) {
    ImageButtonInternal(
        data = data,
        // Force pass bg
        backgroundColor = data.backgroundColor,
        backgroundResId = data.backgroundResId,
        modifier = modifier
    )
}

/**
 * The outer box gets the caller's modifier without padding modifiers, and the inner ImageButton
 * gets it without the corner radius, so padding is applied on the button rather than the box.
 */
@Composable
fun ImageButtonInternal(
    data: ImageData,
    backgroundColor: ColorProvider?,
    backgroundResId: Int,
    modifier: GlanceModifier,
) {
    val isColorfulType = LocalWidgetStyle.current == AppWidgetStyle.Colorful

    // Strip padding and percent padding from the modifier of the outer box
    val (padModifier, nonPadModifier) =
        if (modifier.any { it is PaddingModifier }) {
            // Folds left to right, rebuilding every other modifier into a new chain and keeping
            // the last PaddingModifier seen. The any check skips the rebuild when there is none.
            modifier.foldIn<Pair<PaddingModifier?, GlanceModifier>>(null to GlanceModifier) { (foundorNull, acc), mod ->
                when (mod) {
                    is PaddingModifier -> mod to acc
                    else -> foundorNull to acc.then(mod)
                }
            }
        } else null to modifier

    // Runs the same split for percent padding on the already stripped chain, so both kinds are
    // gone from the box.
    val (ppadModifier, npadModifier) =
        if (nonPadModifier.any { it is PercentPaddingModifier }) {
            nonPadModifier.foldIn<Pair<PercentPaddingModifier?, GlanceModifier>>(null to GlanceModifier) { (foundorNull, acc), mod ->
                when (mod) {
                    is PercentPaddingModifier -> mod to acc
                    else -> foundorNull to acc.then(mod)
                }
            }
        } else null to nonPadModifier

    // A background drawable replaces the transparent box background only in the Colorful style
    // with a non-zero id. In any other style the id is ignored and the box stays transparent.
    Debug.debugBox(
        modifier =
            if (isColorfulType && backgroundResId != 0) npadModifier
            else npadModifier.background(Color.Transparent),
        tag = "ImageButton"
    ) {
        if (isColorfulType && backgroundResId != 0) {
            Image(
                provider = ImageProvider(backgroundResId),
                contentDescription = "BackgroundImage",
                modifier = GlanceModifier.fillMaxSize()
            )
        }

        // Split from the original modifier rather than npadModifier, so the button keeps its size
        // and padding and loses only the corner radius.
        val (cornerModifier, nonCornerModifier) =
            if (modifier.any { it is CornerRadiusModifier }) {
                modifier.foldIn<Pair<CornerRadiusModifier?, GlanceModifier>>(null to GlanceModifier) { (foundorNull, acc), mod ->
                    when (mod) {
                        is CornerRadiusModifier -> mod to acc
                        else -> foundorNull to acc.then(mod)
                    }
                }
            } else null to modifier
        val imageProvider = data.imageProvider
        val contentDescription = data.contentDescription
        // Plain ImageData carries no click action and is treated as enabled.
        val onClick: Action? = (data as? ImageButtonData)?.onClick
        // Tint is applied only in the Colorful style, and only when the data has a tint colour.
        val colorFilter: ColorFilter? = run {
            if (isColorfulType) {
                val color = data.imageTintColor
                if (color != null) ColorFilter.tint(color) else null
            } else null
        }
        // Photos fill the button and are cropped, while icons and app icons are fitted whole.
        val contentScale: ContentScale = when {
            data.imageType == ImageType.Image -> ContentScale.Crop
            else -> ContentScale.Fit
        }
        val enabled: Boolean = (data as? ImageButtonData)?.enabled ?: true
        val imageModifier = nonCornerModifier
            .contentDescription(data.contentDescription)
            .maybeAnimation(data.animation)
        // A colour background needs resource id 0, a non-null colour, and a type other than
        // AppIcon. For example, non-Colorful at Tiny size ends transparent, while non-Colorful
        // above Tiny uses the theme surface colour instead of the one given.
        val bgProvider: ColorProvider = if (
            backgroundResId == 0
            && backgroundColor != null
            && data.imageType != ImageType.AppIcon
        ) {
            if (isColorfulType) {
                backgroundColor
            } else {
                if (LocalWidgetSize.current > AppWidgetSize.Tiny)
                    GlanceTheme.colors.surface
                else ColorProvider(Color.Transparent)
            }
        } else ColorProvider(Color.Transparent)

        val background = imageModifier
            .background(bgProvider)
            .keepColor(data.keepColor)

        // The arguments are positional, so their order has to follow the Glance ImageButton
        // parameter list.
        ImageButton(
            imageProvider,
            contentDescription,
            onClick,
            background,
            enabled,
            contentScale,
            colorFilter
        )
    }
}
