/*
 * Lets many unrelated classes share one Consumer type: kind picks a callback, target is the object
 * it acts on and the accepted argument is its input. Targets range from ProView and presenters to
 * dialers, scroll views, view holders, a JSONArray and a layout state handler, so target is stored
 * as Object and each case casts both target and argument to the types it needs. The kind must
 * match the types passed in, or a ClassCastException is thrown when accept runs.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import app.databinding.DualPanelBinding;
import app.databinding.GuidelinePreviewBinding;
import app.databinding.PresetBinding;
import app.databinding.SingleViewBaseBinding;

import android.view.ViewGroup;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensData;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.DetailSettingContainerPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist.FlexControlSettingItem;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget.FixedSettingSizeUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget.FlexControlProDialer;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ScrollStateListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.SettingInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.MultiExposurePresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.layoutupdater.AbstractImageEditLayoutUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter.NdFilterOverlayAdapter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction.AbstractPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.FoldPresetListLayoutUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.abstraction.AbstractPresetListAdapter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.abstraction.AbstractPresetListView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.data.PresetDataController;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProDialer;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalValueScrollView;
import com.samsung.android.app.galaxyraw.widget.dialer.BaseDialer;
import com.samsung.android.app.galaxyraw.widget.dialer.DialerScrollView;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollGestureListener2;

import java.util.function.Consumer;

import org.json.JSONArray;

/**
 * 콜백 처리
 */
public final class ProViewCallbackConsumer implements Consumer {
    public final int kind;
    /**
     * Typed Object because its class depends on kind; for kind 15 it is a JSONArray rather than
     * the object that owns the called method.
     */
    public final Object target;

    public ProViewCallbackConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg0) {
        // Cases match the exact kind value, and each returns right after its call, so no case
        // falls through into the next.
        switch (this.kind) {
            case 0:
                ProView.hideGroupAndUpdateBackground((ProView) this.target, (ViewGroup)arg0);
                return;
            case 1:
                DetailSettingContainerPresenter.callUpdateSelectedStateForItem((DetailSettingContainerPresenter) this.target, (FlexControlSettingItem)arg0);
                return;
            case 2:
                // Unlike kind 1, the target is cast to SettingInfo, not to the
                // DetailSettingContainerPresenter whose static method is called.
                DetailSettingContainerPresenter.callUpdateFocusItemSelection((SettingInfo) this.target, (FlexControlSettingItem)arg0);
                return;
            case 3:
                FixedSettingSizeUpdater.showDialer((FixedSettingSizeUpdater) this.target, (FlexControlProDialer)arg0);
                return;
            case 4:
                FlexControlProDialer.notifyScrollTickReached((FlexControlProDialer) this.target, (ScrollStateListener)arg0);
                return;
            case 5:
                ((ProDialer) this.target).showWbIcon((Integer)arg0);
                return;
            // Kind 8 hands the LayoutState straight to the target's updateFrameEditorLayout.
            case 8:
                ((AbstractImageEditLayoutUpdater) this.target).updateFrameEditorLayout((LayoutState)arg0);
                return;
            // Kinds 9, 11 and 12 pair a view holder target with a generated binding argument of a
            // different binding class each, so the binding type must match the kind.
            case 9:
                NdFilterOverlayAdapter.NdFilterItemViewHolder.applyBinding((NdFilterOverlayAdapter.NdFilterItemViewHolder) this.target, (SingleViewBaseBinding)arg0);
                return;
            case 10:
                AbstractPanelPresenter.handlePanelItemValue((AbstractPanelPresenter) this.target, (Integer)arg0);
                return;
            case 11:
                AbstractPresetListAdapter.CelebViewHolder.callBindCelebBinding((AbstractPresetListAdapter.CelebViewHolder) this.target, (DualPanelBinding)arg0);
                return;
            case 12:
                AbstractPresetListAdapter.CustomViewHolder.callBindCustomBinding((AbstractPresetListAdapter.CustomViewHolder) this.target, (PresetBinding)arg0);
                return;
            case 13:
                AbstractPresetListView.callLayoutAllItems((AbstractPresetListView) this.target, (FoldPresetListLayoutUpdater)arg0);
                return;
            // Kinds 14, 15 and 16 take a listener as the argument and keep the data source as
            // target, so one consumer can be applied to each of several listeners in turn, for
            // example through forEach.
            case 14:
                PresetDataController.notifyPresetListUpdated((PresetDataController) this.target, (PresetDataController.PresetDataUpdateListener)arg0);
                return;
            case 15:
                PresetDataController.notifyCelebDataCreated((JSONArray) this.target, (PresetDataController.PresetDataUpdateListener)arg0);
                return;
            case 16:
                ProHorizontalValueScrollView.dispatchValueChange((ProHorizontalValueScrollView) this.target, (ProHorizontalValueScrollView.OnSliderValueChangeListener)arg0);
                return;
            // Kind 17 sets the dialer's display level text from the String argument directly, with
            // no handler method in between.
            case 17:
                ((BaseDialer) this.target).getDisplayLevelText().setText((String)arg0);
                return;
            // The braces scope listener and scrollView to this case, so their names cannot clash
            // with locals in other cases.
            case 18:
                {
                    ScrollGestureListener2 listener = (ScrollGestureListener2) arg0;
                    DialerScrollView scrollView = (DialerScrollView) this.target;
                    // Hands the stored apertureShutterProgress to the tap handler, then sets the
                    // field to -1.0F, so a stored 0.4F reaches onScrollTap as 0.4F once and the
                    // field reads -1.0F afterwards until set again.
                    listener.onScrollTap(scrollView.apertureShutterProgress);
                    scrollView.apertureShutterProgress = -1.0F;
                    return;
                }
            // Any kind not listed above, such as 19 or higher, casts target to
            // layout.LayoutStateHandler and forwards the LayoutState argument.
            default:
                ((layout.LayoutStateHandler) this.target).onLayoutStateChanged((LayoutState)arg0);
                return;
        }
    }
}
