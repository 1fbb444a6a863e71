// Stand-in for the vendor framework's and its AndroidX fork's sem*/sesl* members on stock classes
// (views, preferences, configuration), each done with the stock API where it has one.
package com.samsung.android.compat;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.util.Pair;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.preference.Preference;
import com.google.android.material.appbar.AppBarLayout;
import androidx.preference.PreferenceFragmentCompat;

public final class Sem {
    private Sem() {
    }

    /** Clips the view to rounded corners of the given radius. */
    public static void semSetRoundedCorners(View view, int corners, Pair<Integer, Integer> radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius.first);
            }
        });
        view.setClipToOutline(true);
    }

    /** The stock clip leaves the corners transparent, so there is no corner colour to paint. */
    public static void semSetRoundedCornerColor(View view, int corners, int color) {
    }

    public static void seslSetFadingEdgeEnabled(View view, boolean enabled) {
        view.setVerticalFadingEdgeEnabled(enabled);
    }

    /** Stock fading edges fade to the background; they take no colour. */
    public static void seslSetFadingEdgeColor(View view, int color) {
    }

    /** Stock preferences take no summary colour. */
    public static void seslSetSummaryColor(Preference preference, ColorStateList color) {
    }

    /** Stock Android has no pop-over windows. */
    public static boolean semIsPopOver(Configuration configuration) {
        return false;
    }

    /** Pads the fragment's list. */
    public static void setPadding(PreferenceFragmentCompat fragment, int left, int top, int right, int bottom) {
        if (fragment.getListView() != null) {
            fragment.getListView().setPadding(left, top, right, bottom);
        }
    }

    /** The fork's app bar grows by the top inset; the stock bar pads its top by it. */
    public static void seslSetImmersiveTopInset(AppBarLayout appBar, int topInset) {
        appBar.setPadding(appBar.getPaddingLeft(), topInset, appBar.getPaddingRight(), appBar.getPaddingBottom());
    }

    /** The stock app bar has no height proportion. */
    public static void seslSetHeightProportion(AppBarLayout appBar, float proportion) {
    }

    /** The stock list has no bottom fill. */
    public static void seslSetFillBottomEnabled(View view, boolean enabled) {
    }

    /** The vendor platform version; stock Android has none. */
    public static int semPlatformInt() {
        return 0;
    }
}
