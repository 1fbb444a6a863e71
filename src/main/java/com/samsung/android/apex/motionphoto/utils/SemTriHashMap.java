/*
 * Maps each key to a pair of values kept together in one ValueVO, so put stores both halves at
 * once and getFirst and getSecond read them back; putting an existing key replaces both values.
 */
package com.samsung.android.apex.motionphoto.utils;

import java.util.HashMap;
import java.util.Set;

public class SemTriHashMap<K , V1, V2> {
    private HashMap<K, ValueVO> mMap;

    public SemTriHashMap() {
        mMap = new HashMap();
    }

    public static class ValueVO<V1, V2> {
        V1 v1;
        V2 v2;

        public ValueVO(V1 v1, V2 v2) {
            this.v1 = v1;
            this.v2 = v2;
        }
    }

    public void clear() {
        mMap.clear();
    }

    public V1 getFirst(K key) {
        // Precondition: the key has been put and not removed since, because the stored pair is
        // read directly.
        return (V1) mMap.get(key).v1;
    }

    public V2 getSecond(K key) {
        return (V2) mMap.get(key).v2;
    }

    public Set<K> keySet() {
        return mMap.keySet();
    }

    public void put(K key, V1 value1, V2 value2) {
        mMap.put(key, new ValueVO(value1, value2));
    }

    public void remove(K key) {
        mMap.remove(key);
    }
}
