package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import interpolator.CubicBezierInterpolator;

import com.samsung.android.app.galaxyraw.R;

/**
 * Custom view for displaying setting list in the ProFlexPanel's detail setting view.
 * Provides a fade-in animation for showing the list and configures a horizontal layout.
 * 
 * @see SettingListAdapter
 * @see FlexControlSettingItem
 */
public class SettingListView extends RecyclerView {
    public SettingListView(final @NonNull Context context) {
        this(context, null);
    }

    public SettingListView(final @NonNull Context context, final @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * Horizontal, non-reversed layout. Children may draw past the list bounds, and overscroll
     * never shows an edge effect.
     */
    private void initView() {
        setClipChildren(false);
        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));

        // Disable default animation
        setItemAnimator(null);
    }

    /**
     * Shows the setting list view with fade-in animation.
     */
    public void showWithAnimation() {
        // Alpha is zeroed before the view becomes visible, so the first frame is not drawn fully
        // opaque. translationY is animated back to 0 from wherever it was left.
        setAlpha(0.0f);
        setVisibility(VISIBLE);

        animate()
                .setDuration(
                        getResources().getInteger(R.integer.pro_flex_detail_anim_lengthLong))
                .setInterpolator(new CubicBezierInterpolator(2))
                .alpha(1.0f)
                .translationY(0.0f)
                .start();
    }

    /**
     * Shows the setting list view immediately without animation.
     * Cancels any ongoing animations and sets the view to fully visible state.
     */
    public void showWithoutAnimation() {
        // The running animation is cancelled first. Otherwise an unfinished fade-in keeps driving
        // alpha after it is set to 1 here.
        animate().cancel();

        setAlpha(1);
        setVisibility(View.VISIBLE);
    }
}
