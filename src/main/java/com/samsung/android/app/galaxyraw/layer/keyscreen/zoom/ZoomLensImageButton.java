/*
 * Shows one zoom choice as an image button. The adapter hands it the inflated binding through
 * setViewBinding before calling initialize. initialize loads the image tied to the command id from
 * ResourceIdMap into the binding's image view and then applies the selection. setSelected copies
 * each selection change onto the binding's background view.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.data.ZoomDefaultValue;
import com.samsung.android.app.galaxyraw.databinding.ZoomLensImageButtonBinding;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.resourcedata.ResourceIdMap;

public class ZoomLensImageButton extends ZoomLensButton {
    /**
     * Null until setViewBinding runs, and initialize writes through it, so the binding must be set
     * first.
     */
    private ZoomLensImageButtonBinding mViewBinding;

    public ZoomLensImageButton(Context context) {
        super(context);
    }

    public ZoomLensImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomLensImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initialize(CommandId commandId, int value, ZoomManager.ZoomCategory zoomCategory,
            ZoomDefaultValue defaultValue, boolean isSelected) {
        super.initialize(commandId, value, zoomCategory, defaultValue, isSelected);
        mViewBinding.image.setImageDrawable(getResources()
                .getDrawable(ResourceIdMap.get(commandId).getImageResourceId(), null));
        // Calling setSelected here goes through the override below, so the background view also
        // shows the initial selection.
        setSelected(isSelected);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mViewBinding.background.setSelected(selected);
    }

    @Override
    public void setViewBinding(ViewDataBinding viewDataBinding) {
        mViewBinding = (ZoomLensImageButtonBinding) viewDataBinding;
    }
}
