package com.samsung.android.app.galaxyraw.flexible.captureview;

import com.samsung.android.app.galaxyraw.interfaces.ItemRepository;

import java.util.function.Consumer;

/**
 * Calls onItemCleared for each listener it is given; the argument must be a
 * RepositoryChangeListener.
 */
public final class ListenerDetacher implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object repositoryChangeListener) {
        ((ItemRepository.RepositoryChangeListener) repositoryChangeListener).onItemCleared();
    }
}
