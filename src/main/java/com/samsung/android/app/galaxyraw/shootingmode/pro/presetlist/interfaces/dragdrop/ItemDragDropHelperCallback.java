/*
 * Adapts ItemTouchHelper to a horizontal list whose items can be reordered by long-press drag but
 * not swiped, with every decision and effect passed to an ItemDragDropEventListener. The
 * listener's canDropOver both decides which items may be picked up and which may be dropped onto.
 * A drag runs through onSelectedChanged (start), then repeated onChildDraw and onMove calls, then
 * clearView (end). mIsItemMoving, set in onSelectedChanged, decides whether the listener may take
 * over drawing.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.interfaces.dragdrop;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.List;

public class ItemDragDropHelperCallback extends ItemTouchHelper.Callback {
    /**
     * True while ItemTouchHelper reports a non-idle action state; read by onChildDraw.
     */
    private boolean mIsItemMoving = false;
    private final ItemDragDropEventListener mItemDragDropEventListener;

    public ItemDragDropHelperCallback(ItemDragDropEventListener itemDragDropEventListener) {
        mItemDragDropEventListener = itemDragDropEventListener;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull ViewHolder current, @NonNull ViewHolder target) {
        // The listener can veto a target before the default check runs; a true answer still needs
        // the default to agree.
        if (!mItemDragDropEventListener.canDropOver(target.getBindingAdapterPosition())) {
            return false;
        }
        return super.canDropOver(recyclerView, current, target);
    }

    @Nullable
    @Override
    public ViewHolder chooseDropTarget(@NonNull ViewHolder selected, @NonNull List<ViewHolder> dropTargets, int curX, int curY) {
        // The horizontal margin uses half the width and the vertical margin half the height, so
        // the probe box reaches half an item past the dragged view on each side.
        int viewTopOffset = (int) (selected.itemView.getHeight() * 0.5f);
        int viewBottomOffset = (int) (selected.itemView.getWidth() * 0.5f);
        int left = curX - viewBottomOffset;
        int right = selected.itemView.getWidth() + curX + viewBottomOffset;
        int top = curY - viewTopOffset;
        int bottom = selected.itemView.getHeight() + curY + viewTopOffset;
        ViewHolder winner = null;
        int winningScore = -1;
        // The offset from the view's resting place decides which of the four direction checks
        // apply; with dx and dy both zero no target can win and null is returned.
        int dx = curX - selected.itemView.getLeft();
        int dy = curY - selected.itemView.getTop();
        int dropTargetsSize = dropTargets.size();
        for (int i = 0; i < dropTargetsSize; i++) {
            ViewHolder target = dropTargets.get(i);
            // Moving right: a target qualifies if its right edge lies past the dragged view's
            // right edge but inside the probe bound. Example: width 100, left 0, curX 30 gives
            // bound 180, so a target whose right edge is 150 scores 30, one at 120 scores 60 and
            // wins, and one at 250 is skipped.
            if (dx > 0) {
                int right2 = target.itemView.getRight() - right;
                if (right2 < 0 && target.itemView.getRight() > selected.itemView.getRight()) {
                    int abs = Math.abs(right2);
                    // The largest score wins, which is the qualifying target farthest inside the
                    // bound and so nearest the dragged view.
                    if (abs > winningScore) {
                        winningScore = abs;
                        winner = target;
                    }
                }
            }
            if (dx < 0) {
                int left2 = target.itemView.getLeft() - left;
                if (left2 > 0 && target.itemView.getLeft() < selected.itemView.getLeft()) {
                    int abs2 = Math.abs(left2);
                    if (abs2 > winningScore) {
                        winningScore = abs2;
                        winner = target;
                    }
                }
            }
            if (dy < 0) {
                int top2 = target.itemView.getTop() - top;
                if (top2 > 0 && target.itemView.getTop() < selected.itemView.getTop()) {
                    int abs3 = Math.abs(top2);
                    if (abs3 > winningScore) {
                        winningScore = abs3;
                        winner = target;
                    }
                }
            }
            if (dy > 0) {
                int bottom2 = target.itemView.getBottom() - bottom;
                if (bottom2 < 0 && target.itemView.getBottom() > selected.itemView.getBottom()) {
                    int abs4 = Math.abs(bottom2);
                    if (abs4 > winningScore) {
                        winningScore = abs4;
                        winner = target;
                    }
                }
            }
        }
        return winner;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        mItemDragDropEventListener.onItemDragEnd(viewHolder);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
        // Only horizontal drag directions are granted, and swipe flags are always 0. Items the
        // listener refuses get no drag flags at all and cannot be picked up.
        return makeMovementFlags(mItemDragDropEventListener.canDropOver(viewHolder.getBindingAdapterPosition()) ? ItemTouchHelper.START | ItemTouchHelper.END : 0, 0);
    }

    @Override
    public int interpolateOutOfBoundsScroll(@NonNull RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
        // Auto-scroll speed ignores elapsed time and overflow size: it is -10, 0 or 10 pixels per
        // step, by the sign of the overflow.
        return (int) Math.signum(viewSizeOutOfBounds) * 10;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // During a drag or swipe the listener draws first, and the default translation is applied
        // only when the listener returns false; when idle the default always draws.
        if (!mIsItemMoving || !mItemDragDropEventListener.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder from, @NonNull ViewHolder target) {
        // Always reports the move as done. The listener must update its data and notify the
        // adapter, or the list falls out of sync with the shown order.
        mItemDragDropEventListener.onItemMove(from.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(@Nullable ViewHolder viewHolder, int actionState) {
        // The base class runs first. Drag start is only reported for the drag state, where the
        // holder is not null.
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            mItemDragDropEventListener.onItemDragStart(viewHolder);
        }
        // Zero is ItemTouchHelper's idle state, so the flag clears when the item is released.
        this.mIsItemMoving = (actionState != 0);
    }

    @Override
    public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
    }

    public interface ItemDragDropEventListener {
        boolean canDropOver(int adapterPosition);
        boolean onChildDraw(
                @NonNull Canvas c,
                @NonNull RecyclerView recyclerView,
                @NonNull ViewHolder viewHolder,
                float dX,
                float dY,
                int actionState,
                boolean isCurrentlyActive
        );
        void onItemDragEnd(@NonNull ViewHolder viewHolder);
        void onItemDragStart(@NonNull ViewHolder viewHolder);
        void onItemMove(int fromPosition, int toPosition);
    }
}
