/*
 * Declares a binding for the tablet_background_layout layout. It holds a plain view, a nested
 * GuidelinePreviewBinding for an included layout and the root ConstraintLayout. inflate builds
 * that layout and returns the subclass bound to it.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class IncludedPanelBinding extends ViewDataBinding {

    public final View includedView;
    public final GuidelinePreviewBinding guidelineKeyScreen;
    public final ConstraintLayout rootLayout;

    public IncludedPanelBinding(DataBindingComponent dataBindingComponent, View view,
            View includedView, GuidelinePreviewBinding guidelineKeyScreen,
            ConstraintLayout rootLayout) {
        // One observable field is registered here, which gives the nested include binding a slot
        // to report its changes to this binding.
        super((Object) dataBindingComponent, view,1);
        this.includedView = includedView;
        this.guidelineKeyScreen = guidelineKeyScreen;
        this.rootLayout = rootLayout;
    }

    public static final int bindingIndex = 0;

    public static IncludedPanelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.tablet_background_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
