package androidx.glance.oneui.template.component

import android.annotation.SuppressLint
import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.oneui.template.ImageWithBackgroundData
import androidx.glance.oneui.template.TemplateCompositor
import androidx.glance.oneui.template.localCompositor
import androidx.glance.oneui.template.utils.convert
import androidx.glance.unit.ColorProvider
import androidx.glance.oneui.template.component.glance.GlanceImageButton
import androidx.glance.oneui.template.component.compose.ComposeImageButton

/**
 *  Component template version of [TemplateImageButton]. Determine below condition to
 *  create [GlanceImageButton] or [ComposeImageButton]
 *  1. [localCompositor] (ComposeCompat theme or Glance environment)
 *
 *  default [ImageWithBackgroundData.backgroundColor] will be [GlanceTheme.colors].onSurface
 *
 *  @param data : data class of ImageButton(ImageWithBackgroundData)
 *  @param size : size of the button
 *  @param padding : padding of the image
 */
@SuppressLint("BanCompatCompose", "PrivateResource")
@Composable
fun TemplateImageButton(
    data: ImageWithBackgroundData,
    @DimenRes size: Int,
    @DimenRes padding: Int
) {
    // The fallback is kept in a local only, so data.backgroundColor stays null for the caller, and
    // both branches get the same resolved color.
    val color: ColorProvider = data.backgroundColor ?: GlanceTheme.colors.onSurface

    // Any compositor other than glance takes the Compose branch.
    if (localCompositor.current == TemplateCompositor.glance) {
        GlanceImageButton(data, size, padding, color)
    } else {
        // The Compose button takes the color as returned by convert, not the Glance ColorProvider.
        ComposeImageButton(data, size, padding, color.convert())
    }
}

/**
 *  Component template version of [TemplateImageButton].
 *  Always use [GlanceImageButton].
 *
 *  default [ImageWithBackgroundData.backgroundColor] will be [GlanceTheme.colors].onSurface
 *
 *  @param data : data class of ImageButton(ImageWithBackgroundData)
 *  @param modifier : Glance modifier
 */
@SuppressLint("PrivateResource")
@Composable
fun TemplateImageButton(data: ImageWithBackgroundData, modifier: GlanceModifier) {
    // The default is written into data itself and stays set after this call, so a later overload
    // given the same data skips its own default.
    if (data.backgroundColor == null) {
        data.backgroundColor = GlanceTheme.colors.onSurface
    }
    GlanceImageButton(data, modifier)
}

/**
 *  Component template version of [TemplateImageButton]. Determine below condition to
 *  create [GlanceImageButton] or [ComposeImageButton]
 *  1. [localCompositor] (ComposeCompat theme or Glance environment)
 *
 *  default [ImageWithBackgroundData.backgroundColor] will be [GlanceTheme.colors].surface
 *
 *  @param data : data class of ImageButton(ImageWithBackgroundData)
 *  @param size : size of the button
 *  @param padding : padding of the image
 */
@SuppressLint("BanCompatCompose")
@Composable
fun TemplateImageButton(data: ImageWithBackgroundData, size: Dp, padding: Dp) {
    // This overload defaults to surface rather than onSurface. It stores that default in data on
    // both branches before either button reads it.
    if (localCompositor.current == TemplateCompositor.glance) {
        if (data.backgroundColor == null) {
            data.backgroundColor = GlanceTheme.colors.surface
        }
        GlanceImageButton(data, size, padding)
    } else {
        if (data.backgroundColor == null) {
            data.backgroundColor = GlanceTheme.colors.surface
        }
        ComposeImageButton(data, size, padding)
    }
}

/**
 *  Component template version of [TemplateImageButton]. Determine below condition to
 *  create [GlanceImageButton] or [ComposeImageButton]
 *  1. [localCompositor] (ComposeCompat theme or Glance environment)
 *
 *  default [ImageWithBackgroundData.backgroundColor] will be [GlanceTheme.colors].onSurface
 *
 *  @param data : data class of ImageButton(ImageWithBackgroundData)
 *  @param size : size of the button
 */
@SuppressLint("BanCompatCompose")
@Composable
fun TemplateImageButton(data: ImageWithBackgroundData, size: Dp) {
    // The color is resolved as in the resource-sized overload: a local fallback to onSurface, with
    // data left unchanged.
    val color: ColorProvider = data.backgroundColor ?: GlanceTheme.colors.onSurface

    if (localCompositor.current == TemplateCompositor.glance) {
        GlanceImageButton(data, size, color)
    } else {
        ComposeImageButton(data, size, color.convert())
    }
}
