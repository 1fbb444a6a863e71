package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Base binding for a layout of three row containers: left, center and right.
 */
public abstract class ThreeRowLayoutBinding extends androidx.databinding.ViewDataBinding {

    public static final int INCLUDE_INDEX$space;
    public final android.widget.RelativeLayout centerRowLayout;
    public final android.widget.RelativeLayout leftRowLayout;
    public final android.widget.RelativeLayout rightRowLayout;

    static {
        INCLUDE_INDEX$space = 0;
    }

    public ThreeRowLayoutBinding(DataBindingComponent bindingComponent, View root
        , android.widget.RelativeLayout leftRowLayout
        , android.widget.RelativeLayout centerRowLayout
        , android.widget.RelativeLayout rightRowLayout
    ) {
        // 0 observable local fields, so no change in another binding marks this one dirty.
        super((Object) bindingComponent, root, 0);
        this.leftRowLayout = leftRowLayout;
        this.centerRowLayout = centerRowLayout;
        this.rightRowLayout = rightRowLayout;
    }
}
