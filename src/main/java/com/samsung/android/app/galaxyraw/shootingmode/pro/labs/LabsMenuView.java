/*
 * Rotatable layout that inflates its binding into itself and hosts one lab root view at a time.
 * Each constructor inflates the binding. Orientation changes are stored and forwarded to the
 * presenter. When a lab view is added, the stored orientation is applied to it once, after its
 * first layout.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs;

import app.databinding.LabsMenuBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsView;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

public class LabsMenuView extends RotatableConstraintLayout implements LabsMenuContract.View {

    private static final String TAG = "LabsMenuView";
    /**
     * Last orientation received. It stays 0 until the first orientation change arrives.
     */
    private int mOrientation;

    private LabsMenuContract.Presenter mPresenter;

    private LabsMenuBinding mViewBinding;

    public LabsMenuView(Context context) {
        super(context);
        initView();
    }

    public LabsMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LabsMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // Attaching to this view places the binding root inside this layout, and each constructor
        // calls this method.
        mViewBinding = LabsMenuBinding.inflate(LayoutInflater.from(getContext()),this,true);
    }

    @Override
    public void setPresenter(LabsMenuContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        Log.d(TAG, "onOrientationChanged: " + orientation);
        mOrientation = orientation;
        // setPresenter must run before any orientation change, or this call throws
        // NullPointerException.
        mPresenter.onOrientationChanged(orientation);
    }

    @Override
    public void addView(AbstractLabsView labsRootView) {
        FrameLayout.LayoutParams cameraToolbarLayoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        // Clearing first keeps exactly one lab view in the root container.
        mViewBinding.root.removeAllViews();
        mViewBinding.root.addView(labsRootView, cameraToolbarLayoutParams);
        labsRootView.setVisibility(VISIBLE);
        // The listener reads mOrientation when the first layout happens, not when the view is
        // added, so an orientation change in between is picked up.
        labsRootView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Unregistering inside the callback limits this to one orientation push per added
                // view; later layouts do not repeat it.
                labsRootView.removeOnLayoutChangeListener(this);
                labsRootView.onOrientationChanged(mOrientation);
            }
        });
    }
}
