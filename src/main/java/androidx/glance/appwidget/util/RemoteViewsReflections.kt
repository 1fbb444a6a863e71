/*
 * Holds method names for reflective lookups as compile-time constants, so a name can be passed to
 * a lookup such as isValidMethod.
 */
package androidx.glance.appwidget.util

import android.annotation.SuppressLint
import androidx.annotation.RestrictTo

@Suppress("VisibleForTests")
@SuppressLint("RestrictedApi")
@RestrictTo(RestrictTo.Scope.LIBRARY)
object RemoteViewsReflections {
	/**
	 * This is the same string that installedAllProviders matches as a literal.
	 */
	const val GET_INSTALLED_PROVIDERS = "getInstalledProviders"
	const val SET_ANIMATION_METHOD = "semSetAnimation"
	/**
	 * Lookups compare names exactly, so each string, prefix included, must equal the declared
	 * method name.
	 */
	const val SET_INT_INTEGER_METHOD = "hidden_semSetIntInteger"
	const val SET_PROGRESS_BAR_PROGRESS_DRAWABLE_METHOD = "hidden_semSetProgressBarProgressDrawable"
	const val SET_STRING_TAG_METHOD = "hidden_semSetStringTag"
	const val SET_TEXT_VIEW_SHADOW_METHOD = "hidden_semSetTextViewShadow"
	const val SET_TEXT_VIEW_TEXT_RESOURCE_METHOD = "hidden_semSetTextViewTextResource"
	const val SET_TEXT_VIEW_TEXT_SIZE_METHOD = "hidden_semSetTextViewTextSize"
	const val SET_TEXT_VIEW_TEXT_SIZE_RESOURCE_METHOD = "hidden_semSetTextViewTextSizeResource"
	const val SET_VALUE_ANIMATION_METHOD = "hidden_semSetValueAnimation"
}
