/*
 * A Preference whose summary can be announced with accessibility text that differs from what is
 * shown. On bind, the summary TextView's content description is set to the value from
 * setSummaryDescription when it is non-empty, and otherwise to the summary itself.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

public class SummaryPreference extends Preference {
    private CharSequence mSummaryDescription;

    public SummaryPreference(Context context) {
        super(context);
    }

    public SummaryPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        View view = holder.findViewById(android.R.id.summary);

        TextView textView = (TextView) view;
        if (!TextUtils.isEmpty(mSummaryDescription)) {
            textView.setContentDescription(mSummaryDescription);
        } else {
            textView.setContentDescription(getSummary());
        }
    }

    /**
     * The new description takes effect the next time the view holder is bound.
     */
    public void setSummaryDescription(CharSequence summaryDescription) {
        mSummaryDescription = summaryDescription;
    }
}
