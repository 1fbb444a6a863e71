/*
 * Turns a CacheKey into a hex string of its digest and remembers the result in an LruCache.
 * MessageDigest holders are borrowed from a pool of 10 for each computation.
 */
package app.cache;

import factory.PoolFactory;

import key.CacheKey;

import pool.Pool;
import pool.Pools;

import util.Hex;
import util.LruCache;

public final class SafeKeyGenerator {
    public final LruCache cache = new LruCache(1000L);
    public final Pool digesterPool = Pools.createPool(10, new PoolFactory(7));

    public final String computeKey(CacheKey cacheKey) {
        String str;
        // The cache lock is held only for the get and the put. Two threads that miss on the same
        // key may both hash it, and both then store the same string.
        synchronized (this.cache) {
            str = (String) this.cache.get(cacheKey);
        }
        if (str == null) {
            DigestHolder digestHolder = (DigestHolder) this.digesterPool.acquire();
            String bytesToHex;
            try {
                cacheKey.updateDigest(digestHolder.digest);
                byte[] digest = digestHolder.digest.digest();
                char[] cArr = Hex.HEX_BUFFER;
                // HEX_BUFFER is shared, so it is locked while being filled and copied into a
                // String.
                synchronized (cArr) {
                    for (int i = 0; i < digest.length; i++) {
                        // Each byte fills two chars, high nibble first. For example, byte -89
                        // masks to 167, giving digit indices 10 and 7.
                        int i2 = digest[i] & 255;
                        int i3 = i * 2;
                        char[] cArr2 = Hex.HEX_DIGITS;
                        cArr[i3] = cArr2[i2 >>> 4];
                        cArr[i3 + 1] = cArr2[i2 & 15];
                    }
                    bytesToHex = new String(cArr);
                }
                str = bytesToHex;
            } finally {
                // Releasing in finally returns the holder to the pool even if hashing throws.
                this.digesterPool.release(digestHolder);
            }
        }
        synchronized (this.cache) {
            // Runs on hits as well as misses, storing the value again under the same key.
            this.cache.put(cacheKey, str);
        }
        return str;
    }
}
