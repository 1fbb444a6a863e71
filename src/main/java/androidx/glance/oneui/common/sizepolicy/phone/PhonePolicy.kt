/*
 * Picks one of four fixed ratio tables by screen orientation and easy mode, then hands the width,
 * height or size conversion to that table. Each public call reads orientation from the context's
 * configuration, builds a two-bit key with makeStateKey and looks the key up in policyMap. If no
 * policy matches the key, a neutral fallback is returned instead of an exception. Because the
 * constructor is private, the four nested objects are the only subclasses.
 */
package androidx.glance.oneui.common.sizepolicy.phone

import android.content.Context
import android.util.Size
import android.util.SizeF
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.isPortrait
import androidx.glance.oneui.common.sizepolicy.SizeRatioPolicy

internal abstract class PhonePolicy private constructor() : SizeRatioPolicy() {
    companion object {
        private const val ORIENTATION_STATE_KEY = 0b00
        private const val EASY_MODE_STATE_KEY = 0b01

        /**
         * Same encoding as MultiFoldablePolicy.makeStateKey but private here: portrait without
         * easy mode gives 0, and portrait with easy mode gives 2.
         */
        private fun makeStateKey(isPortrait: Boolean, isEasyMode: Boolean) : Int {
            var stateKey = 0
            if (!isPortrait) stateKey = stateKey or (1 shl ORIENTATION_STATE_KEY)
            if (isEasyMode) stateKey = stateKey or (1 shl EASY_MODE_STATE_KEY)
            return stateKey
        }


        @Suppress("RemoveRedundantQualifierName")
        fun convertDpToSize(context: Context, width: Float, height: Float, isEasyMode: Boolean, screenSize: Size): AppWidgetSize {
            // Orientation is read on every call, so a rotation between calls selects a different
            // table.
            val isPortrait = context.resources.configuration.isPortrait
            val policy = policyMap[makeStateKey(isPortrait, isEasyMode)]
            // Falls back to AppWidgetSize.unknown when no policy is mapped to the key.
            return policy?.convertDpToSize(width, height, screenSize) ?: AppWidgetSize.unknown
        }

        @Suppress("RemoveRedundantQualifierName")
        fun convertSizeToDp(context: Context, size: AppWidgetSize, isEasyMode: Boolean, screenSize: Size): Pair<SizeF, SizeF> {
            val isPortrait = context.resources.configuration.isPortrait
            val policy = policyMap[makeStateKey(isPortrait, isEasyMode)]
            // With no mapped policy, both sizes in the pair are zero by zero.
            return policy?.convertSizeToDp(size, screenSize) ?: Pair(SizeF(0f, 0f), SizeF(0f, 0f))
        }

        // Keys as produced by makeStateKey: bit 0 = landscape, bit 1 = easy mode
        private val policyMap : Map<Int, SizeRatioPolicy> = mapOf(
            0 to PortraitPolicy,
            1 to LandscapePolicy,
            2 to PortraitPolicyWithEasyMode,
            3 to LandscapePolicyWithEasyMode
        )
    }


    /**
     * Each level list rises monotonically and ends at 1f for both height and width.
     */
    object PortraitPolicy : PhonePolicy() {
        override val hRatioLevel0 = 0f
        override val hRatioLevel1 = 0.13f
        override val hRatioLevel2 = 0.39f
        override val hRatioLevel3 = 0.63f
        override val hRatioLevel4 = 1f

        override val wRatioLevel0 = 0f
        override val wRatioLevel1 = 0.205f
        override val wRatioLevel2 = 0.650f
        override val wRatioLevel3 = 1.000f
    }

    /**
     * In landscape, height levels 3 and 4 are both 1f, and the top width level is 0.7f rather than
     * the portrait value of 1f.
     */
    object LandscapePolicy : PhonePolicy() {
        override val hRatioLevel0 = 0f
        override val hRatioLevel1 = 0.22f
        override val hRatioLevel2 = 0.68f
        override val hRatioLevel3 = 1f
        override val hRatioLevel4 = 1f

        override val wRatioLevel0 = 0f
        override val wRatioLevel1 = 0.07f
        override val wRatioLevel2 = 0.328f
        override val wRatioLevel3 = 0.7f
    }

    object PortraitPolicyWithEasyMode : PhonePolicy() {
        override val hRatioLevel0 = 0f
        override val hRatioLevel1 = 0.145f
        override val hRatioLevel2 = 0.36f
        override val hRatioLevel3 = 0.54f
        override val hRatioLevel4 = 1f

        override val wRatioLevel0 = 0f
        override val wRatioLevel1 = 0.24f
        override val wRatioLevel2 = 0.55f
        override val wRatioLevel3 = 1f
    }

    /**
     * Easy-mode landscape keeps the same 1f at height levels 3 and 4 and tops width out at 0.55f.
     */
    object LandscapePolicyWithEasyMode : PhonePolicy() {
        override val hRatioLevel0 = 0f
        override val hRatioLevel1 = 0.31f
        override val hRatioLevel2 = 0.61f
        override val hRatioLevel3 = 1f
        override val hRatioLevel4 = 1f

        override val wRatioLevel0 = 0f
        override val wRatioLevel1 = 0.11f
        override val wRatioLevel2 = 0.29f
        override val wRatioLevel3 = 0.55f
    }
}
