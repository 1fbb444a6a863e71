/*
 * Shows recent captured media in a RecyclerView. mTotalRecentMediaSortedSet holds the full ordered
 * list, and after each change a copy of it goes through ListAdapter's diffing. The repository
 * callbacks and updateList change that set, call submitList, and report positions to the
 * ItemEventListener. Checkbox state is kept apart in a SparseBooleanArray keyed by each item's
 * secMpId, so it survives rebinds and position shifts; toggling selection mode wipes it. Attaching
 * to a RecyclerView registers a data observer that scrolls to inserted rows and adds the
 * view-holder controller as a scroll listener; detaching undoes both.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.list;

import android.animation.Animator;
import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CaptureOverlayBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.flexible.captureview.RecentMediaSortedSet;
import com.samsung.android.app.galaxyraw.interfaces.ItemRepository;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.layer.captureview.interfaces.ItemClickListener;
import com.samsung.android.app.galaxyraw.layer.captureview.interfaces.ItemEventListener;
import com.samsung.android.app.galaxyraw.layer.captureview.interfaces.ListStyle;
import com.samsung.android.app.galaxyraw.layer.captureview.util.CaptureViewUtil;
import com.samsung.android.app.galaxyraw.layer.captureview.viewholder.AttachedViewHolderController;
import com.samsung.android.app.galaxyraw.layer.captureview.viewholder.ImageItemViewHolder;
import com.samsung.android.app.galaxyraw.layer.captureview.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

public class CaptureViewListAdapter extends ListAdapter<RecentMedia, ViewHolder>
        implements ItemRepository.RepositoryChangeListener<RecentMedia> {
    private static final String TAG = "CaptureViewListAdapter";

    /**
     * Identity uses equals(). Contents are compared on id, file path, size, file type and both
     * timestamps, so a change in any of them rebinds the row.
     */
    public static class DiffCallback extends DiffUtil.ItemCallback<RecentMedia> {
        @Override
        public boolean areItemsTheSame(@NonNull RecentMedia oldItem, @NonNull RecentMedia newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull RecentMedia oldItem,
                                          @NonNull RecentMedia newItem) {
            return oldItem.getSourceInfo().getId() == newItem.getSourceInfo().getId()
                    && Objects.equals(oldItem.getSourceInfo().getFilePath(),
                            newItem.getSourceInfo().getFilePath())
                    && oldItem.getSourceInfo().getFileSize() == newItem.getSourceInfo().getFileSize()
                    && oldItem.getFileType() == newItem.getFileType()
                    && oldItem.getTimeInfo().getDateTime() == newItem.getTimeInfo().getDateTime()
                    && oldItem.getTimeInfo().getDateTimeModified()
                    == newItem.getTimeInfo().getDateTimeModified();
        }
    }

    /**
     * View types returned by getItemViewType; onCreateViewHolder builds an ImageItemViewHolder
     * whatever the type.
     */
    private static final int TYPE_IMAGE = 0;

    private static final int TYPE_VIDEO = 1;
    private final Context mContext;
    private final ItemClickListener mItemClickListener;
    private final ItemEventListener mItemEventListener;
    private final RecyclerView.SmoothScroller mSmoothScroller;
    private final AttachedViewHolderController mAttachedViewHolderController;
    /**
     * Adapter positions follow getList() order, since submitList hands ListAdapter a copy of it.
     */
    private final RecentMediaSortedSet mTotalRecentMediaSortedSet = new RecentMediaSortedSet();
    private boolean mIsSelectionMode = false;
    private Supplier<ListStyle> mListStyleSupplier = () -> ListStyle.LIST;
    private RecyclerView mRecyclerView;
    private Animator mItemInsertionAnimator = null;
    /**
     * Makes the observer scroll on the next insertion even when it does not start at position 0;
     * the observer resets it.
     */
    private boolean mIsUpdateList = false;
    /**
     * Checked state is keyed by secMpId cast to int, not by position, so it follows an item when
     * rows move.
     */
    private SparseBooleanArray mCheckBoxStatus = new SparseBooleanArray();
    /**
     * When the style is not swipeable, only the row at this position gets true for the last
     * argument of updateRecentMedia and updateProgressState.
     */
    private int mCurrentItemPosition = 0;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final CheckBox checkBox = holder.itemView.findViewById(R.id.checkbox);
        // The old listener is dropped before restoring state, so setChecked does not re-record a
        // selection or notify the event listener.
        checkBox.setOnCheckedChangeListener(null);
        // A key that was never stored reads as false, so new items start unchecked.
        checkBox.setChecked(mCheckBoxStatus.get((int) getItem(
                holder.getBindingAdapterPosition()).getSourceInfo().getSecMpId()));
        checkBox.setOnCheckedChangeListener((v, isChecked) -> {
            // The position is read again at click time because the holder may have moved or been
            // unbound; NO_POSITION means it holds no item now.
            final int bindingPosition = holder.getBindingAdapterPosition();
            if (bindingPosition == RecyclerView.NO_POSITION) {
                return;
            }
            mCheckBoxStatus.put((int) getItem(
                    bindingPosition).getSourceInfo().getSecMpId(), checkBox.isChecked());
            mItemEventListener.onItemSelected(getItem(bindingPosition), isChecked);
        });

        holder.getStateHelper().setSelectable(!mListStyleSupplier.get().isSwipeable());
        holder.getStateHelper().setItemTouchable(mAttachedViewHolderController.isItemTouchableState());
        holder.getStateHelper().setSelectionMode(mIsSelectionMode);
        // When swipeable, every row gets true; otherwise only the current row does. For example,
        // with current item 3, row 5 gets false.
        holder.updateRecentMedia(getItem(position), mListStyleSupplier.get(),
                (mListStyleSupplier.get().isSwipeable() || mCurrentItemPosition == position));
        holder.updateProgressState(mAttachedViewHolderController.isStarted(),
                (mListStyleSupplier.get().isSwipeable() || mCurrentItemPosition == position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                         int viewType) {
        CaptureOverlayBinding binding = CaptureOverlayBinding.inflate(LayoutInflater.from(mContext),parent, false);
        return new ImageItemViewHolder(binding, mItemClickListener, mAttachedViewHolderController, mAttachedViewHolderController);
    }

    @Override
    public void onItemAdded(RecentMedia recentMedia) {
        Log.i(TAG, "onItemAdded, " + recentMedia.toString());

        // Duplicates are ignored: the list is not resubmitted and the listener is not told.
        if (mTotalRecentMediaSortedSet.contains(recentMedia)) {
            Log.w(TAG, "onItemAdded. return and nothing to do because recent media is already added. " + recentMedia);
            return;
        }

        mTotalRecentMediaSortedSet.add(recentMedia);

        Log.i(TAG, "onItemAdded, " + recentMedia);

        // Any running insertion animation is cancelled before scrolling and submitting.
        releaseItemInsertionAnimation();

        // Scrolling is attempted only while attached to a RecyclerView that has a layout manager.
        Optional.ofNullable(mRecyclerView).map(RecyclerView::getLayoutManager)
                .ifPresent(layoutManager -> scrollForNewMediaItem(recentMedia, layoutManager));

        if (!mListStyleSupplier.get().isSwipeable()) {
            // Only the step to exactly 100 items, for example from 99 to 100, arms mIsUpdateList
            // for the observer.
            if(mTotalRecentMediaSortedSet.getSize() == 100) {
                mIsUpdateList = true;
            }
            submitList();
            // The listener gets the last index of the set wherever the new item sorted, for
            // example 4 when the set holds 5.
            int index = mTotalRecentMediaSortedSet.getSize() - 1;
            mItemEventListener.onItemAdded(index, false);
        } else {
            submitList();
        }
    }

    @Override
    public void onItemChanged(RecentMedia recentMedia) {
        Log.v(TAG, "onItemChanged, " + recentMedia.toString());

        // Only items already in the set are handled; add is called again with the changed
        // instance, and unknown items are only logged.
        if (mTotalRecentMediaSortedSet.contains(recentMedia)) {
            mTotalRecentMediaSortedSet.add(recentMedia);

            // While an insertion animation runs, submission waits for its end and then happens
            // only if processing is complete; otherwise the list is submitted now.
            if (mItemInsertionAnimator != null && mItemInsertionAnimator.isRunning()) {
                Log.w(TAG, "onItemChanged. item insertion is in progress.");
                mItemInsertionAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (recentMedia.isProcessingCompleted()) {
                            submitList();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            } else {
                submitList();
            }
        } else {
            Log.w(TAG, "onItemChanged. item does not contains.");
        }
    }

    @Override
    public void onItemRemoved(RecentMedia recentMedia) {
        Log.i(TAG, "onItemRemoved, " + recentMedia.toString());

        // The index is taken before removal. When the set holds a single item, -1 is reported
        // instead of 0.
        int removalIndex = mTotalRecentMediaSortedSet.getList().indexOf(recentMedia);
        if (mTotalRecentMediaSortedSet.getList().size() == 1) {
            removalIndex = -1;
        }

        // Only a successful removal resubmits the list, and only non-swipeable styles report the
        // index.
        if (mTotalRecentMediaSortedSet.remove(recentMedia) != null) {
            submitList();
            if (!mListStyleSupplier.get().isSwipeable()) {
                mItemEventListener.onItemRemoved(removalIndex);
            }
        } else {
            Log.w(TAG, "onItemRemoved. item does not contains.");
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The controller keeps the set of holders currently attached; detaching removes them
        // again.
        mAttachedViewHolderController.addViewHolder(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        mAttachedViewHolderController.removeViewHolder(holder);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Resets the holder before it is reused for another item.
        holder.clear();
    }

    public CaptureViewListAdapter(@NonNull Context context,
                                  @NonNull AttachedViewHolderController attachedViewHolderController,
                                  @NonNull ItemClickListener itemClickListener,
                                  @NonNull ItemEventListener itemEventListener) {
        // DiffCallback drives the diff that submitList runs.
        super(new DiffCallback());
        this.mContext = context;
        this.mItemClickListener = itemClickListener;
        this.mItemEventListener = itemEventListener;
        this.mSmoothScroller = new LinearSmoothScroller(context);
        this.mAttachedViewHolderController = attachedViewHolderController;
        // Row ids come from getItemId (getUniqueId), so each item needs a distinct id.
        setHasStableIds(true);
    }

    /**
     * On insertion, positionEnd = positionStart + itemCount - 1; for example, start 0 and count 3
     * give 2. Vertical layouts hand the scroll to the listener with isMediaScanner true; other
     * layouts scroll directly.
     */
    private final RecyclerView.AdapterDataObserver mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);

            final int positionEnd = positionStart + itemCount - 1;

            // Triggers for insertions at the front or after mIsUpdateList was set; positionEnd >=
            // 0 skips empty ranges.
            if ((positionStart == 0 || mIsUpdateList) && positionEnd >= 0) {
                // Scrolling
                mIsUpdateList = false;

                Optional.ofNullable(mRecyclerView).map(RecyclerView::getLayoutManager)
                        .ifPresent(layoutManager -> {
                            if (layoutManager.canScrollVertically()) {
                                mItemEventListener.onItemAdded(positionEnd, true);
                            } else {
                                if (mRecyclerView.getItemAnimator() == null) {
                                    mRecyclerView.scrollToPosition(positionEnd);
                                } else {
                                    layoutManager.scrollToPosition(positionEnd);
                                }
                            }
                        });
            }
        }
    };

    /**
     * Uses mRecyclerView directly, so it needs the adapter to be attached.
     */
    void scrollRecyclerTo(int pos) {
        this.mRecyclerView.scrollToPosition(pos);
    };

    /**
     * For vertical layouts, range minus offset is the content left below the top; when that
     * exceeds the visible extent, it jumps near the end. With size 10 and current 5, size-4 = 6
     * lies within 3 of 5, so it moves to 8; with current 0 it stays at 6. Positions of 0 or less
     * are not scrolled.
     */
    private void scrollForNewMediaItem(RecentMedia recentMedia,
                                       RecyclerView.LayoutManager layoutManager) {

        int scrollOffset = (layoutManager.canScrollVertically()) ?
                mRecyclerView.computeVerticalScrollRange() - mRecyclerView.computeVerticalScrollOffset() :
                0;

        if (layoutManager.canScrollVertically() &&
                scrollOffset > mRecyclerView.computeVerticalScrollExtent()) {
            int position = mTotalRecentMediaSortedSet.getSize() - 4;
            int i = Math.abs(mCurrentItemPosition - position);
            if (position > 0 && i <= 3) {
                position = mTotalRecentMediaSortedSet.getSize() - 2;
            }

            if (position > 0) {
                layoutManager.scrollToPosition(position);
            }
        } else {
            // Swipeable list: scroll to the newest item.
            if (recentMedia.equals(mTotalRecentMediaSortedSet.getLast())
                    && mListStyleSupplier.get().isSwipeable()) {
                // Posted with a 10 ms delay so the submitList below runs first; pos is captured at
                // call time.
                final int pos = mTotalRecentMediaSortedSet.getSize() - 1;
                mRecyclerView.postDelayed(() -> scrollRecyclerTo(pos), 10);
                submitList();
            }
        }
    }

    /**
     * Cancels, then nulls the animator, so later checks treat it as absent.
     */
    private void releaseItemInsertionAnimation() {
        if (mItemInsertionAnimator != null) {
            mItemInsertionAnimator.cancel();
            mItemInsertionAnimator = null;
        }
    }

    private void submitList() {
        // A new list instance is needed because ListAdapter skips a submission of the same
        // instance; the copy also keeps later changes to the set out of the shown list.
        final List<RecentMedia> list = new ArrayList<>(mTotalRecentMediaSortedSet.getList());
        submitList(list);
    }

    /**
     * Does not submit, so rows stay on screen until the next submission.
     */
    public void clear() {
        Log.i(TAG, "clear: ");
        mTotalRecentMediaSortedSet.clear();
        releaseItemInsertionAnimation();
    }

    /**
     * Does nothing outside selection mode; rebinds every row so the checkboxes read the cleared
     * state.
     */
    public void deselectAllItems() {
        if (!mIsSelectionMode) {
            return;
        }
        this.mCheckBoxStatus.clear();
        notifyItemRangeChanged(0, getItemCount());
        mItemEventListener.onAllItemDeselected();
    }

    public int getCurrentItem() {
        return  mCurrentItemPosition;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getUniqueId();
    }

    @Override
    public int getItemViewType(int position) {
        return (getItem(position).getFileType().isVideo())
                ? TYPE_VIDEO
                : TYPE_IMAGE;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The observer is registered only while attached.
        mRecyclerView = recyclerView;
        mAttachedViewHolderController.setRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(mAttachedViewHolderController);
        registerAdapterDataObserver(mAdapterDataObserver);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        unregisterAdapterDataObserver(mAdapterDataObserver);
        recyclerView.removeOnScrollListener(mAttachedViewHolderController);
        mAttachedViewHolderController.setRecyclerView(null);

        // Paths that wrap mRecyclerView in Optional.ofNullable do nothing after this.
        mRecyclerView = null;
    }

    @Override
    public void onItemCleared() {
        Log.i(TAG, "onItemCleared");

        // Unlike clear(), also submits the now-empty list.
        mTotalRecentMediaSortedSet.clear();
        submitList();
    }

    public void selectAllItems() {
        if (!mIsSelectionMode) {
            return;
        }
        // Each item is checked unless it is a draft image, which is stored as false; the listener
        // still gets the full list.
        final int size = getCurrentList().size();
        for (int i = 0; i < size; i++) {
            this.mCheckBoxStatus.put((int) getCurrentList().get(i).getSourceInfo().getSecMpId(),
                    !CaptureViewUtil.isDraftImage(getCurrentList().get(i)));
        }
        notifyItemRangeChanged(0, getItemCount());
        mItemEventListener.onAllItemSelected(getCurrentList());
    }

    public void setCurrentItem(int position) {
        mCurrentItemPosition = position;
    }

    public void setItemChecked(RecentMedia media) {
        int position = getCurrentList().indexOf(media);
        // indexOf gives -1 for an item not in the list, which skips everything.
        if (position >= 0 && position < getCurrentList().size()) {
            this.mCheckBoxStatus.put((int) getCurrentList().get(position).getSourceInfo().getSecMpId(),
                    true);
            notifyItemChanged(position);
            mItemEventListener.onItemSelected(media, true);
        }
    }

    /**
     * Queried on each bind and event, so a style change takes effect on the next call.
     */
    public void setListStyleSupplier(
            @NonNull Supplier<ListStyle> listStyleSupplier) {
        this.mListStyleSupplier = listStyleSupplier;
    }

    public void setSelectionMode(boolean selectionMode) {
        // Acts only on a real change; clears all checks and rebinds every row.
        if (mIsSelectionMode != selectionMode) {
            this.mIsSelectionMode = selectionMode;
            this.mCheckBoxStatus.clear();
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    public void updateList(final @NonNull List<RecentMedia> recentMedias) {
        Log.v(TAG, "updateList, size : " + recentMedias.size());
        // Captured before the contents are replaced. If rows were already shown, mIsUpdateList
        // arms the scroll and all rows rebind.
        final boolean isNotEmpty = getItemCount() > 0;

        mTotalRecentMediaSortedSet.clear();
        mTotalRecentMediaSortedSet.addAll(recentMedias);
        submitList();

        if (isNotEmpty) {
            mIsUpdateList = true;
            notifyItemRangeChanged(0, getItemCount());
        }
    }
}
