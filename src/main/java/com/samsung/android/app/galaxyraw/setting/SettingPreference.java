/*
 * Extends an AndroidX Preference so that the bound title and summary views announce custom
 * accessibility text when it has been set, and fall back to the shown title and summary otherwise.
 * Each click also sends an analytics log for a configurable event id. The three setters only store
 * values. Descriptions take effect on the next bind, so callers set them before the row is bound
 * or rebound.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;

public class SettingPreference extends Preference {

    private String mEventId;
    private CharSequence mSummaryDescription;
    private CharSequence mTitleDescription;

    public SettingPreference(Context context) {
        super(context);
    }

    public SettingPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View title = (TextView) holder.findViewById(android.R.id.title);
        View summary = (TextView) holder.findViewById(android.R.id.summary);

        // TextUtils.isEmpty treats null and a zero-length description alike, so clearing a
        // description with either restores the plain title text.
        if (!TextUtils.isEmpty(mTitleDescription)) {
            title.setContentDescription(mTitleDescription);
        } else {
            title.setContentDescription(this.getTitle());
        }

        if (!TextUtils.isEmpty(mSummaryDescription)) {
            summary.setContentDescription(mSummaryDescription);
        } else {
            summary.setContentDescription(this.getSummary());
        }

    }

    @Override
    public void onClick() {
        super.onClick();
        // The superclass handles the click first, then the id last given to setEventId is sent.
        SamsungAnalyticsLogUtil.sendSALog(mEventId);
    }

    public void setEventId(String eventId) {
        mEventId = eventId;
    }

    public void setSummaryDescription(CharSequence description) {
        mSummaryDescription = description;
    }

    public void setTitleDescription(CharSequence description) {
        mTitleDescription = description;
    }
}
