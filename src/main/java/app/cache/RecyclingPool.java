/*
 * Keeps PoolItem objects in an ArrayDeque for reuse. Items are cleared before they are queued, so
 * a pooled item holds no payload or tag.
 */
package app.cache;

import recycle.PoolItem;

import util.Hex;

import java.util.ArrayDeque;

public final class RecyclingPool {
    public final ArrayDeque pool;

    public RecyclingPool(int i) {
        // Variant 1 starts with an initial capacity of 0, and every other value uses the default
        // capacity.
        switch (i) {
            case 1:
                // Reading the field makes sure Hex is initialised.
                char[] hexDigits = Hex.HEX_DIGITS;
                this.pool = new ArrayDeque(0);
                return;
            default:
                this.pool = new ArrayDeque();
                return;
        }
    }

    /**
     * Synchronized because ArrayDeque itself does no locking.
     */
    public synchronized void recycle(PoolItem poolItem) {
        poolItem.payload = null;
        poolItem.tag = null;
        this.pool.offer(poolItem);
    }
}
