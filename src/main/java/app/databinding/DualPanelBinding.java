package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DualPanelBinding extends ViewDataBinding {
    public final ConstraintLayout topPanel;
    public final ConstraintLayout bottomPanel;
    public final TextView titleView;
    public final TextView subtitleView;
    
    public DualPanelBinding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout topPanel, ConstraintLayout bottomPanel, TextView titleView, TextView subtitleView) {
        // Zero local fields. The four views are fixed references set once and never observed.
        super((Object) _bindingComponent, _root, 0);
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
