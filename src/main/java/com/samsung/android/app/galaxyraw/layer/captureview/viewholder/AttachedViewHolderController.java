/*
 * Tracks the view holders attached to a capture-view RecyclerView and keeps their focus,
 * touchability, visibility and progress state in step with scrolling, pinch zoom and a
 * started/stopped mode. Holders enter and leave through addViewHolder and removeViewHolder. These
 * also feed an OppController, which orders on-screen image holders for post-processing. Scroll
 * callbacks drive most updates: any non-idle state resets every holder, and a return to idle
 * restores touchability and, after a drag, sends visible unprocessed items out. start and stop
 * switch the mode for all holders, while startViewHolder and stopViewHolder post a change to the
 * one holder found at an adapter position, and setRecyclerView must come before those position
 * lookups.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.viewholder;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.layer.captureview.interfaces.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Acts both as the RecyclerView scroll listener and as the listener each holder reports clicks,
 * focus and pinch zoom to.
 */
public class AttachedViewHolderController extends RecyclerView.OnScrollListener
        implements ViewHolder.InteractionListener, ViewHolder.StateChangeListener {
    private static final String TAG = "AttachedViewHolderController";

    /**
     * Holders in attach order with no duplicates; every broadcast loop in this class walks this
     * list.
     */
    private final List<ViewHolder> mAttachedViewHolderList = new ArrayList<>();
    private final OppController mOppController;

    private RecyclerView mRecyclerView;
    /**
     * True from start or startViewHolder until stop or stopViewHolder; it gates touchability and
     * is passed to every progress update.
     */
    private boolean mIsStarted = false;
    private final ItemClickListener mItemClickListener;
    private boolean mIsPinchZoomState = false;
    /**
     * Set when a drag begins and kept through any settling that follows until idle, so a fling
     * that starts with a drag still counts as a drag scroll.
     */
    private boolean mIsScrollStateChangedByDragging = false;

    public AttachedViewHolderController(@NonNull ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
        // The predicate reads mRecyclerView when it is tested, so a RecyclerView set later with
        // setRecyclerView is still used.
        mOppController = new OppController(holder -> {
            return isInRecyclerView(holder);
        });
    }

    public void addViewHolder(@NonNull ViewHolder holder) {
        // Duplicates are ignored here, and OppController.add also skips holders whose media is
        // video.
        if (mAttachedViewHolderList.contains(holder)) {
            return;
        }

        mAttachedViewHolderList.add(holder);
        mOppController.add(holder);
    }

    private static void clearFocusOnFocusChange(@NonNull ViewHolder holder) {
        holder.getStateHelper().setFocused(false);
    }

    private static void clearFocusOnPinchZoom(@NonNull ViewHolder holder) {
        holder.getStateHelper().setFocused(false);
    }

    public void hideCurrentView(int position) {
        ViewHolder currentHolder = null;
        if (!mAttachedViewHolderList.isEmpty() && position != RecyclerView.NO_POSITION) {
            // Maps the position to a holder, then to its item view, then back to the containing
            // holder; the result is null when nothing is laid out at that position or the holder
            // is not this package's ViewHolder type.
            currentHolder = Optional.ofNullable(mRecyclerView.findViewHolderForAdapterPosition(
                    position))
                    .map(AttachedViewHolderController::getHiddenItemView)
                    .map(mRecyclerView::findContainingViewHolder)
                    .filter(viewHolder -> viewHolder instanceof ViewHolder)
                    .map(viewHolder -> (ViewHolder) viewHolder)
                    .orElse(null);
        }

        if (currentHolder != null) {
            getHiddenItemView(currentHolder)
                    .setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tests whether an item's center lies within the RecyclerView's span along its scroll axis.
     */
    private boolean isInRecyclerView(@NonNull ViewHolder holder) {
        // A missing RecyclerView or layout manager falls through to the horizontal test.
        boolean isVertical = Optional.ofNullable(mRecyclerView)
                .map(RecyclerView::getLayoutManager)
                .map(RecyclerView.LayoutManager::canScrollVertically)
                .orElse(false);
        if (isVertical) {
            int rvTop = mRecyclerView.getTop();
            int rvBottom = mRecyclerView.getBottom();

            // This is the item's vertical center: bottom 200 and height 100 give 150, which passes
            // for a list spanning top 0 to bottom 400; an item with zero width or height is
            // rejected.
            int itemBottom = holder.itemView.getBottom() - (holder.itemView.getHeight() / 2);

            return holder.itemView.getWidth() != 0 &&
                    holder.itemView.getHeight() != 0 &&
                    rvTop <= itemBottom &&
                    itemBottom <= rvBottom;
        } else {
            int rvLeft = mRecyclerView.getLeft();
            int rvRight = mRecyclerView.getRight();

            // Likewise the horizontal center: right 300 minus half of width 120 gives 240.
            int itemStart = holder.itemView.getRight() - (holder.itemView.getWidth() / 2);

            return rvLeft <= itemStart &&
                    itemStart <= rvRight;
        }
    }

    private static View getHiddenItemView(@NonNull RecyclerView.ViewHolder holder) {
        return holder.itemView;
    }

    /**
     * Items accept touch only while started, with a RecyclerView set, and while it is not
     * scrolling.
     */
    public boolean isItemTouchableState() {
        return isStarted() &&
                mRecyclerView != null &&
                mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
    }

    public boolean isStarted() {
        return mIsStarted;
    }

    private static boolean isHolderFocused(@NonNull ViewHolder holder) {
        return holder.getStateHelper().isFocused();
    }

    private static boolean isOtherHolder(@NonNull ViewHolder current,
            @NonNull ViewHolder other) {
        return other != current;
    }

    @Override
    public void onFocusChanged(@NonNull ViewHolder holder, boolean hasFocus) {
        // Keeps at most one focused holder: gaining focus clears it on every other focused holder,
        // while a false hasFocus takes no action.
        if (hasFocus) {
            mAttachedViewHolderList.stream()
                    .filter(other -> isOtherHolder(holder, other))
                    .filter(AttachedViewHolderController::isHolderFocused)
                    .forEach(AttachedViewHolderController::clearFocusOnFocusChange);
        }
    }

    @Override
    public void onPinchZoomEnded(@NonNull ViewHolder holder) {
        Log.i(TAG, "onPinchZoomEnded");

        mIsPinchZoomState = false;
    }

    @Override
    public void onPinchZoomStarted(@NonNull ViewHolder holder) {
        Log.i(TAG, "onPinchZoomStarted");

        // Focus is cleared on every attached holder, including the one being pinched.
        mIsPinchZoomState = true;

        mAttachedViewHolderList.forEach(
                AttachedViewHolderController::clearFocusOnPinchZoom);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
            int scrollState) {
        super.onScrollStateChanged(recyclerView, scrollState);
        Log.i(TAG, "onScrollStateChanged, scrollState : " + scrollState);

        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            if (mIsStarted) {
                // Must run before addVisibleItemsToOpp, which reads the available list that this
                // call rebuilds from current item positions.
                mOppController.updateAvailableOppItems();

                // Visible items are queued for ordered post-processing only after a drag scroll
                if (mIsScrollStateChangedByDragging) {
                    mOppController.addVisibleItemsToOpp(recyclerView.getContext());
                }
            }

            // Runs for every holder even when stopped; in that case isItemTouchableState yields
            // false for all of them.
            mAttachedViewHolderList.forEach(
                    this::updateItemTouchableOnScroll);
            // Cleared here so that a later idle without a fresh drag sends nothing.
            mIsScrollStateChangedByDragging = false;
        } else {
            // Settling that follows a drag keeps the flag set, and settling on its own never sets
            // it.
            if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mIsScrollStateChangedByDragging = true;
            }

            mAttachedViewHolderList.forEach(
                    this::resetHolderOnScroll);
        }
    }

    /**
     * Used for every non-idle scroll state: it unfocuses the holder, disables touch, and refreshes
     * progress with the reserved flag true.
     */
    void resetHolderOnScroll(@NonNull ViewHolder holder) {
        holder.getStateHelper().setFocused(false);
        holder.getStateHelper().setItemTouchable(false);
        holder.updateProgressState(mIsStarted, true);
    }

    /**
     * Forwards the holder's image view together with its media to the click listener.
     */
    void notifyImageClicked(@NonNull ViewHolder holder, @NonNull RecentMedia recentMedia) {
        mItemClickListener.onImageClicked(holder.getImageView(), recentMedia);
    }

    @Override
    public void onSelectableItemClicked(@NonNull ViewHolder holder) {
        // A holder without media ignores the click.
        Optional.ofNullable(holder.getRecentMedia())
                .ifPresent(recentMedia -> {
                    notifyImageClicked(holder, recentMedia);
                });
    }

    @Override
    public boolean onSelectableItemLongClicked(@NonNull ViewHolder holder) {
        // Unlike a click, a long click forwards the media even when it is null, and returns the
        // listener's result.
        return mItemClickListener.onItemLongClicked(holder.getRecentMedia());
    }

    public void removeViewHolder(@NonNull ViewHolder holder) {
        // An unknown holder leaves both the list and OppController unchanged.
        mAttachedViewHolderList.remove(holder);
        mOppController.remove(holder);
    }

    public void setRecyclerView(@Nullable RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    private static void showHolderView(@NonNull ViewHolder holder) {
        holder.itemView
                .setVisibility(View.VISIBLE);
    }

    /**
     * Reverses hideCurrentView, or any other hiding, by making every attached item visible.
     */
    public void showAllView() {
        Log.i(TAG, "showAllView");

        mAttachedViewHolderList.forEach(AttachedViewHolderController::showHolderView);
    }

    void updateItemTouchableOnScroll(@NonNull ViewHolder holder) {
        holder.getStateHelper().setItemTouchable(isItemTouchableState());
    }

    /**
     * Computes the reserved flag for one holder at start. It is true for the holder at the start
     * position and for any non-selectable holder, and false otherwise. With start(3), the holder
     * at position 3 gets true, a selectable holder at 5 gets false and a non-selectable one at 7
     * gets true.
     */
    void updateHolderOnStart(@Nullable ViewHolder startedHolder,
            @NonNull ViewHolder holder) {
        holder.getStateHelper().setItemTouchable(isItemTouchableState());

        boolean reserved = startedHolder != null;
        if (reserved) {
            reserved = startedHolder.equals(holder);
        }
        if (!holder.getStateHelper().isSelectable()) {
            reserved = true;
        }
        holder.updateProgressState(mIsStarted, reserved);
    }

    private static View getStartItemView(@NonNull RecyclerView.ViewHolder holder) {
        return holder.itemView;
    }

    /**
     * Does nothing when already started; otherwise the flag is set first, so each holder's
     * touchability and progress see the started state.
     */
    public void start(int startPosition) {
        Log.i(TAG, "start, isStarted : " + mIsStarted);

        if (!mIsStarted) {
            mIsStarted = true;

            ViewHolder currentHolder = null;
            // When the position is NO_POSITION or not laid out, no holder is reserved, and only
            // non-selectable holders get true.
            if (!mAttachedViewHolderList.isEmpty() && startPosition != RecyclerView.NO_POSITION) {
                currentHolder = Optional.ofNullable(
                                mRecyclerView.findViewHolderForAdapterPosition(startPosition))
                        .map(AttachedViewHolderController::getStartItemView)
                        .map(mRecyclerView::findContainingViewHolder)
                        .filter(viewHolder -> viewHolder instanceof ViewHolder)
                        .map(viewHolder -> (ViewHolder) viewHolder)
                        .orElse(null);
            }

            ViewHolder finalCurrentHolder = currentHolder;
            mAttachedViewHolderList.forEach(
                    holder -> updateHolderOnStart(finalCurrentHolder, holder));
        }
    }

    private static View getStartViewHolderItemView(@NonNull RecyclerView.ViewHolder holder) {
        return holder.itemView;
    }

    /**
     * Holders without media are left unchanged.
     */
    void updateStartedHolder(@NonNull ViewHolder holder) {
        if (holder.getRecentMedia() != null) {
            holder.getStateHelper().setItemTouchable(isItemTouchableState());
            holder.updateProgressState(mIsStarted, true);
        }
    }

    void postStartViewHolder(@NonNull ViewHolder holder) {
        View view = holder.itemView;

        // Posting defers the update until work already queued on the view's thread has run, by
        // which time startViewHolder has set mIsStarted.
        view.post(() -> updateStartedHolder(holder));
    }

    /**
     * Unlike start, this runs even when already started and updates only the holder at the
     * position; other holders keep their current touch and progress state.
     */
    public void startViewHolder(int startPosition) {
        if (mAttachedViewHolderList.isEmpty() ||
                startPosition == RecyclerView.NO_POSITION) {
            return;
        }

        mIsStarted = true;

        Optional.ofNullable(mRecyclerView.findViewHolderForAdapterPosition(startPosition))
                .map(AttachedViewHolderController::getStartViewHolderItemView)
                .map(mRecyclerView::findContainingViewHolder)
                .filter(viewHolder -> viewHolder instanceof ViewHolder)
                .map(viewHolder -> (ViewHolder) viewHolder)
                .ifPresent(this::postStartViewHolder);
    }

    private static View getStopItemView(@NonNull RecyclerView.ViewHolder holder) {
        return holder.itemView;
    }

    /**
     * Clears the flag before the loop, so stopHolder passes false to progress updates and, through
     * isItemTouchableState, to touchability.
     */
    public void stop() {
        Log.i(TAG, "stop, isStarted : " + mIsStarted);

        if (mIsStarted) {
            mIsStarted = false;
            mAttachedViewHolderList.forEach(this::stopHolder);
        }
    }

    void stopHolder(@NonNull ViewHolder holder) {
        holder.getStateHelper().setFocused(false);
        holder.getStateHelper().setItemTouchable(isItemTouchableState());
        holder.updateProgressState(mIsStarted, true);
    }

    void stopViewHolderIfMedia(@NonNull ViewHolder holder) {
        if (holder.getRecentMedia() != null) {
            stopHolder(holder);
        }
    }

    void postStopViewHolder(@NonNull ViewHolder holder) {
        View view = holder.itemView;

        view.post(() -> stopViewHolderIfMedia(holder));
    }

    /**
     * Mirrors startViewHolder: it clears the started flag at once and posts a stop to the one
     * holder at the position, which takes effect only if that holder has media.
     */
    public void stopViewHolder(int stopPosition) {
        if (mAttachedViewHolderList.isEmpty() ||
                stopPosition == RecyclerView.NO_POSITION) {
            return;
        }

        mIsStarted = false;

        Optional.ofNullable(mRecyclerView.findViewHolderForAdapterPosition(stopPosition))
                .map(AttachedViewHolderController::getStopItemView)
                .map(mRecyclerView::findContainingViewHolder)
                .filter(viewHolder -> viewHolder instanceof ViewHolder)
                .map(viewHolder -> (ViewHolder) viewHolder)
                .ifPresent(this::postStopViewHolder);
    }
}
