package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

public abstract class PreviewLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_INCLUDE = 0;
    public final View overlayView;
    public final RotatableConstraintLayout rotatableLayout;
    public final GuidelinesBinding keyScreenBinding;
    public final Guideline guideline;
    
    public PreviewLayoutBinding(DataBindingComponent _bindingComponent, View _root, View overlayView, RotatableConstraintLayout rotatableLayout, GuidelinesBinding keyScreenBinding, Guideline guideline) {
        // The 1 is the local field count: one observable slot, slot 0, which the impl's
        // onFieldChange uses to track the keyScreenBinding include.
        super((Object) _bindingComponent, _root, 1);
        this.overlayView = overlayView;
        this.rotatableLayout = rotatableLayout;
        this.keyScreenBinding = keyScreenBinding;
        this.guideline = guideline;
    }
}
