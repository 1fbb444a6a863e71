/*
 * Sets up a RecyclerView for settings lists: vertical linear layout, nested scrolling off, fixed
 * size, a divider decoration and a rounded-corner decoration. ListDivider draws the theme's
 * listDivider drawable under each child whose Boolean tag is true, shifted by a margin whose side
 * flips for right-to-left locales. RoundedDecoration draws the rounded corners over the list
 * through MixedDataConsumer, but only when the layout state's item count equals the adapter's.
 * Every row view must carry a Boolean tag, as RadioListAdapter sets.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.util.SeslRoundedCorner;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import com.samsung.android.compat.Sem;

import java.util.Optional;

public class SettingListView extends RecyclerView {
    private SeslRoundedCorner mSeslListRoundedCorner;

    public SettingListView(Context context) {
        super(context);
        init();
    }

    public SettingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Static accessor used by RoundedDecoration.drawCorner to reach the outer view's corner
     * helper.
     */
    public static SeslRoundedCorner getSeslListRoundedCorner(SettingListView settingListView) {
        return settingListView.mSeslListRoundedCorner;
    }

    private void init() {
        ListDivider listDivider;
        // The left margin indents the divider in left-to-right layouts, while a negative right
        // margin pulls it in from the right for right-to-left ones. Example with a 16 px margin, a
        // 360 px width and no padding: left-to-right bounds run from 16 to 360, right-to-left
        // bounds from 0 to 344.
        if (Util.isLocaleRTL()) {
            listDivider = new ListDivider(getContext(), 0,
                    (-(int) getResources().getDimension(R.dimen.setting_list_item_divider_margin)));
        } else {
            listDivider = new ListDivider(getContext(),
                    (int) getResources().getDimension(R.dimen.setting_list_item_divider_margin), 0);
        }

        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.roundedCornerColor, typedValue, true);
        mSeslListRoundedCorner = new SeslRoundedCorner(getContext());
        // resourceId is 0 when the attribute is missing or resolves to a literal value, and then
        // the default corner color is kept.
        if (typedValue.resourceId > 0) {
            mSeslListRoundedCorner.setRoundedCornerColor(SeslRoundedCorner.ROUNDED_CORNER_ALL,
                    getResources().getColor(typedValue.resourceId, null));
        }
        mSeslListRoundedCorner.setRoundedCorners(SeslRoundedCorner.ROUNDED_CORNER_ALL);
        setNestedScrollingEnabled(false);
        setHasFixedSize(true);
        Sem.seslSetFillBottomEnabled(this, true);
        setLayoutManager(new LinearLayoutManager(getContext()));
        // Dividers are drawn in onDraw, beneath the items, while the corners are drawn in
        // onDrawOver, so the corners always sit on top.
        addItemDecoration(listDivider);
        addItemDecoration(new RoundedDecoration());
    }

    public static class ListDivider extends DividerItemDecoration {
        /**
         * One Rect reused for every child on every draw, so drawing allocates nothing.
         */
        private final Rect mBounds = RectFactory.create();
        private final Drawable mDivider;
        private final int mLeftMargin;
        private final int mRightMargin;

        public ListDivider(Context context, int leftMargin, int rightMargin) {
            this(context, DividerItemDecoration.VERTICAL, leftMargin, rightMargin);
        }

        private ListDivider(Context context, int orientation, int leftMargin, int rightMargin) {
            super(context, orientation);
            // mDivider is null when the theme defines no listDivider, and onDraw then draws
            // nothing.
            try (TypedArray ar = context.obtainStyledAttributes(new int[]{
                    android.R.attr.listDivider
            })) {
                mDivider = ar.getDrawable(0);
            }
            mLeftMargin = leftMargin;
            mRightMargin = rightMargin;
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            if (mDivider == null) {
                return;
            }

            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();

            // The last child is skipped, so no divider follows the last visible row. With 5
            // children, only indices 0 through 3 are checked.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                // Each item view carries its divider flag as its tag
                boolean useDivider = (boolean) child.getTag();
                if (!useDivider) {
                    continue;
                }

                parent.getDecoratedBoundsWithMargins(child, mBounds);
                // Adding the translation keeps the divider attached to rows that are moving in an
                // animation.
                final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                // The divider occupies the bottom strip of the row's decorated bounds, as tall as
                // the drawable's intrinsic height.
                final int top = bottom - mDivider.getIntrinsicHeight();

                mDivider.setBounds(left + mLeftMargin, top, right + mRightMargin, bottom);
                mDivider.draw(canvas);
            }
        }
    }

    public class RoundedDecoration extends RecyclerView.ItemDecoration {
        private RoundedDecoration() {}

        /**
         * Static wrappers over the private helpers.
         */
        public static boolean isItemCountMatched(RecyclerView.State state, RecyclerView.Adapter adapter) {
            return compareItemCount(state, adapter);
        }

        public static void drawRoundedCorner(RoundedDecoration decoration, Canvas canvas,
                                             RecyclerView.Adapter adapter) {
            decoration.drawCorner(canvas, adapter);
        }

        private static boolean compareItemCount(RecyclerView.State state, RecyclerView.Adapter adapter) {
            return state.getItemCount() == adapter.getItemCount();
        }

        private void drawCorner(Canvas canvas, RecyclerView.Adapter adapter) {
            getSeslListRoundedCorner(SettingListView.this).drawRoundedCorner(canvas);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            // Nothing is drawn while no adapter is set, or while the state's item count differs
            // from the adapter's, such as during pending updates. Otherwise the adapter goes to a
            // MixedDataConsumer built with 0, this decoration and the canvas.
            Optional.ofNullable(getAdapter())
                    .filter(adapter -> compareItemCount(state, adapter))
                    .ifPresent(new MixedDataConsumer(0, this, c));
        }
    }
}
