/*
 * Packs one deferred call into a Runnable: the constructor stores a target object, an int argument
 * and a kind, and run() casts the target to the type that kind expects and passes the int along.
 * One class serves several unrelated jobs: sheet settling, font-callback failure, settings-list
 * highlighting and pro-mode widget selection. A mismatched target and kind therefore fails with
 * ClassCastException only when run() executes, not at construction. A kind with no case does
 * nothing.
 */
package app.sidesheet;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.samsung.android.app.galaxyraw.setting.CameraPreferenceFragment;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.PresetListView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.abstraction.AbstractPresetListView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalValueScrollView;

public final class DispatchRunnable implements Runnable {
    // selects which target and action run() dispatches to
    public final int kind;
    public final Object target;
    public final int state;

    /**
     * The argument order is target, state, kind, unlike the field order; StateCommand builds its
     * settle step as new DispatchRunnable(behavior, state, 0).
     */
    public DispatchRunnable(Object target, int state, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                // Settles the sheet to the state through the behavior's public entry point.
                ((SideSheetBehavior) this.target).setState(this.state);
                return;
            case 1:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrievalFailed(this.state);
                return;
            case 4:
                // Kinds 4, 5, 10 and 11 go through static helpers that take the target and the
                // int, so the target must be exactly the cast type or a subtype.
                CameraPreferenceFragment.highlightItem((RecyclerView)this.target, this.state);
                return;
            case 5:
                FloatingFocusCollapsedPanelPresenter.selectButton((FloatingFocusCollapsedPanelPresenter)this.target, this.state);
                return;
            case 6:
                ((ProHorizontalValueScrollView) this.target).scrollToIndex(this.state);
                return;
            case 10:
                PresetListView.applySelectedPosition((PresetListView)this.target, this.state);
                return;
            case 11:
                AbstractPresetListView.callScrollToSelectedIndex((AbstractPresetListView)this.target, this.state);
                return;
            // The owners of the other kinds post these steps as lambdas of their own.
            default:
                return;
        }
    }
}
