/*
 * Maps each center button view id to an update method, so a LayoutState can be applied one view at
 * a time while subclasses supply the sizing. The constructor stores the binding and then calls
 * initializeUpdater(). onInitializeUpdaterMap fills the map with seven entries, and each entry is
 * a lambda that forwards the state to one method. Five methods are abstract. The burst shot text
 * and stroke image updates default to no-ops, so a subclass overrides them only when it has those
 * views to size.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.layoutupdater;

import app.databinding.CenterButtonViewBinding;

import android.content.Context;

import com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Base for center button layout updaters. Subclasses size and place the views of one
 * CenterButtonViewBinding for a given LayoutState.
 */
public abstract class AbstractCenterButtonLayoutUpdater extends AbstractBaseLayoutUpdater {
    protected final CenterButtonViewBinding mViewBinding;

    public AbstractCenterButtonLayoutUpdater(Context context, CenterButtonViewBinding viewBinding) {
        super(context);
        // The binding is set before initializeUpdater() so that anything this call reaches can
        // already use it.
        mViewBinding = viewBinding;
        initializeUpdater();
    }

    /**
     * This method is final, so subclasses change what an id does only by overriding the update
     * methods, not by rewiring ids to methods; put replaces any earlier entry for the same id.
     */
    @Override
    public final void onInitializeUpdaterMap(Map<UpdaterViewId, Consumer<LayoutState>> updaterMap) {
        updaterMap.put(UpdaterViewId.KEY_SCREEN_CENTER_BUTTON_VIEW, state -> updateCenterButtonView(state));
        updaterMap.put(UpdaterViewId.KEY_SCREEN_CENTER_BUTTON_CONTAINER, state -> updateCenterButtonContainer(state));
        updaterMap.put(UpdaterViewId.KEY_SCREEN_CENTER_BUTTON_BURST_SHOT_TEXT, state -> updateBurstShotText(state));
        updaterMap.put(UpdaterViewId.KEY_SCREEN_CENTER_BUTTON_NORMAL_CENTER_BUTTON, state -> updateNormalCenterButton(state));
        updaterMap.put(UpdaterViewId.KEY_SCREEN_CENTER_BUTTON_PAUSE_STOP_GROUP, state -> updatePauseStopGroup(state));
        updaterMap.put(UpdaterViewId.KEY_SCREEN_CENTER_BUTTON_STROKE_IMAGE, state -> updateCenterButtonStrokeImage(state));
        updaterMap.put(UpdaterViewId.KEY_SCREEN_CENTER_BUTTON_OVAL_ANIMATION_VIEW, state -> updateCenterButtonOvalAnimationView(state));
    }

    public abstract void updateCenterButtonView(LayoutState state);

    public abstract void updateCenterButtonContainer(LayoutState state);

    public void updateBurstShotText(LayoutState state) {
        // do nothing.
    }

    public abstract void updateNormalCenterButton(LayoutState state);

    public abstract void updatePauseStopGroup(LayoutState state);

    public void updateCenterButtonStrokeImage(LayoutState state) {
        // do nothing.
    }

    public abstract void updateCenterButtonOvalAnimationView(LayoutState state);
}
