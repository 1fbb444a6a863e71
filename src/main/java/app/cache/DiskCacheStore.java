/*
 * Stores writer output under a cache key and maps keys to files.
 */
package app.cache;

import key.CacheKey;

import writer.CacheWriter;

import java.io.File;

public interface DiskCacheStore {
    void write(CacheKey key, CacheWriter writer);

    File getFile(CacheKey key);
}
