/*
 * Base RecyclerView for a panel that pairs with an AbstractPanelContract presenter and leaves all
 * item data to the adapter that subclasses return from getViewAdapter. Refresh requests arrive by
 * item id and become adapter positions through mProItemIdsPositionList, which subclasses must fill
 * before any setItemChanged call. show() fades the panel in and, on the first show only, also
 * widens it from a smaller horizontal scale when the presenter asks for that.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;

import java.util.List;

public abstract class AbstractPanelView<T extends AbstractPanelContract.Presenter> extends RecyclerView implements AbstractPanelContract.View<T>{

    private static final String TAG = "AbstractPanelView";
    protected int mBlackAreaBottomPosition;
    protected boolean mIsInitialized;
    /**
     * The index of an id in this list is the position handed to notifyItemChanged, so its order
     * must match the adapter's item list.
     */
    protected List<Integer> mProItemIdsPositionList;
    protected T mPresenter;
    protected int mOrientation;

    public enum BackgroundState {
        IDLE,
        LIGHT,
        DARK
    }

    public AbstractPanelView(Context context) {
        super(context);
        mIsInitialized = false;
    }

    public AbstractPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIsInitialized = false;
    }

    public AbstractPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIsInitialized = false;
    }

    private void animateChildrenAlpha() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().alpha(1f).setDuration(200).start();
        }
    }

    public int getItemCount() {
        return getViewAdapter().getItemCount();
    }

    @Override
    public void updateButtonBackground(int index) {
        //do nothing
    }

    @Override
    public void updateBackground(PreviewAreaInfo previewAreaInfo) {
        //do nothing
    }

    public abstract AbstractPanelAdapter getViewAdapter();

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
    }

    public void setItemChanged(int proItemId) {
        getViewAdapter().notifyItemChanged(mProItemIdsPositionList.indexOf(proItemId));
    }

    public void setItemChanged(int proItemId, boolean selected) {
        // The boolean is boxed and sent as a change payload, which RecyclerView passes to the
        // adapter's onBindViewHolder overload that takes payloads.
        getViewAdapter().notifyItemChanged(mProItemIdsPositionList.indexOf(proItemId), selected);
    }

    public void setItemChanged(int proItemId, String defaultValue) {
        Log.v(TAG, "proItemId " + proItemId + " text " + defaultValue);
        getViewAdapter().notifyItemChanged(mProItemIdsPositionList.indexOf(proItemId), defaultValue);
    }

    @Override
    public void setItemProperty(int index, boolean supported) {
        getViewAdapter().setSlideAnimationSupported(index, supported);
    }

    @Override
    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateBackground(int index) {
        //do nothing
    }

    public void show() {
        // Alpha is reset to 0 on every show, so the fade always starts from transparent.
        setAlpha(0f);
        // Requires setPresenter to have been called first. The 0.7 starting scale applies only
        // while mIsInitialized is still false, and it is set true at the end of the first show.
        if ((mPresenter).isStartAnimationRequired() && !mIsInitialized) {
            setScaleX(0.7f);
        }
        setVisibility(VISIBLE);
        // Alpha and scaleX both go to 1 over 300 ms; when the scale step was skipped, scaleX
        // animates from whatever value it already holds.
        animate().alpha(1f).scaleX(1f).setDuration(300);
        animateChildrenAlpha();
        mIsInitialized = true;
    }
}
