/*
 * Keeps recent media in two maps under the instance lock. An id map from unique id to item serves
 * lookups. A TreeMap holds each item as both key and value in the items' own order, giving first,
 * last and ordered-list access. Each mutator changes both maps in one synchronized method. The
 * static selectors return an item, or the second of two, unchanged, and are handed to streams
 * through MediaFunction and MergeOperator.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;

import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Collectors;

public final class RecentMediaSortedSet {
    /**
     * Keyed by getUniqueId, so it holds at most one item per id; contains reads only this map.
     */
    private final Map<Integer, RecentMedia> mReferenceMap = new HashMap<>();

    /**
     * Has no comparator, so RecentMedia must be Comparable or puts throw ClassCastException.
     */
    private final TreeMap<RecentMedia, RecentMedia> mSortedMap = new TreeMap<>();

    public static RecentMedia referenceValue(RecentMedia recentMedia) {
        return selectReferenceValue(recentMedia);
    }

    public static RecentMedia sortedKey(RecentMedia recentMedia) {
        return selectSortedKey(recentMedia);
    }

    public static RecentMedia sortedValue(RecentMedia recentMedia) {
        return selectSortedValue(recentMedia);
    }

    private static RecentMedia selectReferenceValue(RecentMedia recentMedia) {
        return recentMedia;
    }

    private static RecentMedia selectNewerReference(RecentMedia recentMedia, RecentMedia recentMedia2) {
        return recentMedia2;
    }

    private static RecentMedia selectSortedKey(RecentMedia recentMedia) {
        return recentMedia;
    }

    private static RecentMedia selectSortedValue(RecentMedia recentMedia) {
        return recentMedia;
    }

    private static RecentMedia selectNewerSorted(RecentMedia recentMedia, RecentMedia recentMedia2) {
        return recentMedia2;
    }

    /**
     * Replaces any item with the same id. For example, if id 7 is stored with date A and then id 7
     * arrives with date B, the old item leaves the sorted map and both maps then hold the new one.
     * When the dates match, nothing is removed before the put, so the TreeMap's ordering alone
     * decides which entry it replaces.
     */
    public synchronized void add(RecentMedia recentMedia) {
        RecentMedia recentMedia2 = this.mReferenceMap.get(Integer.valueOf(recentMedia.getUniqueId()));
        if (recentMedia2 != null && recentMedia2.getTimeInfo().getDateTime() != recentMedia.getTimeInfo().getDateTime()) {
            this.mSortedMap.remove(recentMedia2);
        }
        this.mReferenceMap.put(Integer.valueOf(recentMedia.getUniqueId()), recentMedia);
        this.mSortedMap.put(recentMedia, recentMedia);
    }

    public static RecentMedia keepNewer(RecentMedia recentMedia, RecentMedia recentMedia2) {
        return selectNewerReference(recentMedia, recentMedia2);
    }

    public synchronized void addAll(Collection<RecentMedia> collection) {
        // Rebuilds from scratch, dropping everything held before.
        this.mReferenceMap.clear();
        // On duplicate ids the later entry wins
        this.mReferenceMap.putAll((Map) collection.stream().collect(Collectors.toMap(new MediaFunction(10), new MediaFunction(11), new MergeOperator(1))));
        this.mSortedMap.clear();
        // The sorted map is filled from the deduplicated id map, with each item as its own key and
        // value.
        this.mSortedMap.putAll((Map) this.mReferenceMap.values().stream().collect(Collectors.toMap(new MediaFunction(12), new MediaFunction(13), new MergeOperator(2))));
    }

    public synchronized void clear() {
        this.mReferenceMap.clear();
        this.mSortedMap.clear();
    }

    public synchronized boolean contains(RecentMedia recentMedia) {
        return this.mReferenceMap.containsKey(Integer.valueOf(recentMedia.getUniqueId()));
    }

    public synchronized RecentMedia getFirst() {
        // Returns null on an empty set instead of throwing.
        return (RecentMedia) Optional.ofNullable(this.mSortedMap.firstEntry()).map(new MediaFunction(9)).orElse(null);
    }

    public synchronized RecentMedia getLast() {
        return (RecentMedia) Optional.ofNullable(this.mSortedMap.lastEntry()).map(new MediaFunction(9)).orElse(null);
    }

    public synchronized List<RecentMedia> getList() {
        // A snapshot in sort order; later changes to the set do not show in it.
        return new ArrayList(this.mSortedMap.values());
    }

    public synchronized int getSize() {
        return this.mSortedMap.size();
    }

    public synchronized RecentMedia remove(RecentMedia recentMedia) {
        // The id map is cleared by id, and the item stored under that id is the one removed from
        // the sorted map, so both maps drop the same entry.
        RecentMedia recentMedia2 = this.mReferenceMap.remove(Integer.valueOf(recentMedia.getUniqueId()));
        // If the id is unknown, falls back to removing the given item by ordering; returns null
        // when the sorted map held neither.
        return this.mSortedMap.remove(recentMedia2 != null ? recentMedia2 : recentMedia);
    }

    public synchronized RecentMedia removeFirst() {
        // Polls the lowest entry and then drops its id; on an empty set both maps stay as they are
        // and null is returned.
        RecentMedia recentMedia = (RecentMedia) Optional.ofNullable(this.mSortedMap.pollFirstEntry()).map(new MediaFunction(9)).orElse(null);
        if (recentMedia != null) {
            this.mReferenceMap.remove(Integer.valueOf(recentMedia.getUniqueId()));
            return recentMedia;
        }
        return null;
    }

    public synchronized RecentMedia removeLast() {
        // Same as removeFirst but takes the highest entry.
        RecentMedia recentMedia = (RecentMedia) Optional.ofNullable(this.mSortedMap.pollLastEntry()).map(new MediaFunction(9)).orElse(null);
        if (recentMedia != null) {
            this.mReferenceMap.remove(Integer.valueOf(recentMedia.getUniqueId()));
            return recentMedia;
        }
        return null;
    }

    public static RecentMedia keepNewerSorted(RecentMedia recentMedia, RecentMedia recentMedia2) {
        return selectNewerSorted(recentMedia, recentMedia2);
    }
}
