/*
 * Keeps the back-camera pro lens setting and the lens tab row in step. It is built with the
 * sub-option commands of the lens command and maps tab setting values back to those commands.
 * start marks the tab for the stored value, subscribes to changes of that setting key, reports the
 * menu as visible and starts the launch animation. stop reverses the subscription and the
 * visibility report. Setting changes only move the tab highlight. A tapped tab runs its command,
 * or puts the view back on the stored value when a change is pending or the command fails.
 */
package com.samsung.android.app.galaxyraw.layer.menu.lenstabmenu;

import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.MenuLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.layer.menu.abstraction.AbstractMenuPresenter;

import java.util.ArrayList;
import java.util.Iterator;

import app.camera.commandmap.CommandFactory;
import app.camera.commandmap.CommandIdMap;

public class LensTabMenuPresenter extends AbstractMenuPresenter<LensTabMenuContract.View> implements LensTabMenuContract.Presenter, CameraSettings.CameraSettingChangedListener {
    private static final CommandId LENS_COMMAND_ID = CommandId.BACK_CAMERA_PRO_LENS_TYPE;
    private static final String TAG = "LensTabMenuPresenter";
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    private final LensTabMenuContract.View mView;
    /**
     * Sub-option commands of the lens command, one per tab; searched by setting value in
     * getTabCommandId and set to null by clear.
     */
    private ArrayList<CommandId> mTabCommandIdList;

    public LensTabMenuPresenter(@NonNull CameraContext cameraContext, @NonNull LensTabMenuContract.View view, @NonNull MenuLayerManager.MenuId menuId) {
        super(cameraContext, view, menuId);
        this.mCameraContext = cameraContext;
        this.mCameraSettings = cameraContext.getCameraSettings();
        this.mTabCommandIdList = CommandIdMap.getSubOptions(LENS_COMMAND_ID);
        this.mView = view;
    }

    /**
     * Linear search that returns the first sub-option whose setting value equals commandValue, or
     * CommandId.EMPTY when none match, such as for the -1 the view reports when no tab is current.
     */
    private CommandId getTabCommandId(int commandValue) {
        Iterator<CommandId> it = this.mTabCommandIdList.iterator();
        while (it.hasNext()) {
            CommandId next = it.next();
            if (CommandIdMap.getSettingValue(next) == commandValue) {
                return next;
            }
        }
        return CommandId.EMPTY;
    }

    @Override
    public void clear() {
        this.mTabCommandIdList = null;
    }

    @Override
    public void onCameraSettingChanged(@NonNull CameraSettings.Key key, int prevValue, int value) {
        Log.i(TAG, "onCameraSettingChanged : key=" + key.name() + ", value=" + value + ", prev=" + prevValue);
        // Passing false moves the highlight to the new value without the view re-selecting a tab
        // itself.
        this.mView.refreshTab(value, false);
    }

    @Override
    public void onCollapseRequested() {
        this.mCameraContext.getLayerManager().getMenuLayerManager().collapseMenu();
    }

    @Override
    public void onInitialize() {
        this.mView.refreshLayout();
    }

    @Override
    public void onTabSelected(int tabSettingValue) {
        Log.i(TAG, "onTabSelected : tabSettingValue = " + tabSettingValue);
        CommandId selectedCommandId = getTabCommandId(tabSettingValue);
        CameraSettings cameraSettings = this.mCameraSettings;
        CommandId lensCommandId = LENS_COMMAND_ID;
        // Reads the stored lens value and maps it back to its command, so it can be compared with
        // the tab the view last marked current.
        int settingValue = cameraSettings.get(CommandIdMap.getSettingKey(lensCommandId));
        CommandId currentCommandId = CommandIdMap.getCommandId(settingValue, CommandIdMap.getSettingKey(lensCommandId));
        CommandId tabCommandId = getTabCommandId(this.mView.getSelectedTabSettingValue());
        // A mismatch means the view's current tab differs from the stored setting, so the view is
        // reset to the stored value and no command runs.
        if (currentCommandId != tabCommandId) {
            Log.i(TAG, "onTabSelected : there is a pending tab change from " + tabCommandId + " to " + currentCommandId);
            // Passing true makes the view also select that tab, with its own listener detached.
            this.mView.refreshTab(settingValue, true);
        } else if (!CommandFactory.create(selectedCommandId, this.mCameraContext.getCommandReceiver()).execute()) {
            this.mView.refreshTab(settingValue, true);
        }
    }

    @Override
    public void start() {
        CameraSettings.Key settingKey = CommandIdMap.getSettingKey(LENS_COMMAND_ID);
        // The tab for the current setting is marked before the listener is registered and before
        // the launch animation starts.
        this.mView.setTabInitPosition(this.mCameraSettings.get(settingKey));
        this.mCameraContext.getCameraSettings().registerCameraSettingChangedListener(settingKey, this);
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.MENU_LENS_TAB, true);
        this.mView.startMenuLaunchAnimation();
    }

    @Override
    public void stop() {
        CameraSettings.Key settingKey = CommandIdMap.getSettingKey(LENS_COMMAND_ID);
        // Unregisters the same key that start registered, so later setting changes no longer reach
        // the view.
        this.mCameraContext.getCameraSettings().unregisterCameraSettingChangedListener(settingKey, this);
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.MENU_LENS_TAB, false);
        this.mView.hideLensTab();
    }
}
