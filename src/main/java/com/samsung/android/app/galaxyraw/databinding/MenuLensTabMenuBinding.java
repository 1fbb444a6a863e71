/*
 * Exposes the lens tab menu layout as typed fields: a guideline, a relative layout for the lens
 * tab, a plain view for its selection background, the root constraint layout and a Material
 * TabLayout. The static inflate and bind methods are the entry points. The overloads without a
 * component inject the library default and forward to the deprecated overloads, which hand the
 * menu layout id to the data binding library. The library instantiates the generated
 * implementation, which locates each view and passes it to the constructor.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.app.galaxyraw.R;

public abstract class MenuLensTabMenuBinding extends ViewDataBinding {
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final RelativeLayout lensTab;
    @NonNull
    public final View lensTabSelectBg;
    /**
     * This is the layout's root view itself rather than a child, so it is the same object the
     * binding returns from its root.
     */
    @NonNull
    public final ConstraintLayout menuLensTabMenu;
    @NonNull
    public final TabLayout tabs;

    /**
     * The generated subclass supplies the views in this parameter order, and they are stored once
     * in final fields.
     */
    protected MenuLensTabMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline bottomGuideline, RelativeLayout lensTab, View lensTabSelectBg, ConstraintLayout menuLensTabMenu, TabLayout tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomGuideline = bottomGuideline;
        this.lensTab = lensTab;
        this.lensTabSelectBg = lensTabSelectBg;
        this.menuLensTabMenu = menuLensTabMenu;
        this.tabs = tabs;
    }

    @NonNull
    public static MenuLensTabMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MenuLensTabMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated menu is added to root, and root may be null
        // when nothing is attached.
        return ViewDataBinding.<MenuLensTabMenuBinding>inflateInternal(inflater, R.layout.menu_lens_tab_menu, root, attachToRoot, component);
    }

    @NonNull
    public static MenuLensTabMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MenuLensTabMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the returned menu is unattached and has no parent
        // layout parameters.
        return ViewDataBinding.<MenuLensTabMenuBinding>inflateInternal(inflater, R.layout.menu_lens_tab_menu, null, false, component);
    }

    public static MenuLensTabMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MenuLensTabMenuBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only when the view was inflated from the lens tab menu layout.
        return (MenuLensTabMenuBinding)bind(component, view, R.layout.menu_lens_tab_menu);
    }
}
