/*
 * Maps a widget's dp width and height to a named AppWidgetSize category and back again, using
 * ratio levels that each subclass supplies: four for width and five for height. getSizeRatioMap
 * turns these levels into one AppWidgetSizeRatio per category. Both conversions rebuild that map
 * on every call, so level values that change between calls take effect at once. A dp-to-category
 * conversion takes the first entry that fits, and a category-to-dp conversion returns the pair
 * that entry's toDp produces for the screen size.
 */
package androidx.glance.oneui.common.sizepolicy

import android.util.Size
import android.util.SizeF
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.GlanceLog

public abstract class SizeRatioPolicy {
    /**
     * In each category, the first SizeF passes a level through increase, and the second SizeF uses
     * the next level up. Neighbouring categories therefore share a boundary level.
     */
    public abstract val wRatioLevel0: Float

    public abstract val wRatioLevel1: Float

    public abstract val wRatioLevel2: Float

    public abstract val wRatioLevel3: Float

    public abstract val hRatioLevel0: Float

    public abstract val hRatioLevel1: Float

    public abstract val hRatioLevel2: Float

    public abstract val hRatioLevel3: Float

    public abstract val hRatioLevel4: Float

    /**
     * Each level is read once into a local, so all entries are built from the same values. mapOf
     * keeps insertion order, so if two entries both fit a size, convertDpToSize picks the one
     * listed earlier.
     */
    private fun getSizeRatioMap(): Map<AppWidgetSize, AppWidgetSizeRatio> {
        val widthLevel0 = wRatioLevel0
        val widthLevel1 = wRatioLevel1
        val widthLevel2 = wRatioLevel2
        val widthLevel3 = wRatioLevel3
        val heightLevel0 = hRatioLevel0
        val heightLevel1 = hRatioLevel1
        val heightLevel2 = hRatioLevel2
        val heightLevel3 = hRatioLevel3
        val heightLevel4 = hRatioLevel4

        // Example of a shared boundary: Tiny's second width is widthLevel1, and Small's first
        // width is increase(widthLevel1). Large and ExtraLarge use the same width levels and
        // differ only in height.
        return mapOf(
            // Tiny Size
            AppWidgetSize.Tiny to AppWidgetSizeRatio(
                SizeF(widthLevel0, heightLevel0),
                SizeF(widthLevel1, heightLevel1)
            ),
            // Small Size
            AppWidgetSize.Small to AppWidgetSizeRatio(
                SizeF(increase(widthLevel1), heightLevel0),
                SizeF(widthLevel2, heightLevel1)
            ),
            AppWidgetSize.WideSmall to AppWidgetSizeRatio(
                SizeF(increase(widthLevel2), heightLevel0),
                SizeF(widthLevel3, heightLevel1)
            ),
            // Medium Size
            AppWidgetSize.Medium to AppWidgetSizeRatio(
                SizeF(increase(widthLevel1), increase(heightLevel1)),
                SizeF(widthLevel2, heightLevel2)
            ),
            AppWidgetSize.Large to AppWidgetSizeRatio(
                SizeF(increase(widthLevel2), increase(heightLevel1)),
                SizeF(widthLevel3, heightLevel2)
            ),
            // Large Size
            AppWidgetSize.ExtraLarge to AppWidgetSizeRatio(
                SizeF(increase(widthLevel2), increase(heightLevel2)),
                SizeF(widthLevel3, heightLevel3)
            ),
            AppWidgetSize.ExtraLargeLong to AppWidgetSizeRatio(
                SizeF(increase(widthLevel2), increase(heightLevel3)),
                SizeF(widthLevel3, heightLevel4)
            ),
        )
    }

    public fun convertDpToSize(width: Float, height: Float, screenSize: Size): AppWidgetSize {
        // If no entry's checkFitInSizeRange accepts the size, the result is AppWidgetSize.Unknown,
        // never null.
        val appWidgetSize =
            getSizeRatioMap()
                .firstNotNullOfOrNull { if (it.value.checkFitInSizeRange(width, height, screenSize)) it.key else null }
                ?: AppWidgetSize.Unknown

        GlanceLog.i(
            "GWT:SizePolicy",
            "convertDpToSize : $width, $height, ${appWidgetSize} / $this"
        )
        return appWidgetSize
    }

    public fun convertSizeToDp(size: AppWidgetSize, screenSize: Size): Pair<SizeF, SizeF> {
        // A size with no map entry, such as Unknown, gives null here. It then becomes a pair of
        // zero SizeF values, and nothing is logged for it.
        val appWidgetSizeRatio = getSizeRatioMap()[size]
        val sizeF =
            appWidgetSizeRatio?.toDp(screenSize)?.also {
                GlanceLog.i(
                    "GWT:SizePolicy",
                    "convertSizeToDp : $size, $it"
                )
            } ?: Pair(SizeF(0f, 0f), SizeF(0f, 0f))
        return sizeF
    }

    override fun toString(): String {
        return "widthLevel0=${wRatioLevel0}," +
            "widthLevel1=${wRatioLevel1}" +
            "widthLevel2=${wRatioLevel2}," +
            "widthLevel3=${wRatioLevel3}" +
            "heightLevel0=${hRatioLevel0}," +
            "heightLevel1=${hRatioLevel1}" +
            "heightLevel2=${hRatioLevel2}," +
            "heightLevel3=${hRatioLevel3}," +
            "heightLevel4=${hRatioLevel4}"
    }
}
