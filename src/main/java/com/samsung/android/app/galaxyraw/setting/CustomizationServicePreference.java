/*
 * Preference row with its own layout that shows a title, a summary and an optional extra
 * description, and logs each click to analytics under an event id. Callers set the description and
 * the event id through the two setters before the row is bound and clicked.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;

public class CustomizationServicePreference extends Preference {

    private String mCustomDescription;
    private String mEventId;

    public CustomizationServicePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_customization_service);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView titleTextView = (TextView) holder.findViewById(R.id.title);
        TextView summaryTextView = (TextView) holder.findViewById(R.id.preference_summary);
        TextView descriptionTextView = (TextView) holder.findViewById(R.id.description);

        titleTextView.setText(getTitle());
        summaryTextView.setText(getSummary());
        // The description is written only when it is non-empty; otherwise the layout's own text
        // for that view stays.
        if (!TextUtils.isEmpty(mCustomDescription)) {
            descriptionTextView.setText(mCustomDescription);
            descriptionTextView.setContentDescription(mCustomDescription);
        }
    }

    @Override
    public void onClick() {
        super.onClick();
        // Logs after the base click handling, using the id setEventId last stored, which is null
        // if it was never set.
        SamsungAnalyticsLogUtil.sendSALog(mEventId);
    }

    public void setEventId(String eventId) {
        mEventId = eventId;
    }

    public void setCustomizationDescription(String customDescription) {
        mCustomDescription = customDescription;
    }
}
