/*
 * Base for zoom layout updaters. It holds the zoom layout binding plus two suppliers: one for the
 * current position type and one for the zoom button adapter. It fills the updater map with one
 * ZoomLayoutUpdateConsumer per zoom view id, each tagged with an index from 0 to 7. Every per-view
 * update hook here is empty, so a subclass overrides only the views it lays out.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import app.databinding.ZoomLayoutBinding;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class AbstractZoomLayoutUpdater extends AbstractBaseLayoutUpdater {
    protected final int MAX_BUTTON_COUNT;
    protected final ZoomLayoutBinding mViewBinding;
    private final Supplier<ZoomManager.ZoomPositionType> mZoomPositionTypeRectSupplier;
    private final Supplier<RecyclerView.Adapter> mZoomButtonList;

    /**
     * All four fields are assigned before initializeUpdater runs. Any inherited setup that calls
     * back into this object therefore already sees the binding and suppliers.
     */
    public AbstractZoomLayoutUpdater(Context context, ZoomLayoutBinding zoomLayoutBinding, Supplier<ZoomManager.ZoomPositionType> supplier, Supplier<RecyclerView.Adapter> supplier2) {
        super(context);
        this.MAX_BUTTON_COUNT = 3;
        this.mViewBinding = zoomLayoutBinding;
        this.mZoomPositionTypeRectSupplier = supplier;
        this.mZoomButtonList = supplier2;
        initializeUpdater();
    }

    /**
     * The supplier is asked on every call rather than cached, so the count follows whatever
     * adapter it returns now. A null adapter counts as 0.
     */
    public final int getZoomButtonListCount() {
        if (this.mZoomButtonList.get() != null) {
            return this.mZoomButtonList.get().getItemCount();
        }
        return 0;
    }

    public final ZoomManager.ZoomPositionType getZoomPositionType() {
        // This is not cached, so the value can change between calls if the supplier's answer
        // changes.
        return this.mZoomPositionTypeRectSupplier.get();
    }

    @Override // com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater
    public final void onInitializeUpdaterMap(Map<UpdaterViewId, Consumer<LayoutState>> map) {
        map.put(UpdaterViewId.KEY_SCREEN_ZOOM_LENS_BUTTON, new ZoomLayoutUpdateConsumer(this, 0));
        map.put(UpdaterViewId.KEY_SCREEN_ZOOM_TEXT, new ZoomLayoutUpdateConsumer(this, 1));
        map.put(UpdaterViewId.KEY_SCREEN_ZOOM_MIDDLE_AREA, new ZoomLayoutUpdateConsumer(this, 2));
        map.put(UpdaterViewId.KEY_SCREEN_ZOOM_SLIDER, new ZoomLayoutUpdateConsumer(this, 3));
        map.put(UpdaterViewId.KEY_SCREEN_PRO_ZOOM_TEXT, new ZoomLayoutUpdateConsumer(this, 4));
        map.put(UpdaterViewId.KEY_SCREEN_ZOOM_MIDDLE_GUIDELINE, new ZoomLayoutUpdateConsumer(this, 5));
        map.put(UpdaterViewId.KEY_SCREEN_ZOOM_MIDDLE_START_GUIDELINE, new ZoomLayoutUpdateConsumer(this, 6));
        map.put(UpdaterViewId.KEY_SCREEN_ZOOM_TEXT_GUIDE, new ZoomLayoutUpdateConsumer(this, 7));
    }

    @Override // com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater
    public void onUpdateAllViews(LayoutState layoutState) {
        super.onUpdateAllViews(layoutState);
    }

    /**
     * Each hook below is a no-op by default, so any view a subclass does not override keeps its
     * current layout.
     */
    public void updateLensButton(LayoutState layoutState) {
    }

    public void updateMiddleArea(LayoutState layoutState) {
    }

    public void updateMiddleGuideline(LayoutState layoutState) {
    }

    public void updateMiddleStartGuideline(LayoutState layoutState) {
    }

    public void updateProZoomText(LayoutState layoutState) {
    }

    public void updateSlider(LayoutState layoutState) {
    }

    public void updateZoomText(LayoutState layoutState) {
    }

    public void updateZoomTextGuide(LayoutState layoutState) {
    }
}
