/*
 * Packs a portrait-or-landscape flag and an easy-mode flag into a two-bit integer key, kept in the
 * companion so subclasses can share it.
 */
package androidx.glance.oneui.common.sizepolicy.multifold

import androidx.glance.oneui.common.sizepolicy.SizeRatioPolicy

internal abstract class MultiFoldablePolicy: SizeRatioPolicy() {
    companion object {
        private const val ORIENTATION_STATE_KEY = 0b00
        private const val EASY_MODE_STATE_KEY = 0b01
        /**
         * Example: landscape with easy mode sets bits 0 and 1, giving 3.
         */
        internal fun makeStateKey(isPortrait: Boolean, isEasyMode: Boolean) : Int {
            var stateKey = 0
            if (!isPortrait) stateKey = stateKey or (1 shl ORIENTATION_STATE_KEY)
            if (isEasyMode) stateKey = stateKey or (1 shl EASY_MODE_STATE_KEY)
            return stateKey
        }
    }
}
