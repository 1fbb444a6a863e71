package app.sidesheet;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.model.view.BasicViewPagerAppBarView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.samsung.android.app.galaxyraw.audio.CameraAudioManagerImpl;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.BottomBackground;
import com.samsung.android.app.galaxyraw.setting.CameraPreferenceFragment;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocusslidercontainer.FloatingFocusSliderContainerView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel.FocusControlPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.histogram.HistogramView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.expandedpanel.ExpandedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.PresetListView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.abstraction.AbstractPresetListView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalValueScrollView;

/**
 * Each kind casts target to the type its branch expects. A target of any other type throws
 * ClassCastException when run executes.
 */
public final class DispatchRunnable implements Runnable {
    // selects which target and action run() dispatches to
    public final int kind;
    public final Object target;
    public final int state;

    public DispatchRunnable(Object target, int state, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                SideSheetBehavior sheetBehavior = (SideSheetBehavior)this.target;
                // If the reference was cleared between posting and running, this branch does
                // nothing.
                View view = (View)sheetBehavior.s.get();
                if (view != null) {
                    // Passes false as the third argument, whereas onViewReleased passes true.
                    sheetBehavior.c(view, this.state, false);
                }

                return;
            case 1:
                ResourcesCompat.FontCallback.b((ResourcesCompat.FontCallback)this.target, this.state);
                return;
            case 2:
                CameraAudioManagerImpl.applyInputType((CameraAudioManagerImpl)this.target, this.state);
                return;
            case 3:
                BottomBackground.applyLayoutHeight((BottomBackground)this.target, this.state);
                return;
            case 4:
                // Here target must be a RecyclerView, not the class whose static method is called.
                CameraPreferenceFragment.highlightItem((RecyclerView)this.target, this.state);
                return;
            case 5:
                FloatingFocusCollapsedPanelPresenter.selectFocusButton((FloatingFocusCollapsedPanelPresenter)this.target, this.state);
                return;
            case 6:
                // Here target must be a ProHorizontalValueScrollView.
                FloatingFocusSliderContainerView.scrollViewToIndex((ProHorizontalValueScrollView)this.target, this.state);
                return;
            case 7:
                FocusControlPanelPresenter.invokeRefreshButtonSelected((FocusControlPanelPresenter)this.target, this.state);
                return;
            case 8:
                HistogramView.applyHistogramTranslation((HistogramView)this.target, this.state);
                return;
            case 9:
                ExpandedPanelView.smoothScrollX((ExpandedPanelView)this.target, this.state);
                return;
            case 10:
                PresetListView.applySelectedPosition((PresetListView)this.target, this.state);
                return;
            case 11:
                AbstractPresetListView.dispatchSelectedIndexScroll((AbstractPresetListView)this.target, this.state);
                return;
            // Handles kind 12 and every value outside 0 to 11.
            default:
                BasicViewPagerAppBarView.a((BasicViewPagerAppBarView)this.target, this.state);
        }
    }
}
