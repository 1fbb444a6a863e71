/*
 * Abstract base for lens and zoom buttons inside a RelativeLayout. It stores the CommandId passed
 * to initialize and uses it to look up the title that accessibility services read. Subclasses
 * supply their own view binding. A shared helper provides a bounce animation.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.data.ZoomDefaultValue;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.resourcedata.ResourceIdMap;
import com.samsung.android.app.galaxyraw.util.ViewPropertyAnimatorHelper;

public abstract class ZoomLensButton extends RelativeLayout {
    private CommandId mCommandId = null;

    public ZoomLensButton(Context context) {
        super(context);
    }

    public ZoomLensButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomLensButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Here only commandId is kept; value, category, default value and selection state are left for
     * subclasses that override this method.
     */
    public void initialize(CommandId commandId, int value,
                           ZoomManager.ZoomCategory zoomCategory, ZoomDefaultValue defaultValue,
                           boolean isSelected) {
        mCommandId = commandId;
    }

    public abstract void setViewBinding(ViewDataBinding binding);

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // The spoken text comes from the title resource mapped to mCommandId, so initialize should
        // run before accessibility info is requested, because until then the lookup receives null.
        info.setText(getResources().getString(ResourceIdMap.get(mCommandId).getTitleId()));
    }

    /**
     * Runs the helper's default bounce on this view using its context.
     */
    public void startBounceAnimation() {
        ViewPropertyAnimatorHelper.startDefaultBounceAnimation(getContext(), this);
    }
}
