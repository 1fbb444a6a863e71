/*
 * Coordinates the pro mode's floating control panel by owning two child presenters, one for the
 * collapsed panel and one for the slider container, and forwarding clicks, selections, sensor
 * readings, slider mode changes and resets to them. It tracks whether the panel is collapsed or
 * expanded, announces that through the view visibility event manager, and swaps the key screen
 * view and slider container to match. start registers a zoom lens text listener and a visibility
 * listener for three view ids, and stop unregisters both and drops the tips manager. The two
 * create methods must run before start or any forwarding call, because those calls dereference the
 * child presenters without null checks. A tips manager is built lazily from either a clicked item
 * id or a lens command id, and showTipsPopup turns it into a popup.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel;

import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.VisibilityChangeForwarder;
import android.graphics.Rect;
import android.util.Log;
import android.util.Range;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Constants;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel.FloatingCollapsedPanelContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel.FloatingCollapsedPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel.FloatingCollapsedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingslidercontainer.FloatingSliderContainerContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingslidercontainer.FloatingSliderContainerPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingslidercontainer.FloatingSliderContainerView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.tips.FloatTipsHandler;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.tips.FloatingPanelTipsManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;

import java.util.EnumSet;

public class FloatingControlPanelPresenter implements FloatingControlPanelContract.Presenter,
        FloatingCollapsedPanelPresenter.FloatingCollapsedPanelEventListener, ViewVisibilityEventManager.VisibilityChangeListener  {

    private static final String TAG = "FloatingControlPanelPresenter";
    private final CameraContext mCameraContext;
    private Engine mEngine;
    private FloatingControlPanelContract.View mView;
    /**
     * Starts as COLLAPSED, so a first call to setFloatingControlPanelState with COLLAPSED sends no
     * event and does not run updateViews.
     */
    private IFloatingControlPanel.FloatingControlPanelState mFloatingControlPanelState = IFloatingControlPanel.FloatingControlPanelState.COLLAPSED;
    private FloatingCollapsedPanelContract.Presenter mFloatingCollapsedPanelPresenter;
    private FloatingSliderContainerContract.Presenter mFloatingSliderContainerPresenter;
    /**
     * A single final instance is passed to both register and unregister, so the zoom manager
     * receives the same object it stored.
     */
    private final ZoomManager.ZoomLensTypeTextVisibilityChangeListener mZoomLensTypeTextVisibilityChangeListener = new VisibilityChangeForwarder(this, 1);

    /**
     * Public static entry point that reaches the private handleLensVisibilityChanged; presenter
     * must not be null.
     */
    public static void onLensVisibilityChanged(FloatingControlPanelPresenter presenter, CommandId lensCommandId, boolean visible) {
        presenter.handleLensVisibilityChanged(lensCommandId, visible);
    }
    private FloatingControlPanelEventListener mFloatingControlPanelEventListener;
    private final CameraSettings mCameraSettings;
    /**
     * Null until setShutterSpeedRange is called; while null, auto shutter readings are forwarded
     * exactly as received.
     */
    private Range<Integer> mShutterSpeedRange;
    /**
     * Created on the first click or lens change and set back to null in stop; it holds either an
     * item id or a lens command id, with the other cleared.
     */
    private FloatingPanelTipsManager mTipsManager;


    /**
     * Only stores collaborators; the child presenters are built later by the create methods.
     */
    public FloatingControlPanelPresenter(CameraContext cameraContext, FloatingControlPanelView view, Engine engine,
                                         FloatingControlPanelEventListener floatingControlPanelEventListener) {
        mCameraContext = cameraContext;
        mCameraSettings = mCameraContext.getCameraSettings();
        mView = view;
        mEngine = engine;
        mFloatingControlPanelEventListener = floatingControlPanelEventListener;
    }

    @Override
    public void clear() {

    }

    @Override
    public void createFloatingCollapsedPanelPresenter(FloatingCollapsedPanelView floatingCollapsedPanelView) {
        // Later calls reuse the first presenter, so a new view passed in is only attached to it
        // and no new presenter is built for that view.
        if (mFloatingCollapsedPanelPresenter == null) {
            mFloatingCollapsedPanelPresenter = new FloatingCollapsedPanelPresenter(mCameraContext,
                    floatingCollapsedPanelView, mEngine, this);
        }
        // Runs on every call, including when the presenter is reused.
        floatingCollapsedPanelView.setPresenter(mFloatingCollapsedPanelPresenter);
    }

    @Override
    public void createFloatingSliderPresenter(FloatingSliderContainerView floatingSliderContainerView) {
        if (mFloatingSliderContainerPresenter == null) {
            // Unlike the collapsed panel presenter, this one receives neither the engine nor this
            // presenter as a listener.
            mFloatingSliderContainerPresenter = new FloatingSliderContainerPresenter(mCameraContext,  floatingSliderContainerView);
        }

        floatingSliderContainerView.setPresenter(mFloatingSliderContainerPresenter);
    }

    @Override
    public int getActiveMode(int sliderCommandId) {
        // Any id other than 2 returns 0. For id 2, a stored shutter speed of 0 gives AUTO's
        // ordinal and any other value gives MANUAL's.
        int sliderActiveMode = 0;
        switch (sliderCommandId) {
            case 2: // shutter speed slider
                sliderActiveMode = (mCameraSettings.getShutterSpeed() == 0) ? IFloatingControlPanel.ShutterSpeedModes.AUTO.ordinal() :
                        IFloatingControlPanel.ShutterSpeedModes.MANUAL.ordinal();
                break;
            default:
                break;
        }
        return sliderActiveMode;
    }

    @Override
    public IFloatingControlPanel.FloatingControlPanelState getFloatingControlPanelState() {
        return mFloatingControlPanelState;
    }

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public Rect getPreviewRect() {
        return mCameraContext.getPreviewManager().getPreviewLayoutRect();
    }

    /**
     * Setting changes are ignored here.
     */
    @Override
    public void onCameraSettingChanged(CameraSettings.Key keyString, int cmdValue, int value) {
    }

    @Override
    public void onFloatingControlPanelItemClicked(int cmdId) {
        // Each click stores the item id and clears the lens id, so the next tips popup follows the
        // most recent click rather than an earlier lens change.
        if(mTipsManager == null) {
            mTipsManager = new FloatingPanelTipsManager(cmdId, null);
        } else {
            mTipsManager.setItemId(cmdId);
            mTipsManager.setLensCommandId(null);
        }
        // Requires createFloatingSliderPresenter to have run first.
        mFloatingSliderContainerPresenter.onFloatingControlPanelItemClicked(cmdId);
    }

    @Override
    public void handleFloatingControlPanelVisibility(boolean visibility) {
        ViewVisibilityEventManager eventManager = mCameraContext.getLayerManager().getViewVisibilityEventManager();
        // This presenter does not register for this view id, so the event goes only to other
        // listeners.
        eventManager.sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.FLOATING_COLLAPSE_CONTROL_PANEL, visibility);
    }

    @Override
    public boolean isResetButtonVisible() {
        // The reset button is visible exactly when the collapsed panel presenter reports a changed
        // setting.
        return mFloatingCollapsedPanelPresenter.isSettingChanged();
    }

    @Override
    public void onItemSelected(int settingType, boolean isSettingChanged) {
        mFloatingCollapsedPanelPresenter.onItemSelected(settingType, isSettingChanged);
        // A changed setting shows its background in the collapsed panel; an unchanged one hides
        // it.
        if (isSettingChanged) {
            mFloatingCollapsedPanelPresenter.showBackground(settingType, true);
        } else {
            mFloatingCollapsedPanelPresenter.hideBackground(settingType, false);
        }
    }

    @Override
    public void onSensorInfoChanged(int settingComponent, int value, String displayValue, long longValue) {
        // Component 4 is passed unchanged to both children; components other than 4 and 2 are
        // dropped.
        if (settingComponent == 4){
            mFloatingCollapsedPanelPresenter.onSensorInfoChanged(settingComponent, value, displayValue);
            mFloatingSliderContainerPresenter.onSensorInfoChanged(settingComponent, value, displayValue);
        } else if (settingComponent == 2) {
            // Shutter speed is only forwarded while it is in auto mode
            if (mCameraSettings.getShutterSpeed() == 0){
                int shutterSpeed = value;
                String shutterSpeedStr = displayValue;
                if (mShutterSpeedRange != null) {
                    // When a range is set, the value argument is ignored and the reading is
                    // rebuilt from longValue: integer division by 1000 truncates, so 16666667
                    // becomes 16666, which is then snapped to the nearest shutter speed within the
                    // range and turned into display text.
                    shutterSpeed = ProUtil.findNearestShutterSpeed((int) (longValue / 1000), mShutterSpeedRange.getLower(), mShutterSpeedRange.getUpper());
                    shutterSpeedStr = ProUtil.getShutterSpeedString(mCameraContext.getApplicationContext(), shutterSpeed);
                }
                mFloatingCollapsedPanelPresenter.onSensorInfoChanged(settingComponent, shutterSpeed, shutterSpeedStr);
                mFloatingSliderContainerPresenter.onSensorInfoChanged(settingComponent, shutterSpeed, shutterSpeedStr);
            }
        }
    }

    @Override
    public void onVisibilityChanged(ViewVisibilityEventManager.ViewId viewId, boolean isVisible) {
        Log.i(TAG, "onVisibilityChanged: " + viewId + " visible: " + isVisible);
        // While one of these pro tips is shown the panel view is stopped; it is restored and the tips type reset once the tip is gone.
        if (viewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_TIPS &&
                (mCameraSettings.get(CameraSettings.Key.PRO_TIPS_TYPE) == 6 ||
                        mCameraSettings.get(CameraSettings.Key.PRO_TIPS_TYPE) == 1)) {
            // While the tip is shown only the panel view is stopped; the child presenters keep
            // running.
            if (isVisible) {
                mView.stopView();
            } else {
                // The view restarts only if neither the extended zoom nor the quick setting main
                // list is active, so hiding the tip cannot restart it under another overlay that
                // stopped it.
                if (!mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().isExtend()
                        && !mCameraContext.getLayerManager().getKeyScreenLayerManager().isQuickSettingMainListActive()) {
                    mView.startView();
                }
                // Reset even when the view is not restarted, so later pro tips events no longer
                // match this branch until showTipsPopup stores a type again.
                mCameraSettings.set(CameraSettings.Key.PRO_TIPS_TYPE, -1);
            }
        } else if (viewId == ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP) {
            handleZoomGroupVisibility(isVisible);
        }
        else if (viewId == ViewVisibilityEventManager.ViewId.KEY_SCREEN_QUICK_SETTING_LIST_MENU) {
            if (isVisible) {
                mView.stopView();
            } else {
                // Only the extended zoom is checked here, not the quick setting main list.
                if (!mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().isExtend()) {
                    mView.startView();
                }
            }
        }
    }

    /**
     * Unlike the other visibility branches, this stops and restarts both child presenters as well
     * as the view, and the restart is unconditional.
     */
    private void handleZoomGroupVisibility(boolean visible) {
        if (visible) {
            mFloatingCollapsedPanelPresenter.stop();
            mFloatingSliderContainerPresenter.stop();
            mView.stopView();
        } else {
            mFloatingCollapsedPanelPresenter.start();
            mFloatingSliderContainerPresenter.start();
            mView.startView();
        }
    }

    @Override
    public void resetProSetting() {
        mFloatingCollapsedPanelPresenter.resetProSetting();
    }

    @Override
    public void setAquaToneRBValue(int index) {
        // The chosen array is handed straight to the engine's ocean mode RB setter.
        int[] value = Constants.RB_MODE_SLIDER.get(index);
        mEngine.setOceanModeRBValue(value);
    }

    @Override
    public void setFloatingControlPanelState(IFloatingControlPanel.FloatingControlPanelState state) {
        // Setting the current state again does nothing: no event is sent and views are not
        // updated.
        if (state != mFloatingControlPanelState) {
            mFloatingControlPanelState = state;

            mCameraContext.getLayerManager().getViewVisibilityEventManager()
                    .sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.FLOATING_CONTROL_PANEL_EXPAND,
                            mFloatingControlPanelState != IFloatingControlPanel.FloatingControlPanelState.COLLAPSED);
            // Runs after the event, so listeners hear of the new state before the key screen view
            // and slider container are swapped.
            updateViews();
        }
    }

    @Override
    public void setResetButtonVisibility(boolean visibility) {
        mView.setResetButtonVisibility(visibility);
    }

    @Override
    public void setShutterSpeedRange(Range<Integer> range) {
        // Kept for converting auto shutter readings and also passed to the slider container.
        mShutterSpeedRange = range;
        mFloatingSliderContainerPresenter.setShutterSpeedRange(range);
    }

    @Override
    public void setSliderOnModeChanged(int settingType, int modeId) {
        mFloatingSliderContainerPresenter.onSliderModeChanged(settingType, modeId);
    }

    @Override
    public void showTipsPopup() {
        // Null when no click or lens change has happened since the last stop, since stop drops the
        // tips manager.
        final FloatTipsHandler floatingPanelTipsHandler = mTipsManager != null ? mTipsManager.createFloatingPanelTipsHandler() : null;
        if(floatingPanelTipsHandler != null && floatingPanelTipsHandler.isApplicable()) {
            PopupLayerManager.PopupId popupId = floatingPanelTipsHandler.getPopupId();
            // The tips type is stored before the popup is shown; onVisibilityChanged compares this
            // setting with 6 and 1 on pro tips events.
            mCameraSettings.set(CameraSettings.Key.PRO_TIPS_TYPE, floatingPanelTipsHandler.getTipsType());
            mCameraContext.getLayerManager().getPopupLayerManager().showPopup(popupId);
            SamsungAnalyticsLogUtil.sendSALog("ER0023",
                    SamsungAnalyticsLogUtil.getHelpTipsType(popupId));
        } else {
            // Reached when there is no tips manager, no handler, or the handler is not applicable;
            // nothing else changes.
            Log.w(TAG, "No applicable tips handler found");
        }
    }

    private void updateViews() {
        // Collapsed shows key screen view 640 unless an ocean mode capture is running and always
        // hides the slider container; any other state hides view 640 and shows the sliders.
        if (mFloatingControlPanelState == IFloatingControlPanel.FloatingControlPanelState.COLLAPSED) {
            // Skipped while an ocean mode capture is in progress
            if (!mFloatingControlPanelEventListener.isOceanModeCaptureInProgress()) {
                mCameraContext.getLayerManager().getKeyScreenLayerManager().showView(640);
            }
            mFloatingSliderContainerPresenter.hide();
        } else {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().hideView(640);
            mFloatingSliderContainerPresenter.show();
        }
    }


    // Called when the zoom lens type text visibility changes
    private void handleLensVisibilityChanged(CommandId lensCommandId, boolean visibility) {
        Log.d(TAG, "Lens visibility changed - CommandId: " + lensCommandId + ", Visible: " + visibility);

        // Initialize tips based on lens command
        if (mTipsManager == null) {
            // Mirror of a click: the lens command id is stored and the item id is set to -1, so
            // the tips follow the latest lens change.
            mTipsManager = new FloatingPanelTipsManager(null, lensCommandId);
        } else {
            mTipsManager.setLensCommandId(lensCommandId);
            mTipsManager.setItemId(-1);
        }
        // Lets the view refresh its tips button now that the tips source has changed.
        mView.handleTipsButton();
    }


    /**
     * Supplied by the owner and queried only in updateViews.
     */
    public interface FloatingControlPanelEventListener {
        boolean isOceanModeCaptureInProgress();
    }

    @Override
    public void start() {
        // The guide line is laid out for the NONE transition state before the children and the
        // view are started.
        mView.updatePreviewGuideLine(PreviewTransitionManager.TransitionState.NONE, getPreviewRect());
        mFloatingCollapsedPanelPresenter.start();
        mFloatingSliderContainerPresenter.start();
        mView.startView();

        // Runs after the collapsed panel presenter has started, so the reset button reflects its
        // current settings.
        mFloatingCollapsedPanelPresenter.onUpdateResetButtonRequested();
        mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().registerZoomLensTypeTextVisibilityChangeListener(mZoomLensTypeTextVisibilityChangeListener);
        ViewVisibilityEventManager eventManager = mCameraContext.getLayerManager().getViewVisibilityEventManager();
        // These three ids are the only ones onVisibilityChanged acts on; the unregister call in
        // stop passes the same set.
        eventManager.registerListener(EnumSet.of(
                ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_TIPS,
                ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP,
                ViewVisibilityEventManager.ViewId.KEY_SCREEN_QUICK_SETTING_LIST_MENU
        ), this);
    }

    @Override
    public void stop() {
        mFloatingCollapsedPanelPresenter.stop();
        mFloatingSliderContainerPresenter.stop();
        mView.stopView();
        // After a stop, showTipsPopup finds no handler until a new click or lens change rebuilds
        // the tips manager.
        mTipsManager = null;
        mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().unregisterZoomLensTypeTextVisibilityChangeListener(mZoomLensTypeTextVisibilityChangeListener);
        ViewVisibilityEventManager eventManager = mCameraContext.getLayerManager().getViewVisibilityEventManager();
        eventManager.unregisterListener(EnumSet.of(
                ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_TIPS,
                ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP,
                ViewVisibilityEventManager.ViewId.KEY_SCREEN_QUICK_SETTING_LIST_MENU
        ), this);
    }
}
