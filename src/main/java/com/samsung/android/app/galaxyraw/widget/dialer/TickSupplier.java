/*
 * Supplies dialer resources chosen by kind. Kinds 0 to 2 return pixel dimensions as Integer, kind
 * 3 a Size, kinds 4 and 5 drawables, and any other kind the bottom focused-disabled font size.
 * Because get returns Object, each caller must cast the result to the type its kind produces.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import androidx.appcompat.content.res.AppCompatResources;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;

import java.util.function.Supplier;

public final class TickSupplier implements Supplier {
    public final int kind;
    public final BaseDialer view;

    public TickSupplier(BaseDialer view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.view.getResources().getDimensionPixelSize(R.dimen.quick_menu_dialer_side_font_size));
            case 1:
                return Integer.valueOf(this.view.getResources().getDimensionPixelSize(R.dimen.dialer_bottom_font_size));
            case 2:
                return Integer.valueOf(this.view.getResources().getDimensionPixelSize(R.dimen.quick_menu_dialer_side_label_body_elevation));
            case 3:
                // The label body's width and height from resources, in pixels.
                return SizeFactory.create(this.view.getResources().getDimensionPixelSize(R.dimen.quick_menu_dialer_side_label_body_width), this.view.getResources().getDimensionPixelSize(R.dimen.quick_menu_dialer_side_label_body_height));
            case 4:
                // Kinds 4 and 5 load two variants of the center indicator bar.
                return AppCompatResources.getDrawable(this.view.getContext(), R.drawable.center_indicator_bar);
            case 5:
                return AppCompatResources.getDrawable(this.view.getContext(), R.drawable.center_indicator_bar_normal);
            // Any kind above 5, or a negative one, lands here.
            default:
                return Integer.valueOf(this.view.getResources().getDimensionPixelSize(R.dimen.dialer_bottom_focused_disabled_font_size));
        }
    }
}
