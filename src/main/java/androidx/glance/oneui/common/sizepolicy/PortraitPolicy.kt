/*
 * Sorts a portrait widget's dp size into an AppWidgetSize bucket and turns a bucket back into a dp
 * range. It works like the landscape policy but adds a fourth height step, so heights from
 * heightLevel3 up give extraLargeLong. The thresholds come from the SizePolicy levels set by the
 * two nested objects, and the private constructor keeps those objects the only subclasses.
 */
package androidx.glance.oneui.common.sizepolicy

import android.util.Log
import android.util.SizeF

import androidx.glance.oneui.common.AppWidgetSize

internal abstract class PortraitPolicy private constructor() : SizePolicy {
	/**
	 * The map is lazy so the subclass's levels are set before they are read. extraLarge ends at
	 * heightLevel3 - 1 and extraLargeLong runs from heightLevel3 to heightLevel4, so with
	 * SwUnder360dp the split falls between 418 and 419 dp.
	 */
	private val sizeDpRangeMap: Map<AppWidgetSize, Pair<SizeF, SizeF>> by lazy {
		mapOf(
			AppWidgetSize.tiny to (SizeF(
				widthLevel0,
				heightLevel0
			) to SizeF(
				widthLevel1 - 1,
				heightLevel1 - 1
			)),
			AppWidgetSize.small to (SizeF(
				widthLevel1,
				heightLevel0
			) to SizeF(
				widthLevel2 - 1,
				heightLevel1 - 1
			)),
			AppWidgetSize.medium to (SizeF(
				widthLevel1,
				heightLevel1
			) to SizeF(
				widthLevel2 - 1,
				heightLevel2 - 1
			)),
			AppWidgetSize.wideSmall to (SizeF(
				widthLevel2,
				heightLevel0
			) to SizeF(
				widthLevel3,
				heightLevel1 - 1
			)),
			AppWidgetSize.large to (SizeF(
				widthLevel2,
				heightLevel1
			) to SizeF(
				widthLevel3,
				heightLevel2 - 1
			)),
			AppWidgetSize.extraLarge to (SizeF(
				widthLevel2,
				heightLevel2
			) to SizeF(
				widthLevel3,
				heightLevel3 - 1
			)),
			AppWidgetSize.extraLargeLong to (SizeF(
				widthLevel2,
				heightLevel3
			) to SizeF(
				widthLevel3,
				heightLevel4
			)),
		)
	}

	internal fun convertDpToSize(
		width: Float,
		height: Float
	): AppWidgetSize {
		// This logs at info level on every call.
		Log.i("AppWidgetUtils", "width : $width / $widthLevel2 $widthLevel1")
		// For example, with SwUnder360dp a width of 260 clears 250, so height decides: 430 gives
		// extraLargeLong, 300 gives extraLarge and 100 gives wideSmall.
		return when {
			width >= widthLevel2 -> when {
				height >= heightLevel3 -> AppWidgetSize.extraLargeLong
				height >= heightLevel2 -> AppWidgetSize.extraLarge
				height >= heightLevel1 -> AppWidgetSize.large
				else -> AppWidgetSize.wideSmall
			}

			width >= widthLevel1 -> when {
				height >= heightLevel1 -> AppWidgetSize.medium
				else -> AppWidgetSize.small
			}

			else -> AppWidgetSize.tiny
		}
	}

	internal fun convertSizeToDp(size: AppWidgetSize): Pair<SizeF, SizeF> {
		// A size with no map entry yields a zero range.
		return sizeDpRangeMap[size] ?: (SizeF(0F, 0F) to SizeF(0F, 0F))
	}

	object SwUnder360dp : PortraitPolicy() {
		override val widthLevel0 = Float.MIN_VALUE
		override val widthLevel1 = 105f
		override val widthLevel2 = 250f
		override val widthLevel3 = Float.MAX_VALUE
		override val heightLevel0 = Float.MIN_VALUE
		override val heightLevel1 = 116f
		override val heightLevel2 = 258f
		override val heightLevel3 = 419f
		override val heightLevel4 = Float.MAX_VALUE
	}

	object SwOver360Dp : PortraitPolicy() {
		override val widthLevel0 = Float.MIN_VALUE
		override val widthLevel1 = 118f
		override val widthLevel2 = 268f
		override val widthLevel3 = Float.MAX_VALUE
		override val heightLevel0 = Float.MIN_VALUE
		override val heightLevel1 = 131f
		override val heightLevel2 = 292f
		override val heightLevel3 = 475f
		override val heightLevel4 = Float.MAX_VALUE
	}
}
