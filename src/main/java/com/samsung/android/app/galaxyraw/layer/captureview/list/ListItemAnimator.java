/*
 * Each animate* call only records a holder in a pending list and sets its start state (alpha,
 * translation). runPendingAnimations snapshots and clears those lists, then starts removals and
 * schedules the other batches with delays. Every animation ends in finish, which resets the view,
 * drops the holder from all lists and reports it, and reports the whole set once nothing is
 * pending or running. mOldChangeItems marks the outgoing half of a change so that it fades out
 * instead of in.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;

/**
 * Item animator of the capture-view list: removed items fade out first, then moved items slide to
 * their place and changed items cross-fade, and added items fade in last.
 */
public class ListItemAnimator extends SimpleItemAnimator {
    private final ArrayList<RecyclerView.ViewHolder> mPendingRemovals = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> mPendingMoves = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> mPendingChanges = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> mPendingAdditions = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> mRunning = new ArrayList<>();
    /**
     * Old holders of changes; animateChanges fades these to alpha 0 while their new holders fade
     * to 1.
     */
    private final HashSet<RecyclerView.ViewHolder> mOldChangeItems = new HashSet<>();

    /** Fades out one removed item. */
    public static void handleViewHolder(ListItemAnimator animator, RecyclerView.ViewHolder holder) {
        animator.animate(holder, 0f, animator.getRemoveDuration());
    }

    public static void animateMoves(ListItemAnimator animator, ArrayList<RecyclerView.ViewHolder> list) {
        list.forEach(holder -> animator.animate(holder, 1f, animator.getMoveDuration()));
    }

    public static void animateChanges(ListItemAnimator animator, ArrayList<RecyclerView.ViewHolder> list) {
        list.forEach(holder -> animator.animate(holder, animator.mOldChangeItems.contains(holder) ? 0f : 1f,
                animator.getChangeDuration()));
    }

    public static void animateAdditions(ListItemAnimator animator, ArrayList<RecyclerView.ViewHolder> list) {
        list.forEach(holder -> animator.animate(holder, 1f, animator.getAddDuration()));
    }

    private void animate(RecyclerView.ViewHolder holder, float alpha, long duration) {
        // Every animation ends at translation 0, so a move or change only needs its offset set
        // beforehand to slide into place.
        holder.itemView.animate().alpha(alpha).translationX(0f).translationY(0f).setDuration(duration)
                .withEndAction(() -> finish(holder)).start();
    }

    private void finish(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        // Non-short-circuit | so the holder is removed from every list even after an earlier one
        // matched.
        boolean pending = mPendingRemovals.remove(holder) | mPendingMoves.remove(holder)
                | mPendingChanges.remove(holder) | mPendingAdditions.remove(holder);
        // Dispatch happens only for a holder that is still tracked, so a second finish for the
        // same holder, as from endAnimation after the end action ran, reports nothing twice.
        if (mRunning.remove(holder) | pending) {
            mOldChangeItems.remove(holder);
            dispatchAnimationFinished(holder);
            if (!isRunning()) {
                dispatchAnimationsFinished();
            }
        }
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        mPendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // Hidden at once so the new item does not show before its delayed fade-in starts.
        holder.itemView.setAlpha(0f);
        mPendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The current translation is added so an item interrupted mid-slide starts from where it
        // is drawn: from y 100 to y 40 with translation 0 gives translationY 60, animated down to
        // 0.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        if (fromX == toX && fromY == toY) {
            dispatchMoveFinished(holder);
            // false tells RecyclerView that no animation will run for this holder.
            return false;
        }
        view.setTranslationX(fromX - toX);
        view.setTranslationY(fromY - toY);
        mPendingMoves.add(holder);
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
            int fromLeft, int fromTop, int toLeft, int toTop) {
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        // newHolder may be null, and then only the old item fades out; otherwise the new item
        // starts hidden at the old position.
        mOldChangeItems.add(oldHolder);
        mPendingChanges.add(oldHolder);
        if (newHolder != null) {
            newHolder.itemView.setAlpha(0f);
            newHolder.itemView.setTranslationX(fromLeft - toLeft);
            newHolder.itemView.setTranslationY(fromTop - toTop);
            mPendingChanges.add(newHolder);
        }
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // Copies are taken first because the loop below clears the pending lists that these
        // batches are read from.
        ArrayList<RecyclerView.ViewHolder> removals = new ArrayList<>(mPendingRemovals);
        ArrayList<RecyclerView.ViewHolder> moves = new ArrayList<>(mPendingMoves);
        ArrayList<RecyclerView.ViewHolder> changes = new ArrayList<>(mPendingChanges);
        ArrayList<RecyclerView.ViewHolder> additions = new ArrayList<>(mPendingAdditions);
        for (ArrayList<RecyclerView.ViewHolder> pending : List.of(mPendingRemovals, mPendingMoves, mPendingChanges, mPendingAdditions)) {
            Optional.of(pending).ifPresent(new DispatchingConsumer(mRunning, 0));
            pending.clear();
        }
        removals.forEach(new DispatchingConsumer(this, 1));
        long delay = removals.isEmpty() ? 0 : getRemoveDuration();
        List<ArrayList<RecyclerView.ViewHolder>> batches = List.of(moves, changes, additions);
        for (int type = 0; type < batches.size(); type++) {
            ArrayList<RecyclerView.ViewHolder> list = batches.get(type);
            if (!list.isEmpty()) {
                // The type index follows batches: 0 moves, 1 changes, 2 additions. Moves and
                // changes start after removals; additions also wait one move duration when moves
                // or changes exist. With remove 120 ms and move 250 ms: moves and changes at 120,
                // additions at 370; without removals, additions at 250; with only additions, 0.
                long start = type == 2 && !(moves.isEmpty() && changes.isEmpty()) ? delay + getMoveDuration() : delay;
                list.get(0).itemView.postOnAnimationDelayed(new ItemAnimatorRunnable(this, list, type), start);
            }
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        item.itemView.animate().cancel();
        finish(item);
    }

    @Override
    public void endAnimations() {
        // Collected into a copy because endAnimation calls finish, which removes holders from
        // these lists while they would be iterated.
        ArrayList<RecyclerView.ViewHolder> all = new ArrayList<>(mRunning);
        for (ArrayList<RecyclerView.ViewHolder> pending : List.of(mPendingRemovals, mPendingMoves, mPendingChanges, mPendingAdditions)) {
            all.addAll(pending);
        }
        all.forEach(this::endAnimation);
    }

    @Override
    public boolean isRunning() {
        // finish relies on this to send dispatchAnimationsFinished only when the last tracked
        // holder ends.
        return !(mRunning.isEmpty() && mPendingRemovals.isEmpty() && mPendingMoves.isEmpty()
                && mPendingChanges.isEmpty() && mPendingAdditions.isEmpty());
    }
}
