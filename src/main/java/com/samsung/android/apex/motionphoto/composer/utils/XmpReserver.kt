/*
 * Callback that takes a size to reserve and returns a Long.
 */
package com.samsung.android.apex.motionphoto.composer.utils

fun interface XmpReserver {
    fun invoke(reservedSize: Int): Long
}
