/*
 * Declares a binding that holds a root ConstraintLayout, a ProHorizontalValueScrollView, a
 * SwitchCompat, an options LinearLayout and three ImageButtons as final fields. A subclass
 * supplies the views through the constructor. inflate builds the
 * lab_ocean_mode_capture_frequency_layout layout and returns that subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalValueScrollView;

public abstract class ProSettingsBaseBinding extends ViewDataBinding {

    public ProSettingsBaseBinding(DataBindingComponent dataBindingComponent, View view,
            ConstraintLayout rootLayout, ProHorizontalValueScrollView scrollView,
            SwitchCompat modeSwitch, LinearLayout optionsLayout,
            ImageButton shutterButton, ImageButton previousButton, ImageButton nextButton) {
        // Zero local observable fields are registered, so no model object is observed through
        // onFieldChange.
        super((Object) dataBindingComponent, view,0);
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.modeSwitch = modeSwitch;
        this.optionsLayout = optionsLayout;
        this.shutterButton = shutterButton;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
    }

    public final ConstraintLayout rootLayout;
    public final ProHorizontalValueScrollView scrollView;
    public final SwitchCompat modeSwitch;
    public final LinearLayout optionsLayout;
    public final ImageButton shutterButton;
    public final ImageButton previousButton;
    public final ImageButton nextButton;

    public static final int bindingIndex = 0;

    public static ProSettingsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout, resolves the binding class for it and casts the
        // result through the generic return type. The caller decides through attachToRoot whether
        // the view is added to root.
        return inflateInternal(inflater, com.samsung.android.app.galaxyraw.R.layout.lab_ocean_mode_capture_frequency_layout, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
