/*
 * Stores a target plus two ints and, on accept, passes all three with the accepted object to one
 * static handler chosen by kind. Kinds 0, 1 and 2 cast the target to ProSliderContainerView and
 * call initializeDialer, dispatchValueChanged or notifyValueChanged. Any other kind casts it to
 * CameraSettings.Key and calls ProSliderContainerPresenter.dispatchCameraSettingChanged. A target
 * or argument of the wrong type for its kind ends in ClassCastException.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.function.Consumer;

public final class ProSliderListenerConsumer implements Consumer {
    public final int kind;
    public final Object target;
    public final int mInitialItemIndex;
    public final int mItemCount;

    public ProSliderListenerConsumer(Object result, int item, int count, int kind) {
        this.kind = kind;
        this.target = result;
        this.mInitialItemIndex = item;
        this.mItemCount = count;
    }

    /**
     * The parameter named target hides the field: this.target is the bound object, and the bare
     * target is the accepted dialer or listener.
     */
    @Override
    public final void accept(Object target) {
        switch (this.kind) {
            case 0:
                ProSliderContainerView.initializeDialer((ProSliderContainerView) this.target, this.mInitialItemIndex, this.mItemCount, (ProSliderContainerView.ProDialer) target);
                return;
            case 1:
                ProSliderContainerView.dispatchValueChanged((ProSliderContainerView) this.target, this.mInitialItemIndex, this.mItemCount, (ProSliderContainerView.ProSliderValueChangedListener) target);
                return;
            case 2:
                ProSliderContainerView.notifyValueChanged((ProSliderContainerView) this.target, this.mInitialItemIndex, this.mItemCount, (ProSliderContainerView.ProSliderValueChangedListener) target);
                return;
            default:
                ProSliderContainerPresenter.dispatchCameraSettingChanged((CameraSettings.Key) this.target, this.mInitialItemIndex, this.mItemCount, (CameraSettings.CameraSettingChangedListener) target);
                return;
        }
    }
}
