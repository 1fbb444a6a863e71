/*
 * A cancellation that carries an extra Int, block, which toString reports; fillInStackTrace
 * returns itself without recording a stack trace.
 */
package androidx.glance.appwidget.multiprocess

import java.util.concurrent.CancellationException

internal class TimeoutCancellationException(
    override val message: String,
    internal val block: Int
) : CancellationException(message) {

    override fun fillInStackTrace(): TimeoutCancellationException = this

    override fun toString(): String = "TimeoutCancellationException($message, $block)"
}
