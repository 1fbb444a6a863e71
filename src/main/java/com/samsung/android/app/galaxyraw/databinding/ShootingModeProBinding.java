/*
 * Exposes the views of the pro shooting mode screen as final fields: the histogram, the control
 * panel, the slider container, the shutter, the reset button and their layouts. It also holds one
 * bindable variable, the ProContract.View used by the layout's expressions. Callers obtain an
 * instance through the static inflate or bind factories, then call setProView so that the subclass
 * can route layout events to that view. Change tracking lives in the abstract setter; the getter
 * only returns the last value stored. All factories use the layout shooting_mode_pro, and those
 * without a component argument pass DataBindingUtil's default component.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.shootingmode.pro.ProContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.Histogram;
import com.samsung.android.app.galaxyraw.widget.ProShutter;

public abstract class ShootingModeProBinding extends ViewDataBinding {
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final TextView captureHelpDescription;
    @NonNull
    public final RelativeLayout captureHelpText;
    @NonNull
    public final TextView captureHelpTitle;
    @NonNull
    public final ConstraintLayout controlPanelLayout;
    @NonNull
    public final Histogram histogram;
    @NonNull
    public final FrameLayout histogramLayout;
    @NonNull
    public final ProControlPanelView proControlPanel;
    @NonNull
    public final ProShutter proShutter;
    @NonNull
    public final ProSliderContainerView proSliderContainer;
    @NonNull
    public final ImageButton resetButton;
    @NonNull
    public final FrameLayout selectLayout;
    @NonNull
    public final View selectedTextBackground;
    @NonNull
    public final ConstraintLayout shootingModeProMain;
    @NonNull
    public final RelativeLayout shutterArea;
    @NonNull
    public final Guideline topGuideline;
    /**
     * Written through setProView in the subclass, which also marks bindings dirty and notifies
     * property listeners. When it is null, clicks on the reset button are ignored.
     */
    @Bindable
    protected ProContract.View mProView;

    /**
     * Parameters follow the alphabetical order of the fields, not the order of the layout. Several
     * share a type (two each of Guideline, TextView, RelativeLayout, ConstraintLayout and
     * FrameLayout), so a subclass that swapped two of them would still compile. Position alone
     * decides which field receives which view.
     */
    protected ShootingModeProBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     Guideline bottomGuideline, TextView captureHelpDescription, RelativeLayout captureHelpText, TextView captureHelpTitle, ConstraintLayout controlPanelLayout, Histogram histogram, FrameLayout histogramLayout, ProControlPanelView proControlPanel, ProShutter proShutter, ProSliderContainerView proSliderContainer, ImageButton resetButton, FrameLayout selectLayout, View selectedTextBackground, ConstraintLayout shootingModeProMain, RelativeLayout shutterArea, Guideline topGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomGuideline = bottomGuideline;
        this.captureHelpDescription = captureHelpDescription;
        this.captureHelpText = captureHelpText;
        this.captureHelpTitle = captureHelpTitle;
        this.controlPanelLayout = controlPanelLayout;
        this.histogram = histogram;
        this.histogramLayout = histogramLayout;
        this.proControlPanel = proControlPanel;
        this.proShutter = proShutter;
        this.proSliderContainer = proSliderContainer;
        this.resetButton = resetButton;
        this.selectLayout = selectLayout;
        this.selectedTextBackground = selectedTextBackground;
        this.shootingModeProMain = shootingModeProMain;
        this.shutterArea = shutterArea;
        this.topGuideline = topGuideline;
    }

    /**
     * Implementations store the value in mProView and schedule a rebind; the getter below reads
     * only that field.
     */
    public abstract void setProView(@Nullable ProContract.View proView);
    @Nullable
    public ProContract.View getProView() {
        return mProView;
    }

  @NonNull
  public static ShootingModeProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root may still supply layout parameters without the view being
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ShootingModeProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShootingModeProBinding>inflateInternal(inflater, R.layout.shooting_mode_pro, root, attachToRoot, component);
  }

  @NonNull
  public static ShootingModeProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ShootingModeProBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must place getRoot() in a hierarchy itself.
    return ViewDataBinding.<ShootingModeProBinding>inflateInternal(inflater, R.layout.shooting_mode_pro, null, false, component);
  }

  public static ShootingModeProBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ShootingModeProBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated shooting_mode_pro layout, so that the
    // cast to this binding type holds.
    return (ShootingModeProBinding)bind(component, view, R.layout.shooting_mode_pro);
  }
}
