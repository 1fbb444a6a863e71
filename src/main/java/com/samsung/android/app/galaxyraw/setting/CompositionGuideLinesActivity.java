/*
 * Shows a settings page where a main switch turns composition guide lines on or off, above a radio
 * list for the guide line type. initContents sets the layout and gives the base class the key,
 * title and entry arrays for that list. updateContents then wires the switch. Tapping the row and
 * flipping the switch both end in setMainSwitchButtonChecked, which stores GUIDE_LINE and enables
 * or disables the list to match. onResume re-reads the stored value so the switch and list follow
 * changes made elsewhere.
 */
package com.samsung.android.app.galaxyraw.setting;

import static com.samsung.android.app.galaxyraw.util.Util.toBoolean;
import static com.samsung.android.app.galaxyraw.util.Util.toInt;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.SeslSwitchBar;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key;

public class CompositionGuideLinesActivity extends SubPageRadioListActivity {
    private static final String TAG = "CompositionGuideLinesActivity";
    private SeslSwitchBar mMainSwitch;
    private View mSwitchLayout;

    @Override
    public void initContents() {
        setContentView(R.layout.activity_main_switch);
        setTitle(getString(R.string.composition_guide_lines));
        // mKey, mEntries and mEntryValues feed the base class's radio list under GUIDE_LINE_TYPE,
        // while the switch uses the separate GUIDE_LINE key.
        mKey = Key.GUIDE_LINE_TYPE;
        mTitle = getString(R.string.composition_guide_lines);
        mEntries = getResources().getStringArray(R.array.stringRadioButtonPreference_grid_line_entries);
        mEntryValues = getResources().getStringArray(R.array.stringRadioButtonPreference_grid_line_entry_values);
    }

    private void initMainSwitchLayout() {
        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(androidx.appcompat.R.attr.roundedCornerColor, tv, true);
        mSwitchLayout = findViewById(R.id.switch_layout);
        int paddings = getResources().getDimensionPixelSize(2131169925);
        mSwitchLayout.setPadding(paddings, 0, paddings, 0);
        // The whole row toggles the setting, not only the switch; a click inverts the switch's
        // current state.
        mSwitchLayout.setOnClickListener(view -> onSwitchLayoutClick(this, view));
        mMainSwitch = mSwitchLayout.findViewById(R.id.switch_bar);
        // The initial state comes from the stored GUIDE_LINE value, converted by toBoolean.
        mMainSwitch.setChecked(toBoolean(mCameraSettings.get(Key.GUIDE_LINE)));
        mMainSwitch.addOnSwitchChangeListener((switchBar, isChecked) -> {
            Log.d(TAG, "onSwitchChanged " + isChecked);
            setMainSwitchButtonChecked(isChecked);
        });
    }

    // Called when the switch layout is clicked.
    public static void onSwitchLayoutClick(CompositionGuideLinesActivity activity, View view) {
        activity.onClick(view);
    }

    private void onClick(View v) {
        Log.d(TAG, "onClick switchLayout");
        setMainSwitchButtonChecked(!mMainSwitch.isChecked());
    }

    /**
     * Every toggle goes through here: it updates the switch, stores GUIDE_LINE as an int through
     * toInt, and greys out the type list when off. If the adapter does not exist yet, only the
     * switch and the setting change.
     */
    private void setMainSwitchButtonChecked(boolean isChecked) {
        mMainSwitch.setChecked(isChecked);
        mCameraSettings.set(Key.GUIDE_LINE, toInt(isChecked));
        if (mListAdapter != null) {
            mListAdapter.setEnable(isChecked);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs updateContents to have run first, because mMainSwitch is only assigned there.
        mMainSwitch.setChecked(toBoolean(mCameraSettings.get(Key.GUIDE_LINE)));
        if (mListAdapter != null) {
            mListAdapter.setEnable(mMainSwitch.isChecked());
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateContents() {
        initMainSwitchLayout();
    }
}
