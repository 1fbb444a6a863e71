/*
 * Lays out capture-view pages for a ViewPager2 according to the list style that the supplier
 * returns on every call. In LIST style, transformPage records image heights from pages near
 * position 0 and near -1 into fields that later calls reuse. calculateTranslationY turns those
 * heights into a vertical offset, and applyTransform, applyForeground and the visibility check
 * then stack the pages vertically with depth. Swipe styles use a horizontal depth fade, and any
 * other style resets the page to identity. Dimension values are read once in the constructor by
 * loadTranslationValue and can be reread by calling it again.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.list;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.captureview.interfaces.ListStyle;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.function.Supplier;

public class CaptureViewPageTransformer implements ViewPager2.PageTransformer {
    private final Context mContext;
    private final Resources mResources;
    private final Supplier<ListStyle> mListStyleSupplier;
    /**
     * Stays 0 unless the cutout setting equals 2; it is subtracted from the per-page translation
     * in transformPage.
     */
    private int mPagePadding = 0;
    private int mNextItemVisibleHeight;
    private int mLastItemVisibleHeight;
    /**
     * Holds image heights captured from whichever page last fell inside a capture window, so one
     * page's offset depends on earlier calls for other pages.
     */
    private int mFirstItemHeight = 0;
    private int mSecondItemHeight = 0;
    private int mGoToTopPadding = 0;
    /**
     * Overwritten by calculateTranslationY on every LIST-style call before it is used.
     */
    private int mPageTransY;

    private final float SECOND_ITEM_SCALE = 0.78f;
    private final float THIRD_ITEM_SCALE = 0.62f;

    public CaptureViewPageTransformer(Context context, Supplier<ListStyle> listStyleSupplier) {
        mContext = context;
        mResources = context.getResources();
        mListStyleSupplier = listStyleSupplier;
        loadTranslationValue();
    }

    /**
     * Restores identity translation, scale, alpha and elevation for styles that use no transform.
     */
    private void resetTransform(View view) {
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setAlpha(1f);
        view.setElevation(0f);
    }

    /**
     * Position 0.5 gives alpha 0.5, translationX of minus half the width, which cancels the
     * pager's own slide so the page stays put, and scale 0.925. Pages at [-1,0] only fade while
     * sliding normally.
     */
    private void doDepthTransform(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1) { // [-Infinity,-1)
            view.setAlpha(0f);
        } else if (position <= 0) {  // [-1,0]
            view.setAlpha(1 - Math.abs(position));
            view.setTranslationX(0);
            view.setTranslationZ(0f);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) {   //(0,1]
            view.setAlpha(1 - position);
            view.setTranslationX(pageWidth * -position);
            view.setTranslationZ(-1f);
            float scaleFactor = 0.85f + (1 - Math.abs(position)) * (1 - 0.85f);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            view.setAlpha(0f);
        }
    }

    /**
     * Sums the left and right edge margins for the current orientation into mPageTransY, the same
     * value calculateTranslationY returns for position 0 and above.
     */
    public void loadTranslationValue() {
        mNextItemVisibleHeight = mResources.getDimensionPixelSize(R.dimen.next_item_visible_height);
        mLastItemVisibleHeight = mResources.getDimensionPixelSize(R.dimen.last_item_visible_height);
        mGoToTopPadding = mResources.getDimensionPixelSize(R.dimen.captureview_multi_preview_goto_top_padding);

        if (Util.getCameraCutoutSetting() == 2) {
            mPagePadding = mResources.getDimensionPixelSize(R.dimen.bottom_actionbar_height);
        }

        if (FoldUtil.isLandscape(mContext)) {
            int pageTransYH = mResources.getDimensionPixelSize(R.dimen.captureview_list_edge_margin_left_h);
            mPageTransY = pageTransYH + mResources.getDimensionPixelSize(R.dimen.captureview_list_edge_margin_right_h);
        } else {
            int pageTransYV = mResources.getDimensionPixelSize(R.dimen.captureview_list_edge_margin_left_v);
            mPageTransY = pageTransYV + mResources.getDimensionPixelSize(R.dimen.captureview_list_edge_margin_right_v);
        }
    }

    /**
     * The tag layout is opaque only for positions in [0,1) and fully transparent otherwise; pages
     * without one are skipped.
     */
    private void hideViewsIfNeeded(View view, float position) {
        View tagLayout = view.findViewById(R.id.captureview_tag_layout);

        if (position < 0 || position >= 1) {
            if (tagLayout != null) {
                tagLayout.setAlpha(0);
            }
        } else {
            if (tagLayout != null) {
                tagLayout.setAlpha(1);
            }
        }
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        // Goes negative beyond one page away, e.g. position -1.5 gives -0.5, which applyTransform
        // relies on.
        float scale = 1 - Math.abs(position);

        hideViewsIfNeeded(view, position);

        if (mListStyleSupplier.get() == ListStyle.LIST) {
            // First item height
            if (position > -0.3 && position < 0.3 && view.findViewById(R.id.captureview_image_view) != null) {
                mFirstItemHeight = view.findViewById(R.id.captureview_image_view).getHeight();
            }
            // During scroll, get second item height
            if (position > -1.3 && position < -0.7 && view.findViewById(R.id.captureview_image_view) != null) {
                mSecondItemHeight = view.findViewById(R.id.captureview_image_view).getHeight();
            }

            mPageTransY = calculateTranslationY(view, position);
            // With mPageTransY 1000, padding 0 and go-to-top padding 20, position -1 gives
            // translationY 980 and position 0 gives -20.
            int whPos = - (mPageTransY - mPagePadding);
            view.setTranslationY(whPos * position -mGoToTopPadding);
            applyTransform(view, scale, position);
            applyForeground(view, position);

            // Only pages in [-2,1) stay visible, so at most about three stacked pages are drawn.
            if (position < -2 || position >= 1) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        } else if (mListStyleSupplier.get() == ListStyle.SWIPE_LOW_POSITION || mListStyleSupplier.get() == ListStyle.SWIPE_HIGH_POSITION) {
            view.setVisibility(View.VISIBLE);
            doDepthTransform(view, position);
        } else {
            view.setVisibility(View.VISIBLE);
            resetTransform(view);
        }
    }

    /**
     * Returns a per-page distance in pixels that transformPage multiplies by the position; integer
     * division truncates each half-padding.
     */
    private int calculateTranslationY(View view, float position) {
        if (position < -1) {
            int globalHeight = view.findViewById(R.id.captureview_image_view).getHeight();
            int firstItemPadding =  (globalHeight - mFirstItemHeight) / 2;
            // Half of the height lost when an image is scaled to THIRD_ITEM_SCALE, e.g. a 1000 px
            // image gives (1000 - 620) / 2 = 190.
            int secondItemPadding = (globalHeight - (int)(globalHeight * THIRD_ITEM_SCALE)) / 2;
            int firstItem;
            int secondItem;
            int targetLength; // height(px) for translationY, move to this length from the bottom of the list.
            // Chooses between centring on the scaled second item and keeping only
            // mNextItemVisibleHeight of it showing, depending on which leaves the larger gap.
            if (mFirstItemHeight + mNextItemVisibleHeight < mSecondItemHeight * SECOND_ITEM_SCALE) {
                int secondItemPaddingSpeHeight  = (globalHeight - (int)(mSecondItemHeight * SECOND_ITEM_SCALE)) / 2;
                firstItem = view.getHeight() * 2 - mLastItemVisibleHeight;
                secondItem = secondItemPaddingSpeHeight;
                targetLength = (firstItem + secondItem - secondItemPadding) / 2;
            } else {
                firstItem = view.getHeight() * 2 - mLastItemVisibleHeight;
                secondItem = mNextItemVisibleHeight;
                targetLength = (firstItem - secondItem + firstItemPadding - secondItemPadding) / 2;
            }
            return targetLength;
        } else if (position < 0){
            int globalHeight = view.findViewById(R.id.captureview_image_view).getHeight();
            int firstItemPadding =  (globalHeight - mFirstItemHeight) / 2;
            int secondItemPadding = (globalHeight - (int)(globalHeight * SECOND_ITEM_SCALE)) / 2;
            int firstItem;
            int secondItem;
            int targetLength;
            // With a 1000 px image, first height 800 and next-visible 100, 900 is not below 780,
            // so the else branch returns page height - 100 + 100 - 110, i.e. page height minus
            // 110.
            if (mFirstItemHeight + mNextItemVisibleHeight < globalHeight * SECOND_ITEM_SCALE) {
                firstItem = view.getHeight();
            } else {
                firstItem = view.getHeight();
                secondItem = mNextItemVisibleHeight;
                targetLength = (firstItem - secondItem + firstItemPadding - secondItemPadding);
                return targetLength;
            }
            return firstItem;
        } else {
            // Positions 0 and above reuse the orientation's edge margins, matching
            // loadTranslationValue.
            int firstItemHeight;
            int secondItemHeight;
            if (FoldUtil.isLandscape(mContext)) {
                firstItemHeight = mResources.getDimensionPixelSize(R.dimen.captureview_list_edge_margin_left_h);
                secondItemHeight = mResources.getDimensionPixelSize(R.dimen.captureview_list_edge_margin_right_h);
            } else {
                firstItemHeight = mResources.getDimensionPixelSize(R.dimen.captureview_list_edge_margin_left_v);
                secondItemHeight = mResources.getDimensionPixelSize(R.dimen.captureview_list_edge_margin_right_v);
            }
            return firstItemHeight + secondItemHeight;
        }
    }

    /**
     * Pages in [-1,0) get the bottom tint, pages below -1 the cover tint, and the rest a
     * transparent colour.
     */
    private void applyForeground(View view, float position) {
        View foregroundView = view.findViewById(R.id.captureview_foreground);
        if (foregroundView != null) {
            if (position >= -1 && position < 0) {
                foregroundView.setBackgroundColor(mResources.getColor(R.color.capture_view_foreground_bottom));
            } else if (position < -1) {
                foregroundView.setBackgroundColor(mResources.getColor(R.color.capture_view_foreground_cover));
            } else {
                foregroundView.setBackgroundColor(0);
            }
        }
    }

    /**
     * Scale and alpha depend on the position range and orientation, with the fall-through branches
     * using the possibly negative scale.
     */
    private void applyTransform(View view, float scale, float position) {
        boolean isLiteListStart = position < -1;
        if (position >= 0 && position <= 1) {
            // Position 0.5 gives scale 0.5, so the page grows to 1.025 while fading to alpha 0.5.
            float scaleVal = 1.05f - 0.05f * scale;
            view.setScaleX(scaleVal);
            view.setScaleY(scaleVal);
            view.setAlpha(scale);
        } else if (position < -2 && position > -3) {
            // Position -2.5 gives alpha 2 + (-1.5) = 0.5, fading the page leaving the bottom of
            // the stack.
            view.setAlpha(2 + scale);
        } else if (!FoldUtil.isLandscape(mContext) && !isLiteListStart) {
            // Portrait only, for positions in [-2,0) that are not below -1: position -0.5 gives
            // 0.78 + 0.5 * 0.22 = 0.89.
            float scaleVal = 0.78f + (scale) * (1 - SECOND_ITEM_SCALE);
            view.setScaleX(scaleVal);
            view.setScaleY(scaleVal);
            view.setAlpha(1f);
        } else {
            // Landscape or position below -1: position -1.5 gives 0.8 + (-0.5) * 0.2 = 0.7.
            float scaleVal = 0.8f + (scale) * 0.2f;
            view.setScaleX(scaleVal);
            view.setScaleY(scaleVal);
            view.setAlpha(1f);
        }
        // Z equals the position, so pages further down the stack draw beneath earlier ones.
        view.setTranslationZ(1f * position);
    }
}
