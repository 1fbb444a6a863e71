/*
 * Notifies one repository listener about the held media: mode 0 reports it removed and any other
 * mode reports it changed. One instance can be handed to forEach over several listeners, so each
 * gets the same media.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;

import com.samsung.android.app.galaxyraw.interfaces.ItemRepository;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;

import java.util.function.Consumer;

public final class RepositoryListenerAction implements Consumer {
    public final RecentMedia media;
    public final RecentMediaItemRepository repository;
    public final int mode;

    public RepositoryListenerAction(RecentMediaItemRepository recentMediaItemRepository, RecentMedia recentMedia, int mode) {
        this.mode = mode;
        this.repository = recentMediaItemRepository;
        this.media = recentMedia;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object repositoryChangeListener) {
        switch (this.mode) {
            case 0:
                ((ItemRepository.RepositoryChangeListener) repositoryChangeListener).onItemRemoved(this.media);
                return;
            // Every mode but 0, including negatives, becomes a change notice.
            default:
                ((ItemRepository.RepositoryChangeListener) repositoryChangeListener).onItemChanged(this.media);
                return;
        }
    }
}
