/*
 * Keeps, for each ViewId, a list of visibility listeners, plus the set of ids last reported
 * visible. Callers register or unregister a listener for a set of ids; each id goes to a
 * ListenerBindConsumer that calls back into the static helpers here. sendViewVisibilityEvent
 * notifies the listeners of one id through a VisibilityDispatchConsumer, then records the new
 * state for isVisible. The constructor creates a list for every enum value, so a lookup finds no
 * list only after clear.
 */
package com.samsung.android.app.galaxyraw.layer;

import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class ViewVisibilityEventManagerImpl implements ViewVisibilityEventManager {
    /**
     * Copy-on-write lists let a listener unregister itself during a notification without
     * disturbing the iteration in progress.
     */
    private final EnumMap<ViewId, CopyOnWriteArrayList<VisibilityChangeListener>> mListenerMap;
    /**
     * Holds ids whose last event said visible; repeated visible events keep a single entry.
     */
    private final HashSet<ViewId> mVisibleViewIdList;

    public ViewVisibilityEventManagerImpl() {
        mListenerMap = new EnumMap<>(ViewId.class);
        mVisibleViewIdList = new HashSet<>();
        for (ViewId id : ViewId.values()) {
            mListenerMap.put(id, new CopyOnWriteArrayList<>());
        }
    }

    // Static entry points used by the per-element consumers
    public static void unregisterListenerFor(final ViewVisibilityEventManagerImpl manager,
            final VisibilityChangeListener listener, final ViewId id) {
        manager.removeListener(listener, id);
    }

    public static void registerListenerFor(final ViewVisibilityEventManagerImpl manager,
            final VisibilityChangeListener listener, final ViewId id) {
        manager.addListener(listener, id);
    }

    public static void notifyVisibilityChanged(final ViewId viewId, final boolean isVisible,
            final VisibilityChangeListener listener) {
        sendVisibilityEvent(viewId, isVisible, listener);
    }

    public static boolean exists(final ViewVisibilityEventManagerImpl manager, final ViewId id) {
        return manager.exist(id);
    }

    private boolean exist(final ViewId id) {
        return mVisibleViewIdList.contains(id);
    }

    private void addListener(final VisibilityChangeListener listener, final ViewId id) {
        // Requires a list for the id, which holds until clear empties the map.
        mListenerMap.get(id).add(listener);
    }

    private static void sendVisibilityEvent(final ViewId viewId, final boolean isVisible, final VisibilityChangeListener listener) {
        listener.onVisibilityChanged(viewId, isVisible);
    }

    private void removeListener(final VisibilityChangeListener listener, final ViewId id) {
        CopyOnWriteArrayList<VisibilityChangeListener> list = mListenerMap.get(id);
        if (list != null) {
            // Removes only the first equal entry, so a listener added twice for one id needs two
            // removals.
            list.remove(listener);
        }
    }

    private void updateVisibleViewIdList(final ViewId viewId, final boolean isVisible) {
        if (isVisible) {
            mVisibleViewIdList.add(viewId);
        } else {
            mVisibleViewIdList.remove(viewId);
        }
    }

    @Override
    public void clear() {
        // After this, sendViewVisibilityEvent throws UnsupportedOperationException for every id,
        // because no lists remain.
        mListenerMap.clear();
        mVisibleViewIdList.clear();
    }

    @Override
    public boolean isVisible(final ViewId... viewId) {
        // True if any given id is visible; with no ids it returns false.
        return Arrays.stream(viewId).anyMatch(this::exist);
    }

    @Override
    public void registerListener(Set<ViewId> viewIds, final VisibilityChangeListener listener) {
        // Dispatch code 1 makes each consumer add the listener for its id.
        viewIds.forEach(new ListenerBindConsumer(this, listener, 1));
    }

    @Override
    public void sendViewVisibilityEvent(final ViewId viewId, final boolean isVisible) {
        CopyOnWriteArrayList<VisibilityChangeListener> listeners = mListenerMap.get(viewId);

        if (listeners == null) {
            throw new UnsupportedOperationException("sendViewVisibilityEvent : viewId " + viewId.toString() + " is not registered");
        }

        // Listeners run before the visible set changes, so isVisible inside a callback still
        // reports the old state.
        listeners.forEach(new VisibilityDispatchConsumer(viewId, isVisible, 0));
        updateVisibleViewIdList(viewId, isVisible);
    }

    @Override
    public void unregisterListener(final Set<ViewId> viewId, final VisibilityChangeListener listener) {
        // Dispatch code 0 makes each consumer remove the listener for its id.
        viewId.forEach(new ListenerBindConsumer(this, listener, 0));
    }

}
