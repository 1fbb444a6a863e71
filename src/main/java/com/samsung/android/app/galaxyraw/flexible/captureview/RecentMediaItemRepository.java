/*
 * Holds recent media in a RecentMediaSortedSet with a maximum count and reports each change to
 * registered listeners. append either re-adds an item already present or inserts a new one, first
 * evicting the entry returned by removeFirst when the cap is reached. remove and clear drop items.
 * Each change sends its item-level callback followed by onSizeChanged. The class is its own
 * Editor, and listener registration and notification share a lock on the listener list.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;

import com.samsung.android.app.galaxyraw.interfaces.ItemRepository;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.util.MediaUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * This is a repository to save and manage dynamically created {@link RecentMedia}.
 */
public class RecentMediaItemRepository implements ItemRepository<RecentMedia>,
        ItemRepository.Editor<RecentMedia> {
    private static final String TAG = "RecentMediaItemRepository";

    public static final int MAX_ITEM_COUNT_INFINITY = Integer.MAX_VALUE;
    public static final int MAX_ITEM_COUNT_100 = 100;

    public static final int ITEM_TYPE_IMAGE = 0;
    public static final int ITEM_TYPE_VIDEO = 1;

    private static final int MAX_ITEM_COUNT = MAX_ITEM_COUNT_100;

    private final long mInitializedDateTime;
    private final List<RepositoryChangeListener<RecentMedia>> mRepositoryChangeListeners;
    /**
     * Sole storage for items; every size, lookup and listing call reads from it.
     */
    private final RecentMediaSortedSet mSortedMap;
    private final int mMaxItemCount;
    /**
     * Only stored and returned here; no behaviour in this class depends on it.
     */
    private boolean mIsSecureRepository = false;

    /**
     * Creates and initializes a new {@link RecentMediaItemRepository}.
     *
     * @param initializedDateTime This value should have a UTC value.
     */
    public RecentMediaItemRepository(long initializedDateTime) {
        // Starts empty with the 100-item cap.
        this(initializedDateTime, new ArrayList<>(), MAX_ITEM_COUNT);
    }

    @Override
    public int getSize() {
        return mSortedMap.getSize();
    }

    /**
     * Creates and initializes a new {@link RecentMediaItemRepository}.
     *
     * @param initializedDateTime This value should have a UTC value.
     * @param items               specifies presumed items as initial.
     * @param maxItemCount        The maximum number of items that managed internally.
     */
    public RecentMediaItemRepository(long initializedDateTime, List<RecentMedia> items, int maxItemCount) {
        mRepositoryChangeListeners = new ArrayList<>();
        mInitializedDateTime = initializedDateTime;
        mSortedMap = new RecentMediaSortedSet();
        // Initial items are added before the cap is stored, with no eviction and no listener
        // notification.
        mSortedMap.addAll(items);
        mMaxItemCount = maxItemCount;
    }

    @Override
    public void append(RecentMedia item) {
        // For an item already present, add is called again and listeners hear onItemChanged; no
        // eviction check runs on this path.
        if (mSortedMap.contains(item)) {
            mSortedMap.add(item);
            notifyListener(listener -> {
                listener.onItemChanged(item);
                listener.onSizeChanged(getSize());
            });
            return;
        }

        // Eviction is decided before the new item is added, and listeners then hear onItemRemoved
        // if anything was evicted, onItemAdded, and onSizeChanged, in that order.
        RecentMedia removed = removeLastItemIfMaxCountReached();
        mSortedMap.add(item);
        notifyListener(listener -> {
            if (removed != null) {
                listener.onItemRemoved(removed);
            }
            listener.onItemAdded(item);
            listener.onSizeChanged(getSize());
        });
    }

    @Override
    public RecentMedia get(int position) {
        final List<RecentMedia> list = getItems();
        // Positions index the set's list order; a negative or too-large position returns null
        // instead of throwing.
        if (position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public int getSize(int contentType) {
        long count;
        // Images are counted with MediaUtil.isImageType and videos as every item that test
        // rejects; any other content type throws IllegalArgumentException.
        switch (contentType) {

            case ITEM_TYPE_IMAGE:
                count = mSortedMap.getList().stream()
                        .filter(recentMedia -> MediaUtil.isImageType(recentMedia.getSourceInfo().getSecMpId(),
                                recentMedia.getSourceInfo().getMimeType()))
                        .count();
                break;
            case ITEM_TYPE_VIDEO:
                count = mSortedMap.getList().stream()
                        .filter(recentMedia -> !MediaUtil.isImageType(recentMedia.getSourceInfo().getSecMpId(),
                                recentMedia.getSourceInfo().getMimeType()))
                        .count();
                break;
            default:
                throw new IllegalArgumentException("itemType("+contentType+") does not support");
        }

        return (int)count;
    }

    @Override
    public RecentMedia remove(RecentMedia recentMedia) {
        final RecentMedia removed = mSortedMap.remove(recentMedia);
        // Listeners are told only when the set returns a removed item; otherwise null is returned
        // with no callback.
        if (removed != null) {
            notifyListener(listener -> {
                listener.onItemRemoved(removed);
                listener.onSizeChanged(getSize());
            });
        }
        return removed;
    }

    private void notifyListener(Consumer<RepositoryChangeListener<RecentMedia>> listenerConsumer) {
        // Callbacks run while this lock is held and the ArrayList is being iterated, so a listener
        // must not register or unregister from inside a callback, or forEach throws
        // ConcurrentModificationException.
        synchronized (mRepositoryChangeListeners) {
            mRepositoryChangeListeners.forEach(listenerConsumer);
        }
    }

    private RecentMedia removeLastItemIfMaxCountReached() {
        RecentMedia removed = null;
        // Evicts only when the size equals the cap exactly; the evicted entry is whatever
        // removeFirst returns, and null means nothing was evicted.
        if (getSize() == mMaxItemCount) {
            removed = mSortedMap.removeFirst();
        }
        return removed;
    }

    /**
     * Removes all items from Repository.
     */
    @Override
    public void clear() {
        // Listeners are notified even when the set was already empty, and the size is always
        // reported as 0.
        mSortedMap.clear();
        notifyListener(listener -> {
            listener.onItemCleared();
            listener.onSizeChanged(0);
        });
    }

    @Override
    public Editor<RecentMedia> getEditor() {
        // Edits made through the returned Editor act directly on this repository.
        return this;
    }

    /**
     * This value indicates when this repository is initialized.
     *
     * @return UTC value
     */
    @Override
    public long getInitializedDateTime() {
        return mInitializedDateTime;
    }

    /**
     * Gets a list that have ordered items by UTC time when the item captured or modified.
     *
     * @return ordered item list.
     */
    @Override
    public List<RecentMedia> getItems() {
        return mSortedMap.getList();
    }

    @Override
    public boolean isSecureRepository() {
        return mIsSecureRepository;
    }

    @Override
    public void registerRepositoryChangeListener(RepositoryChangeListener<RecentMedia> listener) {
        synchronized (mRepositoryChangeListeners) {
            // A listener already present, judged by equals, is not added again, so it is called
            // once per change.
            if (!mRepositoryChangeListeners.contains(listener)) {
                mRepositoryChangeListeners.add(listener);
            }
        }
    }

    @Override
    public void setSecureRepository(boolean secureRepository) {
        mIsSecureRepository = secureRepository;
    }

    @Override
    public void unregisterRepositoryChangeListener(RepositoryChangeListener<RecentMedia> listener) {
        synchronized (mRepositoryChangeListeners) {
            // Removing a listener that was never registered has no effect.
            mRepositoryChangeListeners.remove(listener);
        }
    }
}
