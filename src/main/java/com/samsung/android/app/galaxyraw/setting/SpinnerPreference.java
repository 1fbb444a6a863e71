/*
 * Shows a ListPreference as a row whose click opens a hidden spinner's dropdown. Picking an item
 * updates the value, but only if the change listener accepts it. An ArrayAdapter mirrors the
 * entries and is refilled whenever entries are set. The preference does not persist its value, so
 * the owner supplies it through setValue(int).
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;

public class SpinnerPreference extends ListPreference {
    /**
     * Text shown under the row; onBindViewHolder hides the text view when it is empty.
     */
    private CharSequence mDescription;
    private String mEventId;
    /**
     * Captured in the constructor and used only in log messages.
     */
    private String mKey;
    private AppCompatSpinner mSpinner;
    private String mSubEventId;

    private static final String TAG = "SpinnerPreference";
    private Context mContext = null;
    private ArrayAdapter<String> mAdapter = null;

    private final AdapterView.OnItemSelectedListener mItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            Log.v(TAG, "onItemSelected() called with: key=" + mKey + ", position=" + position);
            // The position indexes the entry values, so entries and entry values must line up.
            // Selecting the value already held changes nothing and sends no log.
            String value = getEntryValues()[position].toString();
            if (value.equals(getValue())) {
                return;
            }

            // Once the listener accepts, the value and summary are set, dependents are notified,
            // and the choice is logged under the sub event id.
            if (SpinnerPreference.this.callChangeListener(value)) {
                SpinnerPreference.this.setValue(value);
                SpinnerPreference.this.setSummary(getEntry());
                notifyDependencyChange(true);
                SamsungAnalyticsLogUtil.sendSALog(mSubEventId, value);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    public SpinnerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(2131560166);
        mContext = context;
        mAdapter = new ArrayAdapter<>(mContext, 2131560165);
        mKey = getKey();
        // The value lives only in memory, so setValue(int) must be called each time the preference
        // is set up.
        setPersistent(false);
        // Loads any entries from the XML attributes into the adapter.
        updateEntries();
    }

    /**
     * Searches from the end, so with duplicate values the last match wins. Returns -1 for a null
     * value, null entry values or no match.
     */
    private int findSpinnerIndexOfValue(String value) {
        CharSequence[] entryValues = getEntryValues();
        if (value != null && entryValues != null) {
            for (int i = entryValues.length - 1; i >= 0; i--) {
                if (entryValues[i].equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void updateEntries() {
        mAdapter.clear();
        if (getEntries() != null) {
            for (CharSequence entry : getEntries()) {
                mAdapter.add(entry.toString());
            }
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        mSpinner = (AppCompatSpinner) holder.itemView.findViewById(R.id.spinner);
        mSpinner.setAdapter(mAdapter);
        mSpinner.setOnItemSelectedListener(mItemSelectedListener);
        mSpinner.setSelection(findSpinnerIndexOfValue(getValue()));
        mSpinner.setSoundEffectsEnabled(false);
        mSpinner.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        mSpinner.setDropDownHorizontalOffset((int) mContext.getResources().getDimension(2131169669));
        // The spinner stays invisible and serves only as the dropdown opened by onClick.
        mSpinner.setVisibility(View.INVISIBLE);

        TextView sp_desc = (TextView) holder.findViewById(R.id.text);
        if (!TextUtils.isEmpty(mDescription)) {
            sp_desc.setText(mDescription);
            sp_desc.setVisibility(View.VISIBLE);
        } else {
            sp_desc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick() {
        Log.d(TAG, "onClick " + mKey);
        SamsungAnalyticsLogUtil.sendSALog(mEventId);
        mSpinner.setSoundEffectsEnabled(false);
        mSpinner.performClick();
    }

    public void setDescription(CharSequence description) {
        mDescription = description;
    }

    @Override
    public void setEntries(CharSequence[] entries) {
        super.setEntries(entries);
        updateEntries();
    }

    public void setEventId(String eventId) {
        mEventId = eventId;
    }

    public void setSubEventId(String subEventId) {
        mSubEventId = subEventId;
    }

    /**
     * Turns the number into its string form and finds it among the entry values. For example,
     * value 1 with entry values "0","1" gives index 1, and both the index and the string are
     * applied. A number that is not present leaves the current value unchanged.
     */
    public void setValue(int value) {
        int indexOfSpinnerValue = findSpinnerIndexOfValue(String.valueOf(value));
        Log.d(TAG, "setValue : value=" + value + ", index=" + indexOfSpinnerValue);

        if (indexOfSpinnerValue != -1) {
            setValueIndex(indexOfSpinnerValue);
            setValue(String.valueOf(value));
        }
    }
}
