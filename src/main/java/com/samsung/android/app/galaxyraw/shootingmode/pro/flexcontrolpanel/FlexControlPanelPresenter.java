/*
 * Forwards the flex control panel's events to a single detail setting container presenter, which
 * it creates lazily. When ProUtil reports the panel as supported it builds a full
 * DetailSettingContainerPresenter; otherwise it builds an EmptyDetailSettingContainerPresenter
 * whose overridden methods do nothing. createDetailSettingContainerPresenter must run before any
 * forwarding method, because until then the delegate is null and those calls throw
 * NullPointerException. The mIsShown flag makes onShow and onHide take effect only on a real
 * change. It also gates the extra component update calls that follow item setting and range
 * changes.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel;

import android.util.Range;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.DetailSettingContainerContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.DetailSettingContainerPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.EmptyDetailSettingContainerPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.interfaces.FlexControlPanelEventListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.SettingInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;

public class FlexControlPanelPresenter implements FlexControlPanelContract.Presenter {
    private static final String TAG = "FlexControlPanelPresent";

    private final CameraContext mCameraContext;

    /**
     * Null until createDetailSettingContainerPresenter runs; after that it is built once and kept
     * for the presenter's lifetime.
     */
    private DetailSettingContainerContract.Presenter mDetailSettingContainerPresenter;

    private final CameraSettings mCameraSettings;
    private final FlexControlPanelContract.View mView;
    private final FlexControlPanelEventListener mFlexControlPanelEventListener;

    /**
     * True after an onShow that has not yet been followed by an onHide; starts false, so the first
     * onShow always reaches the delegate.
     */
    private boolean mIsShown = false;

    public FlexControlPanelPresenter(CameraContext cameraContext, FlexControlPanelContract.View view, FlexControlPanelEventListener flexControlPanelEventListener) {
        mCameraContext = cameraContext;
        mCameraSettings = mCameraContext.getCameraSettings();
        mView = view;
        mFlexControlPanelEventListener = flexControlPanelEventListener;
    }

    @Override
    public void clear() {

    }

    @Override
    public void createDetailSettingContainerPresenter(DetailSettingContainerContract.View detailSettingContainer) {
        // Only the first call builds the delegate. Later calls bind the same delegate to whatever
        // view is passed, even a different view instance.
        if (mDetailSettingContainerPresenter == null) {
            if (ProUtil.isFlexControlPanelSupported()) {
                mDetailSettingContainerPresenter = new DetailSettingContainerPresenter(mCameraContext, detailSettingContainer, mFlexControlPanelEventListener);
            } else {
                mDetailSettingContainerPresenter = new EmptyDetailSettingContainerPresenter();
            }
        }
        // Runs on every call, so the passed view always ends up bound to the current delegate.
        detailSettingContainer.setPresenter(mDetailSettingContainerPresenter);
    }

    @Override
    public int getSelectedMainItemId() {
        return mDetailSettingContainerPresenter.getSelectedMainItemId();
    }

    @Override
    public void handleFlexControlPanelItemStateForLabsSetting(boolean isLabsSettingOn) {
        mDetailSettingContainerPresenter.handleFlexControlPanelItemStateForLabsSetting(isLabsSettingOn);
    }

    @Override
    public void handleItemDeselected() {
        mDetailSettingContainerPresenter.onItemDeselected();
    }

    @Override
    public boolean onBackKeyPressed() {
        return mDetailSettingContainerPresenter.onBackKeyPressed();
    }

    @Override
    public void onEngineAllocated(Engine engine) {
        mDetailSettingContainerPresenter.onEngineAllocated(engine);
    }

    @Override
    public void onHide() {
        // Repeated onHide calls reach the delegate only once, until onShow sets the flag again.
        if (mIsShown) {
            mIsShown = false;
            mDetailSettingContainerPresenter.onHide();
        }
    }

    @Override
    public void onItemRangeChanged(int id, SettingInfo settingInfo, Range<Integer> range) {
        mDetailSettingContainerPresenter.onItemRangeChanged(id, settingInfo, range);
        // The plain range change always reaches the delegate, shown or hidden. The component range
        // update follows only while the panel is shown.
        if (mIsShown) {
            mDetailSettingContainerPresenter.onComponentItemRangeUpdate(settingInfo, range);
        }
    }

    @Override
    public void onItemSettingChanged(SettingInfo settingInfo, boolean isApply) {
        mDetailSettingContainerPresenter.onItemSettingChanged(settingInfo, isApply);
        // Same split as for range changes: the setting change is always forwarded, and the
        // component setting update only while shown.
        if (mIsShown) {
            mDetailSettingContainerPresenter.onComponentItemSettingUpdate(settingInfo);
        }
    }

    @Override
    public void onMainItemEnabled(int id, boolean enabled) {
        mDetailSettingContainerPresenter.onMainItemEnabled(id, enabled);
    }

    @Override
    public void onMainItemSelected(SettingInfo settingInfo) {
        mDetailSettingContainerPresenter.onMainItemSelected(settingInfo);
    }

    @Override
    public void onOutsideTouch() {
        mDetailSettingContainerPresenter.onOutsideTouch();
    }

    @Override
    public void onShow() {
        // A second onShow without an onHide in between is ignored, so the delegate's onShow runs
        // once per visible period.
        if (!mIsShown) {
            mIsShown = true;
            mDetailSettingContainerPresenter.onShow();
        }
    }

    @Override
    public void onSubItemEnabled(int index, int id, boolean enabled) {
        mDetailSettingContainerPresenter.onSubItemEnabled(index, id, enabled);
    }

    @Override
    public void onSubItemSelected(SettingInfo settingInfo) {
        mDetailSettingContainerPresenter.onSubItemSelected(settingInfo);
    }

    @Override
    public void start() {
        // Needs the delegate, so createDetailSettingContainerPresenter (reached through
        // FlexControlPanelView.initialize) must have run before start.
        mDetailSettingContainerPresenter.start();
    }

    @Override
    public void stop() {
        mDetailSettingContainerPresenter.stop();
    }
}
