/*
 * Connects the shooting-mode list view to camera state. It parses the mode order string into a
 * SparseArray, hands that array to a new adapter, and keeps the current mode id updated from
 * shooting-mode change callbacks. Shooting-mode callbacks are registered in start and removed in
 * stop, while layout-state callbacks follow the activity lifecycle's onStart and onStop. Each mode
 * change request becomes a command, and a failed command makes the view retry.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import app.camera.data.IdListParser;
import app.camera.commandmap.CommandFactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;

public class ShootingModeListPresenter
        implements ShootingModeListContract.Presenter, CameraSettings.ShootingModeChangedListener {
    private final String TAG = ShootingModeListPresenter.class.getSimpleName();

    private final CameraContext mCameraContext;
    private final ShootingModeListContract.View mView;

    private IdListParser mShootingModeListMap;
    /**
     * Stays COMMAND_ID_UNKNOWN until the first shooting-mode callback arrives.
     */
    private CommandId mCurrentShootingModeCommandId = CommandId.COMMAND_ID_UNKNOWN;
    /**
     * True between start and stop; while false, incoming modes are forwarded to the view as the
     * initial mode.
     */
    private boolean mIsActive;

    public ShootingModeListPresenter(CameraContext cameraContext, ShootingModeListContract.View view) {
        mCameraContext = cameraContext;
        mView = view;
        makeShootingModeData();
    }

    private boolean changeShootingMode(CommandId commandId) {
        // Before any mode is known, the request is reported as handled, so no command runs and no
        // retry follows.
        if (mCurrentShootingModeCommandId == CommandId.COMMAND_ID_UNKNOWN) {
            return true;
        }
        return CommandFactory.create(commandId, mCameraContext.getCommandReceiver()).execute();
    }

    private void makeShootingModeData() {
        String orderString = CameraShootingMode.getOrderString(mCameraContext.getApplicationContext());
        // Builds a fresh parser each time, so values is a new array after every call.
        mShootingModeListMap = new IdListParser(orderString);
    }

    @Override
    public void clear() {
        // Empties the same array the adapter was given, then drops the parser and the lifecycle
        // observer.
        mShootingModeListMap.values.clear();
        mShootingModeListMap = null;
        mCameraContext.getActivity().getLifecycle().removeObserver(this);
    }

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public boolean isChangeShootingModeAvailable() {
        // Always false in this presenter.
        return false;
    }

    @Override
    public boolean isCurrentShootingModeMoreMode() {
        return CameraShootingMode.isMoreMode(mCameraContext.getContext(), mCurrentShootingModeCommandId);
    }

    @Override
    public void onChangeShootingModeRequested(CommandId commandId) {
        if (!changeShootingMode(commandId)) {
            mView.retryChangeShootingMode(commandId);
        }
    }

    @Override
    public void onFocusPositionChanged() {
        mCameraContext.playHaptic(CameraContext.HapticPattern.CAMERA_LIST_SCROLLING);
    }

    /**
     * Order: observer, then adapter, then list refresh. The flag is left clear so that start
     * registers the settings listener and modes reported before then are forwarded as initial.
     */
    @Override
    public void onInitialize() {
        mCameraContext.getActivity().getLifecycle().addObserver(this);
        mView.setAdapter(new ShootingModeListAdapter(mCameraContext.getContext(),
                mShootingModeListMap.values, getLayoutState()));
        onRefreshList();
        mIsActive = false;
    }

    @Override
    public void onLayoutStateChanged(LayoutState layoutState, int type) {
        mView.updateLayoutState(layoutState, type);
    }

    @Override
    public void onRefreshList() {
        // This array is the one the adapter holds, so the adapter's list is empty until
        // refreshListData supplies the new one.
        mShootingModeListMap.values.clear();
        makeShootingModeData();
        mView.refreshListData(mShootingModeListMap.values);
        // Scrolls to the last known mode, which may still be COMMAND_ID_UNKNOWN.
        mView.refreshListPosition(mCurrentShootingModeCommandId);
    }

    @Override
    public void onShootingModeChanged(int shootingMode, int shootingModeSub, boolean applyAvailableShootingModeAndSub) {
        if (!mIsActive) {
            mView.setInitialShootingMode(CameraShootingMode.getCommandId(shootingMode));
        }
        // Recorded in every case, so later change requests see the newest mode.
        mCurrentShootingModeCommandId = CameraShootingMode.getCommandId(shootingMode);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
    }

    @Override
    public void start() {
        // The flag stops a second start from registering the listener twice; stop always
        // unregisters and clears it.
        if (!mIsActive) {
            mCameraContext.getCameraSettings().registerShootingModeChangedListener(this);
            mIsActive = true;
        }
    }

    @Override
    public void stop() {
        mView.stopChangeShootingModeRunnable();
        mCameraContext.getCameraSettings().unregisterShootingModeChangedListener(this);
        mIsActive = false;
    }
}
