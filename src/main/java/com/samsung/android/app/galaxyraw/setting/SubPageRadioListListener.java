/*
 * Forwards window-inset and radio-list item-click callbacks to the SubPageRadioListActivity passed
 * in, so one object can be registered for both.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class SubPageRadioListListener implements OnApplyWindowInsetsListener, GridLineRadioListAdapter.ItemClickListener {
    public final SubPageRadioListActivity activity;

    public SubPageRadioListListener(SubPageRadioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        // The activity's returned insets are passed back unchanged, so it decides what is
        // consumed.
        return this.activity.onApplyWindowInsets(v, windowInsets);
    }

    @Override
    public void onItemClick(int position) {
        this.activity.onItemClicked(position);
    }
}
