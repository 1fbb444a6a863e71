/*
 * Keeps the image holders eligible for ordered post-processing and, from them, an ordered list of
 * those currently on screen. add and remove maintain the full set and skip video media.
 * updateAvailableOppItems then re-tests each holder with the supplied on-screen predicate, either
 * inserting it in compareTo order or dropping it. addVisibleItemsToOpp sends the ids of
 * unprocessed media in that order through CaptureViewUtil, so it reflects the latest positions
 * only after an update.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.viewholder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.layer.captureview.util.CaptureViewUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;

public class OppController {
    /**
     * Every non-video holder added, in add order and without duplicates.
     */
    private final List<ViewHolder> mAllOppItems = new ArrayList<>();
    /**
     * The subset of mAllOppItems that passed the predicate at the last update, kept sorted by
     * ViewHolder.compareTo.
     */
    private final LinkedList<ViewHolder> mAvailableOppItems = new LinkedList<>();

    private final Predicate<ViewHolder> mIsInRecyclerViewPredicate;

    public OppController(@NonNull Predicate<ViewHolder> isInRecyclerViewPredicate) {
        mIsInRecyclerViewPredicate = isInRecyclerViewPredicate;
    }

    public void add(@NonNull ViewHolder holder) {
        RecentMedia media = holder.getRecentMedia();
        if (media.getFileType().isVideo()) {
            return;
        }

        if (mAllOppItems.contains(holder)) {
            return;
        }

        mAllOppItems.add(holder);
    }

    /**
     * Takes ids from every available holder whose media is not yet processed, in sorted order.
     * Nothing is sent when none remain.
     */
    public void addVisibleItemsToOpp(@NonNull Context context) {
        List<RecentMedia> mediaList = mAvailableOppItems.stream()
                .map(ViewHolder::getRecentMedia)
                .filter(OppController::isMediaNotProcessed)
                .toList();

        if (!mediaList.isEmpty()) {
            CaptureViewUtil.addItemsForOrderedPostProcessing(context,
                    mediaList.stream()
                            .map(OppController::getMediaSecMpId)
                            .mapToLong(Long::longValue)
                            .toArray());
        }
    }

    private static boolean isMediaNotProcessed(@NonNull RecentMedia mediaDescription) {
        return !mediaDescription.isProcessingCompleted();
    }

    static Long getMediaSecMpId(@NonNull RecentMedia media) {
        return media.getSourceInfo().getSecMpId();
    }

    public void remove(@NonNull ViewHolder holder) {
        if (mAllOppItems.contains(holder)) {
            mAllOppItems.remove(holder);
            removeAvailableOppItems(holder);
        }
    }

    private void removeAvailableOppItems(@NonNull ViewHolder holder) {
        if (mAvailableOppItems.contains(holder)) {
            mAvailableOppItems.remove(holder);
            // A holder leaving the available list also loses focus.
            holder.getStateHelper().setFocused(false);
        }
    }

    private void addAvailableOppItems(@NonNull ViewHolder holder) {
        if (!mIsInRecyclerViewPredicate.test(holder)) {
            return;
        }

        if (mAvailableOppItems.contains(holder)) {
            return;
        }

        if (mAvailableOppItems.isEmpty()) {
            mAvailableOppItems.add(holder);
            return;
        }

        // Appends when the holder sorts after the current last element; otherwise it inserts the
        // holder before the first element it sorts before. With A, B and D present, C goes in at
        // index 2 and E is appended.
        ViewHolder lastHolder = mAvailableOppItems.getLast();
        if (lastHolder.compareTo(holder) >= 0) {
            for (int i = 0; i < mAvailableOppItems.size(); i++) {
                if (holder.compareTo(mAvailableOppItems.get(i)) < 0) {
                    mAvailableOppItems.add(i, holder);
                    break;
                }
            }
        } else {
            mAvailableOppItems.addLast(holder);
        }
    }

    private void updateAvailableHolder(@NonNull ViewHolder holder) {
        if (mIsInRecyclerViewPredicate.test(holder)) {
            addAvailableOppItems(holder);
        } else {
            removeAvailableOppItems(holder);
        }
    }

    public void updateAvailableOppItems() {
        mAllOppItems.forEach(this::updateAvailableHolder);
    }
}
