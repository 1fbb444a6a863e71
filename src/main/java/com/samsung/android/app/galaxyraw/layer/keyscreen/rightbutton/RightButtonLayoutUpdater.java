/*
 * Sizes the right button's background icon and its switch camera button from dimension resources.
 * The updater map gets one consumer per view id, each bound to this updater with an index that
 * picks the matching update method, so a LayoutState dispatched under that id resizes that view.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton;

import app.databinding.RightButtonBindingBase;

import android.content.Context;
import android.view.ViewGroup;

import com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;

import java.util.Map;
import java.util.function.Consumer;

public class RightButtonLayoutUpdater extends AbstractBaseLayoutUpdater {
    protected final RightButtonBindingBase mViewBinding;

    public RightButtonLayoutUpdater(Context context, RightButtonBindingBase rightButtonBindingBase) {
        super(context);
        this.mViewBinding = rightButtonBindingBase;
    }

    public int getRightButtonSize() {
        return this.mResources.getDimensionPixelSize(2131165431);
    }

    @Override // com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater
    public void onInitializeUpdaterMap(Map<UpdaterViewId, Consumer<LayoutState>> map) {
        // Index 0 routes to updateRightButtonBg and index 1 to updateSwitchCameraButton, as
        // RightButtonUpdaterConsumer maps them.
        map.put(UpdaterViewId.KEY_SCREEN_RIGHT_BUTTON_BG, new RightButtonUpdaterConsumer(this, 0));
        map.put(UpdaterViewId.KEY_SCREEN_SWITCH_CAMERA_BUTTON, new RightButtonUpdaterConsumer(this, 1));
    }

    /**
     * Both update methods make their view a square of one dimension and then set the params back,
     * because changing the params object alone does not request a new layout.
     */
    public void updateRightButtonBg(LayoutState layoutState) {
        int rightButtonSize = getRightButtonSize();
        ViewGroup.LayoutParams layoutParams = this.mViewBinding.icon.getLayoutParams();
        layoutParams.width = rightButtonSize;
        layoutParams.height = rightButtonSize;
        this.mViewBinding.icon.setLayoutParams(layoutParams);
    }

    public void updateSwitchCameraButton(LayoutState layoutState) {
        int dimensionPixelSize = this.mResources.getDimensionPixelSize(2131165439);
        ViewGroup.LayoutParams layoutParams = this.mViewBinding.button.getLayoutParams();
        layoutParams.width = dimensionPixelSize;
        layoutParams.height = dimensionPixelSize;
        this.mViewBinding.button.setLayoutParams(layoutParams);
    }
}
