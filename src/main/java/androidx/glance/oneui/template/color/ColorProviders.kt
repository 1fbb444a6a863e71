/*
 * Defines the color schemes that templates draw from, plus small helpers for combining
 * ColorProviders. createColorProviders builds a Material 3 ColorScheme in which every role left
 * unset gets ColorNotDefined. This lets defaultColorProviders (separate light and dark schemes),
 * monotoneColorProviders and complicationColorProviders each set only the roles they need. The
 * override helpers take a child color when one is present and otherwise fall back to the parent.
 * mixedByAlpha joins one provider's color with another provider's alpha, both resolved against the
 * current Glance context.
 */
package androidx.glance.oneui.template.color

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.LocalContext
import androidx.glance.material3.ColorProviders
import androidx.glance.unit.ColorProvider

// Placeholder for every color a scheme does not define
val ColorNotDefined = Color.Magenta

/**
 * ARGB ints of white with rising alpha, from 0x1a up to fully opaque. The last two literals exceed
 * Int range as written, which makes them Long, so they need toInt().
 */
val MonotoneGraphColorArray = listOf(
    0x1affffff,
    0x4dffffff,
    0x80ffffff.toInt(),
    0xffffffff.toInt(),
)

/**
 * Light and dark share primary and onPrimary. Most other roles keep the same alpha but swap dark
 * and light tones between modes, and any role not listed stays ColorNotDefined.
 */
val defaultColorProviders =
    ColorProviders(
        light =
        createColorProviders(
            primary = Color(0xff387aff),
            onPrimary = Color(0xfffafaff),
            primaryContainer = Color(0x19000000),
            onPrimaryContainer = Color(0xff010102),
            background = Color(0x99fcfcff),
            onBackground = Color(0xff010102),
            surface = Color(0x80f2f2f2),
            onSurface = Color(0xcc000000),
            onSurfaceVariant = Color(0x99000000),
            inverseSurface = Color(0x99010102),
            inverseOnSurface = Color(0xfffafaff),
        ),
        dark =
        createColorProviders(
            primary = Color(0xff387aff),
            onPrimary = Color(0xfffafaff),
            primaryContainer = Color(0x19ffffff),
            onPrimaryContainer = Color(0xfffafaff),
            background = Color(0x99010102),
            onBackground = Color(0xfffafaff),
            surface = Color(0x80262626),
            onSurface = Color(0xccffffff),
            onSurfaceVariant = Color(0x99ffffff),
            inverseSurface = Color(0x99fafaff),
            inverseOnSurface = Color(0xff010102),
        )
    )

/**
 * A single scheme of white at several alphas. Unlike defaultColorProviders, it leaves
 * onSurfaceVariant unset, so that role resolves to ColorNotDefined.
 */
val monotoneColorProviders =
    ColorProviders(
        createColorProviders(
            primary = Color(0x33ffffff),
            onPrimary = Color(0xffffffff),
            primaryContainer = Color(0x1affffff),
            onPrimaryContainer = Color(0xffffffff),
            background = Color(0x00ffffff),
            onBackground = Color(0xffffffff),
            surface = Color(0x26ffffff),
            onSurface = Color(0xffffffff),
            inverseSurface = Color(0x1affffff),
            inverseOnSurface = Color(0xffffffff),
        )
    )

/**
 * Only primary, onPrimary, onSecondary, onTertiary and background are set. Every other role, such
 * as surface or onSurface, resolves to ColorNotDefined.
 */
val complicationColorProviders =
    ColorProviders(
        createColorProviders(
            primary = Color(0x40ffffff),
            onPrimary = Color(0xffffffff),
            onSecondary = Color(0xccffffff),
            onTertiary = Color(0xb3ffffff),
            background = Color(0x40ffffff),
        )
    )

/**
 * Arguments go to ColorScheme by position, so their order must match that constructor's parameter
 * order. Reordering or inserting a parameter here would silently shift colors into the wrong
 * roles.
 */
fun createColorProviders(
    primary: Color = ColorNotDefined,
    onPrimary: Color = ColorNotDefined,
    primaryContainer: Color = ColorNotDefined,
    onPrimaryContainer: Color = ColorNotDefined,
    inversePrimary: Color = ColorNotDefined,
    secondary: Color = ColorNotDefined,
    onSecondary: Color = ColorNotDefined,
    secondaryContainer: Color = ColorNotDefined,
    onSecondaryContainer: Color = ColorNotDefined,
    tertiary: Color = ColorNotDefined,
    onTertiary: Color = ColorNotDefined,
    tertiaryContainer: Color = ColorNotDefined,
    onTertiaryContainer: Color = ColorNotDefined,
    background: Color = ColorNotDefined,
    onBackground: Color = ColorNotDefined,
    surface: Color = ColorNotDefined,
    onSurface: Color = ColorNotDefined,
    surfaceVariant: Color = ColorNotDefined,
    onSurfaceVariant: Color = ColorNotDefined,
    surfaceTint: Color = ColorNotDefined,
    inverseSurface: Color = ColorNotDefined,
    inverseOnSurface: Color = ColorNotDefined,
    error: Color = ColorNotDefined,
    onError: Color = ColorNotDefined,
    errorContainer: Color = ColorNotDefined,
    onErrorContainer: Color = ColorNotDefined,
    outline: Color = ColorNotDefined,
    outlineVariant: Color = ColorNotDefined,
    scrim: Color = ColorNotDefined,
): ColorScheme =
    ColorScheme(
        primary,
        onPrimary,
        primaryContainer,
        onPrimaryContainer,
        inversePrimary,
        secondary,
        onSecondary,
        secondaryContainer,
        onSecondaryContainer,
        tertiary,
        onTertiary,
        tertiaryContainer,
        onTertiaryContainer,
        background,
        onBackground,
        surface,
        onSurface,
        surfaceVariant,
        onSurfaceVariant,
        surfaceTint,
        inverseSurface,
        inverseOnSurface,
        error,
        onError,
        errorContainer,
        onErrorContainer,
        outline,
        outlineVariant,
        scrim,
    )

// Keeps this provider's color but takes the alpha of alphaColor
@Composable
internal fun ColorProvider.mixedByAlpha(alphaColor: ColorProvider): ColorProvider {
    val context = LocalContext.current
    // Example: a receiver of 0xff387aff with an alphaColor of 0x99010102 takes alpha 0x99 and
    // yields 0x99387aff.
    val alpha = alphaColor.getColor(context).alpha
    val color = getColor(context)
    // The result is a fixed ColorProvider built from the colors resolved in this context.
    return ColorProvider(color.copy(alpha = alpha))
}

/**
 * A null overrideColor means no override, so the receiver is returned. A non-null override always
 * wins, even one holding ColorNotDefined, so Undefined is not treated as absent.
 */
internal fun ColorProvider.override(overrideColor: ColorProvider?): ColorProvider =
    overrideColor ?: this

/**
 * The extension above and this function would share the JVM signature override(ColorProvider,
 * ColorProvider) in this file's class. The JvmName gives this one a distinct JVM name.
 */
@JvmName("overrideOf")
internal fun override(colorProviderParent: ColorProvider, colorProviderChild: ColorProvider?): ColorProvider =
    colorProviderParent.override(colorProviderChild)

/**
 * Applies the same rule to plain Color: null keeps the receiver, and any non-null value, including
 * ColorNotDefined or transparent, replaces it.
 */
internal fun Color.override(overrideColor: Color?): Color = overrideColor ?: this
