/*
 * Base for key-screen layout updaters: it holds the view binding and a center-button size getter,
 * and registers eight view ids in the updater map, each bound through a LayoutUpdateConsumer index
 * to one update method on this object. Subclasses must supply the main button group, shooting-mode
 * shortcut and indicator updates. The other update methods do nothing by default, so a subclass
 * overrides only the views it repositions.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.layoutupdater;

import app.databinding.KeyScreenViewBinding;

import android.content.Context;

import com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class AbstractKeyScreenLayoutUpdater extends AbstractBaseLayoutUpdater {
    protected final KeyScreenViewBinding mViewBinding;
    protected final Supplier<KeyScreenLayerManager.CenterButtonSizeType> mCenterButtonSizeTypeGetter;

    /**
     * Both fields are assigned before initializeUpdater() runs, so anything that call reaches can
     * read them. Fields declared in a subclass are still unset during that call, because a
     * subclass's own initializers run only after this constructor returns.
     */
    public AbstractKeyScreenLayoutUpdater(Context context, KeyScreenViewBinding viewBinding, Supplier<KeyScreenLayerManager.CenterButtonSizeType> centerButtonSizeTypeGetter) {
        super(context);
        this.mViewBinding = viewBinding;
        this.mCenterButtonSizeTypeGetter = centerButtonSizeTypeGetter;
        initializeUpdater();
    }

    /**
     * Final, so subclasses cannot change which id maps to which index. Each of the eight keys is
     * distinct, so no entry replaces another.
     */
    @Override
    public final void onInitializeUpdaterMap(Map<UpdaterViewId, Consumer<LayoutState>> functionMap) {
        // The index selects which update method the consumer dispatches to
        functionMap.put(UpdaterViewId.KEY_SCREEN_MAIN_BUTTON_GROUP, new LayoutUpdateConsumer(this, 0));
        functionMap.put(UpdaterViewId.KEY_SCREEN_LEFT_BUTTON_VIEW, new LayoutUpdateConsumer(this, 1));
        functionMap.put(UpdaterViewId.KEY_SCREEN_RIGHT_BUTTON_VIEW, new LayoutUpdateConsumer(this, 2));
        functionMap.put(UpdaterViewId.KEY_SCREEN_ZOOM_BAR, new LayoutUpdateConsumer(this, 3));
        functionMap.put(UpdaterViewId.KEY_SCREEN_SHOOTING_MODE_SHORTCUT, new LayoutUpdateConsumer(this, 4));
        functionMap.put(UpdaterViewId.KEY_SCREEN_INDICATORS, new LayoutUpdateConsumer(this, 5));
        functionMap.put(UpdaterViewId.KEY_SCREEN_CAPTURE_VIEW_BUTTON, new LayoutUpdateConsumer(this, 6));
        functionMap.put(UpdaterViewId.KEY_SCREEN_SHUTTER_PROGRESS_WHEEL, new LayoutUpdateConsumer(this, 7));
    }

    /**
     * These three are abstract, so every concrete updater has to define how these views are laid
     * out.
     */
    public abstract void updateMainButtonGroup(LayoutState layoutState);

    public abstract void updateShootingModeShortcut(LayoutState layoutState);

    public abstract void updateIndicators(LayoutState layoutState);

    public void updateCaptureViewButton(LayoutState layoutState) {
    }

    public void updateZoomBar(LayoutState layoutState) {
    }

    public void updateLeftButtonView(LayoutState layoutState) {
    }

    public void updateRightButtonView(LayoutState layoutState) {
    }

    public void updateShutterProgressWheel(LayoutState layoutState) {
    }

    public void updateMoreModeTitle(LayoutState layoutState) {
    }
}
