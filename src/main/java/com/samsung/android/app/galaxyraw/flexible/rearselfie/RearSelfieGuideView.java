/*
 * Shows a swipe-lock guide on the second built-in display and turns rear selfie off when its lock
 * button reports a swipe. show builds a Presentation on that display, inflates the layout into it,
 * forwards key events to the activity and sets up the views through updateLayout. hide hides the
 * views and dismisses the dialog. onSwipe undoes the rear selfie state across the camera context:
 * it cancels the device state request, collapses the menu, clears the manager flag and the stored
 * setting, refreshes the shooting mode and notifies the provider.
 */
package com.samsung.android.app.galaxyraw.flexible.rearselfie;

import app.databinding.SwipeLockBinding;

import android.app.Presentation;
import android.content.DialogInterface;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeProvider;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.factory.PointFactory;
import com.samsung.android.view.SemWindowManager;

import ui.widget.SwipeListener;

class RearSelfieGuideView implements SwipeListener {
    private static final String TAG = "RearSelfieGuideView";
    private CameraContext mCameraContext;
    private Presentation mPresentationDialog = null;
    private ShootingModeProvider mShootingModeProvider;
    private SwipeLockBinding mViewBinding;

    public RearSelfieGuideView(CameraContext cameraContext, ShootingModeProvider shootingModeProvider) {
        this.mCameraContext = cameraContext;
        this.mShootingModeProvider = shootingModeProvider;
    }

    private Display getSubDisplay() {
        Display subDisplay = null;
        // "display" is Context.DISPLAY_SERVICE; among the built-in displays of this category, the
        // second one is used when there are at least two, and null is returned otherwise.
        Display[] displays = ((DisplayManager) this.mCameraContext.getContext().getSystemService("display")).getDisplays("com.samsung.android.hardware.display.category.BUILTIN");
        if (displays.length > 1) {
            subDisplay = displays[1];
        }
        Point create = PointFactory.create();
        if (subDisplay != null) {
            subDisplay.getRealSize(create);
        }
        return subDisplay;
    }

    public void show() {
        Log.v(TAG, "show");
        Display subDisplay = getSubDisplay();
        // An existing Presentation is reused, together with the display it was created for, until
        // hide sets the field to null.
        if (this.mPresentationDialog == null) {
            this.mPresentationDialog = new Presentation(this.mCameraContext.getContext(), subDisplay);
        }
        this.mPresentationDialog.setOnKeyListener((dialogInterface, keyCode, event) -> onPresentationKey(dialogInterface, keyCode, event));
        // A new binding is inflated on every show, using the presentation's context, which is tied
        // to its display, and replaces the dialog's content.
        this.mViewBinding = (SwipeLockBinding) DataBindingUtil.inflate(LayoutInflater.from(this.mPresentationDialog.getContext()), R.layout.rearselfie_layout, null, false, DataBindingUtil.getDefaultComponent());
        this.mPresentationDialog.setContentView(this.mViewBinding.getRoot());
        FoldUtil.setSecondaryWindowAttributes(this.mPresentationDialog.getWindow());
        // updateLayout runs before show, so the dialog first appears with the animation hidden and
        // the lock button visible.
        updateLayout();
        this.mPresentationDialog.show();
    }

    // Forwards key events from the presentation on the sub display to the activity.
    private boolean onPresentationKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // 0 and 1 are KeyEvent.ACTION_DOWN and ACTION_UP; any other action returns false without
        // reaching the activity.
        if (event.getAction() == 0) {
            return this.mCameraContext.getActivity().onKeyDown(keyCode, event);
        }
        if (event.getAction() == 1) {
            return this.mCameraContext.getActivity().onKeyUp(keyCode, event);
        }
        return false;
    }

    /**
     * Requires an earlier show, since mViewBinding is null until then.
     */
    public void hide() {
        Log.i(TAG, "hide");
        this.mViewBinding.swipeIcon.setVisibility(View.INVISIBLE);
        this.mViewBinding.swipeLabel.setVisibility(View.INVISIBLE);
        this.mViewBinding.swipeLockButton.setVisibility(View.INVISIBLE);
        // The null check lets hide run when the dialog is already gone; clearing the field makes
        // the next show create a new Presentation.
        if (this.mPresentationDialog != null) {
            this.mPresentationDialog.dismiss();
        }
        this.mPresentationDialog = null;
    }

    public void updateLayout() {
        Log.d(TAG, "updateLayout");
        // Hides the animation and shows the icon and lock button.
        this.mViewBinding.swipeAnimation.setVisibility(View.INVISIBLE);
        this.mViewBinding.swipeIcon.setVisibility(View.VISIBLE);
        this.mViewBinding.swipeLockButton.setVisibility(View.VISIBLE);
        // Registers this object as the button's SwipeListener, which is how onSwipe gets called.
        this.mViewBinding.swipeLockButton.setSwipeEventListener(this);
        this.mViewBinding.swipeLockButton.setSwipeButtonGuideText(this.mCameraContext.getContext().getResources().getString(R.string.rear_selfie_guide_swipe_lock));
    }

    @Override // ui.widget.SwipeListener
    public void onSwipeStarted() {
    }

    @Override // ui.widget.SwipeListener
    public void onSwipe() {
        Log.i(TAG, "onSwipe");
        SemWindowManager.getInstance().setForcedDefaultDisplayDevice(0);
        this.mCameraContext.getDeviceStateManager().cancelRequest();
        this.mCameraContext.getLayerManager().getMenuLayerManager().collapseMenu();
        this.mCameraContext.getRearSelfieManager().setRearSelfie(false);
        this.mCameraContext.getRearSelfieManager().hideRearSelfieGuideView();
        // The stored REAR_SELFIE_MODE setting is written after the manager's flag is cleared, and
        // the shooting mode is refreshed and the provider notified only after both.
        this.mCameraContext.getCameraSettings().set(CameraSettings.Key.REAR_SELFIE_MODE, 0);
        this.mCameraContext.getLayerManager().getKeyScreenLayerManager().refreshRearSelfieShootingMode();
        this.mShootingModeProvider.onRearSelfieModeChanged(false);
    }
}
