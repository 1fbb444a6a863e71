/*
 * Declares a generic indexed store of items with listener registration and an Editor for append,
 * remove and clear. Change callbacks, the secure flag, the dated size and the initialized time all
 * have defaults.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import java.util.List;

public interface ItemRepository<T> {

    /**
     * All callbacks default to no-ops, so a listener overrides only the events it handles.
     */
    interface RepositoryChangeListener<T> {
        default void onItemAdded(T item) {
        }

        default void onItemRemoved(T item) {
        }

        default void onItemChanged(T item) {
        }

        default void onItemCleared() {
        }

        default void onSizeChanged(int previousSize) {
        }
    }

    interface Editor<T> {
        void append(T item);

        T remove(T item);

        void clear();
    }

    T get(int index);

    int getSize();

    /**
     * The default ignores dateTime and returns the full size.
     */
    default int getSize(int dateTime) {
        return getSize();
    }

    List<T> getItems();

    void registerRepositoryChangeListener(RepositoryChangeListener<T> repositoryChangeListener);

    void unregisterRepositoryChangeListener(RepositoryChangeListener<T> repositoryChangeListener);

    Editor<T> getEditor();

    default boolean isSecureRepository() {
        return false;
    }

    default void setSecureRepository(boolean isSecureRepository) {
    }

    default long getInitializedDateTime() {
        return 0;
    }
}
