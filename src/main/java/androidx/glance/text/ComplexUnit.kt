/*
 * Pairs SP and DP units with Android TypedValue complex-unit constants.
 */
package androidx.glance.text

import android.util.TypedValue

enum class ComplexUnit(private val value: Int) {
    SP(TypedValue.COMPLEX_UNIT_SP), // 2
    DP(TypedValue.COMPLEX_UNIT_DIP); // 1

    fun toInt() = value
}
