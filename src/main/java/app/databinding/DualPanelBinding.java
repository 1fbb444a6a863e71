/*
 * Abstract data binding that holds two ConstraintLayout panels and two TextViews of one layout as
 * public final fields, each set once by the constructor. It passes zero local fields to
 * ViewDataBinding, so it observes no objects and leaves every binding method to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DualPanelBinding extends ViewDataBinding {
    public final ConstraintLayout celebView;
    public final ConstraintLayout bottomPanel;
    public final TextView nameText;
    public final TextView subText;
    
    public DualPanelBinding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout celebView, ConstraintLayout bottomPanel, TextView nameText, TextView subText) {
        super((Object) _bindingComponent, _root, 0);
        this.celebView = celebView;
        this.bottomPanel = bottomPanel;
        this.nameText = nameText;
        this.subText = subText;
    }
}
