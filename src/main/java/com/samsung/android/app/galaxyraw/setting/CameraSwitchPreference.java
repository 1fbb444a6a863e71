/*
 * A switch preference that binds to a custom switch widget, logs an analytics event on each
 * toggle, and routes the change through the preference's change listener, reverting the widget
 * when the listener refuses. The widget is tagged with the preference key, so setChecked only
 * drives it while the bound view belongs to this preference. An optional tag label is shown beside
 * the switch when set.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreference;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;

public class CameraSwitchPreference extends SwitchPreference {
    private static final String TAG = "CameraSwitchPreference";
    private String mEventId;
    private SwitchCompat mSwitch;
    private String mTagString;

    public CameraSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(2131558622);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // A recycled holder may carry another preference's switch. So the key is written as its
        // tag, and the old listener is removed before mChecked is restored, otherwise the restore
        // would log and call the change listener.
        this.mSwitch = (SwitchCompat) holder.findViewById(R.id.switch_widget);
        this.mSwitch.setTag(getKey());
        this.mSwitch.setOnCheckedChangeListener(null);
        this.mSwitch.setChecked(this.mChecked);
        // If the change listener rejects the new value, the widget is set back to mChecked, so the
        // preference keeps its old state.
        this.mSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            SamsungAnalyticsLogUtil.sendSALog(mEventId, mSwitch.isChecked() ? "1" : "0");
            if (callChangeListener(mSwitch.isChecked())) {
                setChecked(mSwitch.isChecked());
            } else {
                mSwitch.setChecked(mChecked);
            }
        });
        this.mSwitch.setContentDescription(getTitle());
        // Non-empty tag text shows the tag button with that text; otherwise the button is hidden,
        // because a recycled holder may still show one.
        if (!TextUtils.isEmpty(this.mTagString)) {
            holder.findViewById(R.id.switch_tag).setVisibility(View.VISIBLE);
            ((Button) holder.findViewById(R.id.switch_tag)).setText(this.mTagString);
            return;
        }
        holder.findViewById(R.id.switch_tag).setVisibility(View.GONE);
    }

    @Override
    public void onClick() {
        // Flips from the widget's current state, so onBindViewHolder must have run first; mSwitch
        // is null before that.
        Log.v(TAG, "onClick : " + getKey() + ", checked : " + (!this.mSwitch.isChecked()));
        setChecked(!this.mSwitch.isChecked());
    }

    @Override
    public void setChecked(boolean checked) {
        SwitchCompat switchCompat = this.mSwitch;
        // Drives the widget only when it is bound and its tag matches this key, and then stores
        // the widget's resulting state. Otherwise the requested value is stored as-is for the next
        // bind.
        if (!(switchCompat == null || !switchCompat.getTag().equals(getKey()))) {
            Log.v(TAG, "setChecked : " + getKey() + ", checked : " + checked);
            this.mSwitch.setChecked(checked);
            checked = this.mSwitch.isChecked();
        }
        this.mChecked = checked;
    }

    public void setTagWidget(String tagText) {
        this.mTagString = tagText;
    }

    /**
     * Sent with every toggle; if never set, the log call receives a null event id.
     */
    public void setEventId(String eventId) {
        this.mEventId = eventId;
    }
}
