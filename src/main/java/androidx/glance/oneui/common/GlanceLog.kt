/*
 * Wraps android.util.Log and prefixes messages with a caller label kept in shared companion state.
 * Call init before logging, or the label stays "[]".
 */
package androidx.glance.oneui.common

import android.util.Log

class GlanceLog {
    companion object {

        // set caller name
        var caller: String = "[]"

        fun init(caller: String) {
            // Keeps only the text after the last dot, or the whole string if there is no dot, so
            // "com.example.MainActivity" becomes "[MainActivity]".
            this.caller = "[" +  caller.substringAfterLast('.', caller) + "]"
        }

        // verbose
        fun v(tag: String, msg: String) {
            Log.v(tag, "$caller $msg")
        }

        fun v(tag: String, msg: String, tr: Throwable) {
            Log.v(tag, "$caller $msg", tr)
        }

        // debug
        fun d(tag: String, msg: String) {
            Log.d(tag, "$caller $msg")
        }

        fun d(tag: String, msg: String, tr: Throwable) {
        }

        // info
        fun i(tag: String, msg: String) {
            Log.i(tag, "$caller $msg")
        }

        fun i(tag: String, msg: String, tr: Throwable) {
            Log.i(tag, "$caller $msg", tr)
        }

        // warning
        fun w(tag: String, msg: String) {
            Log.w(tag, "$caller $msg")
        }

        fun w(tag: String, msg: String, tr: Throwable) {
            Log.w(tag, "$caller $msg", tr)
        }

        // error
        fun e(tag: String, msg: String) {
            Log.e(tag, "$caller $msg")
        }

        fun e(tag: String, msg: String, tr: Throwable) {
            Log.e(tag, "$caller $msg", tr)
        }
    }
}
