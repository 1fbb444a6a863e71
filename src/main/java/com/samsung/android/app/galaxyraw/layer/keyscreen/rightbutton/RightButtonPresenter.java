/*
 * Drives the right button, which switches cameras. A click from the view or any broadcast from the
 * assistant menu goes through onSwitchCameraButtonClick, which plays the view's switch animation
 * only if the command receiver accepts the switch. The presenter listens for layout state changes
 * while started. onLifecycleStart and onLifecycleStop must be paired so the listener is not left
 * registered.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton;

import app.view.FeatureSupport;

import app.camera.config.CameraFeature;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.ShootingActionProvider;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.DispatchRunnable;
import com.samsung.android.app.galaxyraw.provider.AssistantMenuManager;

public class RightButtonPresenter implements RightButtonContract.Presenter {
    private static final String TAG = "RightButtonPresenter";
    /**
     * Ignores the intent's content: every broadcast it receives counts as a switch camera click.
     */
    private final BroadcastReceiver mAssistantMenuReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            RightButtonPresenter.this.onSwitchCameraButtonClick();
        }
    };
    private final CameraContext mCameraContext;
    private final ShootingActionProvider mShootingActionProvider;
    private final RightButtonContract.View mView;

    public RightButtonPresenter(CameraContext cameraContext, RightButtonContract.View view, ShootingActionProvider shootingActionProvider) {
        this.mCameraContext = cameraContext;
        this.mView = view;
        this.mShootingActionProvider = shootingActionProvider;
    }

    /**
     * Static bridge to the private registerAssistantMenuItem, for callers outside the class.
     */
    public static void invokeRegisterAssistantMenu(RightButtonPresenter rightButtonPresenter) {
        rightButtonPresenter.registerAssistantMenuItem();
    }

    private void registerAssistantMenuItem() {
        // Registers the receiver under item id 1, so taps on that assistant menu item arrive here
        // as broadcasts.
        AssistantMenuManager.getInstance(this.mCameraContext).registerItem(1, this.mAssistantMenuReceiver);
    }

    @Override
    public void clear() {
    }

    @Override
    public LayoutState getLayoutState() {
        return this.mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonContract.Presenter
    public boolean isStartAnimationRequired() {
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_APPLICATION_START_ANIMATION);
    }

    @Override
    public void onLifecycleStart() {
        this.mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
    }

    @Override
    public void onLifecycleStop() {
        this.mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonContract.Presenter
    public void onRegisterAssistantMenu() {
        // Queues a DispatchRunnable with index 6 on the background handler instead of doing the
        // work inline, so the caller does not wait for it.
        this.mCameraContext.getBackgroundHandler().post(new DispatchRunnable(this, 6));
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonContract.Presenter
    public void onSwitchCameraButtonClick() {
        // A false result from onSwitchCameraSelect means the switch was refused, and then no
        // animation plays.
        if (this.mCameraContext.getCommandReceiver().onSwitchCameraSelect(CameraContext.InputType.VIEW_CLICK)) {
            this.mView.startSwitchCameraButtonAnimation();
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
