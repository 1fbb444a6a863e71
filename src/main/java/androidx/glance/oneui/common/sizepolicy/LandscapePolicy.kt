/*
 * Sorts a landscape widget's width and height in dp into an AppWidgetSize bucket, and gives back
 * each bucket's dp range. The thresholds are the SizePolicy level properties, which the two nested
 * objects override. The private constructor makes those objects the only subclasses.
 * convertDpToSize compares against the levels directly, and convertSizeToDp reads a map built from
 * the same levels.
 */
package androidx.glance.oneui.common.sizepolicy

import android.util.SizeF

import androidx.glance.oneui.common.AppWidgetSize

internal abstract class LandscapePolicy private constructor() : SizePolicy {
	/**
	 * The map is built lazily so the levels are read after the subclass object has set them. Read
	 * in the base constructor, they would still be zero. Upper corners sit one dp below the next
	 * level, so neighbouring ranges don't share a whole dp.
	 */
	private val sizeDpRangeMap: Map<AppWidgetSize, Pair<SizeF, SizeF>> by lazy {
		mapOf(
			AppWidgetSize.tiny to (SizeF(
				widthLevel0,
				heightLevel0,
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
				heightLevel3
			))
		)
	}

	/**
	 * Width picks the column first, then height picks the row. For example, with SwOver360Dp, 200
	 * x 150 gives medium and 300 x 100 gives wideSmall.
	 */
	internal fun convertDpToSize(
		width: Float,
		height: Float,
	): AppWidgetSize = when {
		width >= widthLevel2 -> when {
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

	internal fun convertSizeToDp(size: AppWidgetSize): Pair<SizeF, SizeF> {
		// Sizes with no map entry here, such as extraLargeLong, get a zero range.
		return sizeDpRangeMap[size] ?: (SizeF(0F, 0F) to SizeF(0F, 0F))
	}

	object SwOver360Dp : LandscapePolicy() {
		override val widthLevel0 = Float.MIN_VALUE
		override val widthLevel1 = 109f
		override val widthLevel2 = 276f
		override val widthLevel3 = Float.MAX_VALUE
		override val heightLevel0 = Float.MIN_VALUE
		override val heightLevel1 = 111f
		override val heightLevel2 = 241f
		override val heightLevel3 = Float.MAX_VALUE
		/**
		 * heightLevel4 is not read by this class.
		 */
		override val heightLevel4 = heightLevel3
	}

	object SwUnder360Dp : LandscapePolicy() {
		override val widthLevel0 = Float.MIN_VALUE
		override val widthLevel1 = 96f
		override val widthLevel2 = 230f
		override val widthLevel3 = Float.MAX_VALUE
		override val heightLevel0 = Float.MIN_VALUE
		override val heightLevel1 = 99f
		override val heightLevel2 = 214f
		override val heightLevel3 = Float.MAX_VALUE
		override val heightLevel4 = heightLevel3
	}
}
