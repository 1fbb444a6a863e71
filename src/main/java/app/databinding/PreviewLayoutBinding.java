/*
 * Abstract binding for a preview layout: a bottom background view, a rotatable main layout, a
 * nested guideline binding and a shutter-area guideline, plus a static inflate. The nested
 * GuidelinesBinding is an included layout, and the subclass observes its changes through local
 * field slot 0.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import android.view.ViewGroup;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

public abstract class PreviewLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_INCLUDE = 0;
    public final View bottomBackgroundView;
    public final RotatableConstraintLayout mainLayout;
    public final GuidelinesBinding keyScreenGuideline;
    public final Guideline shutterArea;
    
    public PreviewLayoutBinding(DataBindingComponent _bindingComponent, View _root, View bottomBackgroundView, RotatableConstraintLayout mainLayout, GuidelinesBinding keyScreenGuideline, Guideline shutterArea) {
        // The 1 is the local field count: one observable slot, slot 0, which the impl's
        // onFieldChange uses to track the keyScreenGuideline include.
        super((Object) _bindingComponent, _root, 1);
        this.bottomBackgroundView = bottomBackgroundView;
        this.mainLayout = mainLayout;
        this.keyScreenGuideline = keyScreenGuideline;
        this.shutterArea = shutterArea;
    }

    public static PreviewLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.widget_bottom_background_view with the default binding component and
        // adds it to root only when attachToRoot is true; root may be null if attachToRoot is
        // false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_bottom_background_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
