/*
 * Hosts the zoom buttons in a horizontal RecyclerView. It works on the laid-out children by asking
 * ZoomLensListAdapter for each child's command id, value and menu command by adapter position.
 * initialize sets the layout manager, and makeAdapter builds the adapter, routing clicks and
 * touches to this view's listener fields. updateData later swaps the data in place. Both
 * makeAdapter and updateData rebuild the padding decoration for the current category. The
 * selection setters mark the child that matches a zoom value or prefix number, refresh text
 * buttons and, on a match, rewrite the children's content descriptions.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.Range;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.command.CommandIdMap;
import com.samsung.android.app.galaxyraw.command.MenuCommand;
import com.samsung.android.app.galaxyraw.data.ZoomDefaultValue;
import com.samsung.android.app.galaxyraw.databinding.ZoomLensTextButtonBinding;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.resourcedata.ResourceIdMap;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class ZoomLensListView extends androidx.recyclerview.widget.RecyclerView {
    /**
     * The value getValue gives for a child without an adapter position; setButtonSelectionStatus
     * stops at the first such child.
     */
    private static final int UNSET_VALUE = -1;
    private boolean mInitialized;
    private int mOrientation;
    private boolean mDarkMode;
    private OnClickListener mOnClickListener;
    private OnTouchListener mOnTouchListener;
    private ContentsItemDecoration mContentsItemDecoration;

    public ZoomLensListView(Context context) {
        super(context);
    }

    public ZoomLensListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomLensListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        requestLayout();
    }

    // direction 3 moves toward the previous button, 4 toward the next one
    public int findNextButtonIndex(int direction) {
        // The result is an index among laid-out children. It is -1 when no child is selected, or
        // when the selected child is already first for 3 or last for 4.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                if (direction == 3 && i == 0) {
                    return -1;
                } else if (direction == 4 && i == getChildCount() - 1) {
                    return -1;
                } else {
                    return direction == 3 ? i - 1 : i + 1;
                }
            }
        }
        return -1;
    }

    public int findNextButtonIndexUsingZoomValue(int direction, int zoomValue) {
        for (int i = 0; i < getChildCount(); i++) {
            View currentChild = getChildAt(i);
            // getChildAt returns null past the last child, so the last button gets
            // Integer.MAX_VALUE as its upper bound.
            View nextChild = getChildAt(i + 1);
            int currentChildValue = getChildValue(currentChild);
            int nextChildValue = nextChild == null ? Integer.MAX_VALUE : getChildValue(nextChild);

            // Both bounds are strict, so a zoom value equal to a button's value matches nothing.
            // With values 10, 20, 40 and zoomValue 25, i is 1: direction 3 gives index 1 (the 20
            // button) and any other direction gives 2. Above the last button, i + 1 equals the
            // child count and -1 is returned.
            if (currentChildValue < zoomValue && zoomValue < nextChildValue) {
                int index = direction == 3 ? i : i + 1;
                return index < getChildCount() ? index : -1;
            }
        }

        return -1;
    }

    public CommandId getChildCommandId(View child) {
        // Children map to adapter positions through getChildAdapterPosition; requireNonNull throws
        // if makeAdapter has not set an adapter yet.
        return ((ZoomLensListAdapter) Objects.requireNonNull(getAdapter()))
                .getCommandId(getChildAdapterPosition(child));
    }

    public MenuCommand getChildMenuCommand(View child) {
        return ((ZoomLensListAdapter) Objects.requireNonNull(getAdapter()))
                .getMenuCommand(getChildAdapterPosition(child));
    }

    public int getChildValue(View chile) {
        return ((ZoomLensListAdapter) Objects.requireNonNull(getAdapter()))
                .getValue(getChildAdapterPosition(chile));
    }

    public int getAnimationDuration(int currentValue, int destinationValue) {
        // The third child's value is the threshold, so at least three children are needed. A move
        // from 100 to 300 with that child at 200 starts below 1000 and spans it, so it gets the
        // long duration; 1200 to 3000 gets the short one.
        if (getChildCount() > 2) {
            Range<Integer> range = new Range<>(Math.min(currentValue, destinationValue), Math.max(currentValue, destinationValue));
            if (range.getLower() < 1000 && range.contains(getChildValue(getChildAt(2)))) {
                return getResources().getInteger(R.integer.animation_duration_zoom_long);
            }
        }
        return getResources().getInteger(R.integer.animation_duration_zoom_short);
    }

    public Rect getLensButtonVisibleRect(CommandId lensCommandId) {
        Rect rect = new Rect();
        // The lens's index in the back camera zoom sub-command list is used as its child index. An
        // unknown lens or an index beyond the children leaves the rect empty.
        int index = CommandIdMap.getSubCommandIdList(CommandId.BACK_CAMERA_ZOOM).indexOf(lensCommandId);
        if (index > -1 && index < getChildCount()) {
            getChildAt(index).getGlobalVisibleRect(rect);
        }
        return rect;
    }

    public Integer getPrefixName(int zoomLevel) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ZoomLensNameButton) {
                ZoomLensNameButton zoomLensNameButton = (ZoomLensNameButton) child;
                if (zoomLensNameButton.getValue() == zoomLevel) {
                    return zoomLensNameButton.getPrefixName();
                }
            }
        }

        return null;
    }

    public void initialize() {
        mInitialized = true;
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public boolean isDarkMode() {
        return mDarkMode;
    }

    public void setDarkMode(boolean darkMode) {
        mDarkMode = darkMode;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public void makeAdapter(ZoomManager.ZoomCategory category, List<Pair<CommandId, Integer>> buttonList,
            SparseArray<MenuCommand> commandArray, ZoomDefaultValue defaultValue) {
        ZoomLensListAdapter adapter = new ZoomLensListAdapter(getContext(), buttonList, category, commandArray,
                defaultValue);
        adapter.setHasStableIds(true);
        // mOnClickListener is read at click time, so it can be set before or after this call.
        adapter.setClickListener(v -> mOnClickListener.onClick(v));
        adapter.setTouchListener((view, motionEvent) -> mOnTouchListener != null
                ? mOnTouchListener.onTouch(view, motionEvent) : false);
        // New buttons are rotated on bind from this value; setOrientation keeps it in sync later.
        adapter.setOrientation(mOrientation);
        // The old decoration is removed first, so repeated calls don't stack padding.
        Optional.ofNullable(mContentsItemDecoration).ifPresent(decoration -> {
            removeItemDecoration(mContentsItemDecoration);
            mContentsItemDecoration = null;
        });
        if (needItemDecoration(category)) {
            mContentsItemDecoration = new ContentsItemDecoration();
            addItemDecoration(mContentsItemDecoration);
        }
        setAdapter(adapter);
    }

    public void onOrientationChanged(int orientation) {
        for (int i = 0; i < getChildCount(); i++) {
            // Only children laid out now are animated; views bound later take the orientation the
            // adapter holds, which setOrientation updates.
            AnimationUtil.rotationAnimation(getChildAt(i), orientation);
        }
    }

    public void setButtonClickListener(View.OnClickListener clickListener) {
        mOnClickListener = clickListener;
    }

    public void setButtonSelectionStatus(int zoomValue) {
        // Stays 0 unless a child matches, so content descriptions are rewritten only on a match.
        int titleId = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View currentChild = getChildAt(i);
            View nextChild = getChildAt(i + 1);
            int startValue = getChildValue(currentChild);

            // A child without an adapter position ends the whole pass, leaving later children and
            // content descriptions as they were.
            if (startValue == UNSET_VALUE) {
                return;
            }

            // Each button covers its value to one below the next button's value, and the last has
            // no upper bound. With values 10, 20, 40 and zoomValue 25, the 20 button covers
            // 20..39, is selected and shows 25, while the others show their own start values.
            int endValue = nextChild == null ? Integer.MAX_VALUE : getChildValue(nextChild) - 1;

            // Children must be in strictly ascending value order; an equal or smaller next value
            // makes the range empty and throws.
            if (startValue > endValue) {
                throw new IllegalArgumentException(
                        "setLevelButtonSelectionStatus start value is bigger than end value."
                                + " startValue: " + startValue
                                + ", endValue: " + endValue
                );
            }

            if (new Range<>(startValue, endValue).contains(zoomValue)) {
                currentChild.setSelected(true);
                if (currentChild instanceof ZoomLensTextButton) {
                    Optional.ofNullable((ZoomLensTextButtonBinding)DataBindingUtil.bind(currentChild)).ifPresent(
                            zoomLensTextButtonBinding ->
                                    zoomLensTextButtonBinding.zoomButton.setText(zoomValue));
                }
                titleId = ResourceIdMap.get(getChildCommandId(currentChild)).getTitleId();
            } else {
                currentChild.setSelected(false);
                if (currentChild instanceof ZoomLensTextButton) {
                    ((ZoomLensTextButtonBinding) Objects.requireNonNull(DataBindingUtil.bind(currentChild)))
                            .zoomButton.setText(startValue);
                }
            }
        }

        if (titleId != 0) {
            updateContentDescription(titleId);
        }
    }

    public void setButtonTouchListener(View.OnTouchListener touchListener) {
        mOnTouchListener = touchListener;
    }

    public void setLensNameAndLevelButtonSelectionStatus(int prefixNumber) {
        int titleId = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View currentChild = getChildAt(i);
            // Exact match only: a child is selected only if its value equals prefixNumber.
            if (getChildValue(currentChild) == prefixNumber) {
                currentChild.setSelected(true);
                titleId = ResourceIdMap.get(getChildCommandId(currentChild)).getTitleId();
            } else {
                currentChild.setSelected(false);
            }
        }

        if (titleId != 0) {
            updateContentDescription(titleId);
        }
    }

    public void setOrientation(int newOrientation) {
        mOrientation = newOrientation;
        // Before makeAdapter there is no adapter, so the value is only kept and is passed on when
        // makeAdapter creates one.
        Optional.ofNullable((ZoomLensListAdapter) getAdapter())
                .ifPresent(adapter -> adapter.setOrientation(mOrientation));
    }

    public void updateData(ZoomManager.ZoomCategory zoomCategory, List<Pair<CommandId, Integer>> buttonList,
            SparseArray<MenuCommand> commandArray, ZoomDefaultValue defaultValue) {
        Optional.ofNullable(mContentsItemDecoration).ifPresent(decoration -> {
            removeItemDecoration(mContentsItemDecoration);
            mContentsItemDecoration = null;
        });
        if (needItemDecoration(zoomCategory)) {
            mContentsItemDecoration = new ContentsItemDecoration();
            addItemDecoration(mContentsItemDecoration);
        }
        Optional.ofNullable((ZoomLensListAdapter) getAdapter()).ifPresent(adapter -> {
            adapter.updateData(zoomCategory, buttonList, commandArray, defaultValue);
            // The adapter's updateData only swaps fields, so this call is what rebinds the visible
            // buttons with the new layout and values.
            adapter.notifyDataSetChanged();
        });
    }

    public void updateSelectedButtonText(int zoomValue) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the selected text button shows the live zoom value; the others keep what
            // setButtonSelectionStatus last wrote.
            if (child.isSelected() && child instanceof ZoomLensTextButton) {
                Optional.ofNullable((ZoomLensTextButtonBinding)DataBindingUtil.bind(child)).ifPresent(
                        zoomLensTextButtonBinding ->
                                zoomLensTextButtonBinding.zoomButton.setText(zoomValue));
            }
        }
    }

    private boolean needItemDecoration(ZoomManager.ZoomCategory zoomCategory) {
        return zoomCategory == ZoomManager.ZoomCategory.FOV
                || zoomCategory == ZoomManager.ZoomCategory.HYPER_LAPSE
                || zoomCategory == ZoomManager.ZoomCategory.LENS;
    }

    private void updateContentDescription(int commandTitleId) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.isSelected()) {
                // The selected child gets the title string alone; every other child gets one built
                // from the title and its own command id.
                child.setContentDescription(ZoomTtsHelper.getTtsString(getContext(), commandTitleId));
            } else {
                child.setContentDescription(ZoomTtsHelper.getTtsString(getContext(), commandTitleId,
                        getChildCommandId(child)));
            }
        }
    }

    private class ContentsItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   State state) {
            int position = parent.getChildAdapterPosition(view);
            // Position 0, and a view without a position, get no offset, so the left padding
            // appears only between buttons.
            if (position > 0) {
                outRect.set((int) getResources().getDimension(R.dimen.overlay_layout_zoom_group_button_horizontal_padding),
                        0, 0, 0);
            }
        }
    }
}
