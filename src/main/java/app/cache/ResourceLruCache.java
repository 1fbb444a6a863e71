/*
 * An LruCache whose entry size comes from each SizedItem. When a BitmapPool is attached, evicted
 * items are handed to its evictor.
 */
package app.cache;

import key.CacheKey;

import resource.BitmapPool;
import resource.SizedItem;

import util.LruCache;

public final class ResourceLruCache extends LruCache {
    public BitmapPool bitmapPool;

    public ResourceLruCache(long j) {
        super(j);
    }

    @Override
    public final int sizeOf(Object obj) {
        SizedItem sizedItem = (SizedItem) obj;
        // A null value counts as size 1, so null entries still use up capacity.
        return sizedItem == null ? 1 : sizedItem.getSize();
    }

    @Override
    public final void onItemEvicted(Object obj, Object obj2) {
        CacheKey cacheKey = (CacheKey) obj;
        SizedItem sizedItem = (SizedItem) obj2;
        BitmapPool bitmapPool = this.bitmapPool;
        // Eviction does nothing until bitmapPool is assigned. Null values are not passed on.
        if (bitmapPool != null && sizedItem != null) {
            bitmapPool.evictor.put(sizedItem, true);
        }
    }
}
