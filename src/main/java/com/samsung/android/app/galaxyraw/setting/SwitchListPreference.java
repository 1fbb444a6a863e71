/*
 * A switch preference row with its own layout, whose switch, summary, optional description and
 * optional badge are wired up in onBindViewHolder. The views from the latest bind are kept in
 * fields, so setChecked and hideBadge can update a row already on screen. Before the first bind,
 * those calls only change stored state. Toggling the switch sends an analytics event with the
 * sub-event id and "1" or "0", notifies the change listener, then stores the new state. A click on
 * the row sends the plain event id instead.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreference;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;

import java.util.Optional;

public class SwitchListPreference extends SwitchPreference {
    private static final String TAG = "SwitchListPreference";
    private ImageView mBadge;
    private CharSequence mDescription;
    private String mEventId;
    private boolean mShowBadge;
    private String mSubEventId;
    /**
     * Switch from the most recent bind; its tag holds the key it was bound for, so setChecked can
     * tell whether a recycled view still belongs here.
     */
    private SwitchCompat mSwitch;
    /**
     * Kept apart from the superclass summary because onBindViewHolder writes it into the summary
     * view itself.
     */
    private CharSequence mSummary;
    private ViewGroup settingScreenLayout;
    private TextView titleTextView;

    public SwitchListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must provide every id looked up in onBindViewHolder (divider, summary,
        // switch, description, badge, setting_screen, title), since no lookup there is
        // null-checked.
        setLayoutResource(R.layout.preference_switch);
    }

    public void setEventId(String eventId) {
        this.mEventId = eventId;
    }

    public void setSubEventId(String subEventId) {
        this.mSubEventId = subEventId;
    }

    @Override
    public void setSummary(CharSequence summary) {
        super.setSummary(summary);
        this.mSummary = summary;
    }

    public void setDescription(CharSequence description) {
        this.mDescription = description;
    }

    /**
     * Only sets the flag, so the badge appears at the next bind; hideBadge, by contrast, also
     * applies at once when views are bound.
     */
    public void showBadge() {
        this.mShowBadge = true;
    }

    public void hideBadge() {
        this.mShowBadge = false;
        setBadgeProperties();
    }

    // With a badge the top padding shrinks and the title drops its font padding to make room
    void applyBadgeLayout(ViewGroup settingScreenLayout) {
        // Left, right and bottom padding are kept; only the top switches between badge_top_padding
        // and settings_item_top_padding.
        if (this.mShowBadge) {
            settingScreenLayout.setPadding(settingScreenLayout.getPaddingLeft(), getContext().getResources().getDimensionPixelSize(R.dimen.badge_top_padding), this.settingScreenLayout.getPaddingRight(), this.settingScreenLayout.getPaddingBottom());
            this.titleTextView.setIncludeFontPadding(false);
            this.mBadge.setVisibility(View.VISIBLE);
            return;
        }
        settingScreenLayout.setPadding(settingScreenLayout.getPaddingLeft(), getContext().getResources().getDimensionPixelSize(R.dimen.settings_item_top_padding), this.settingScreenLayout.getPaddingRight(), this.settingScreenLayout.getPaddingBottom());
        this.titleTextView.setIncludeFontPadding(true);
        this.mBadge.setVisibility(View.GONE);
    }

    private void setBadgeProperties() {
        // Skips the layout work when no view has been bound yet; the flag is applied at the next
        // bind.
        Optional.ofNullable(this.settingScreenLayout).ifPresent(this::applyBadgeLayout);
    }

    private void updateSummaryVisibility(TextView summary) {
        // Example: enabled and checked but with empty summary text still hides it; unchecked hides
        // it whatever the text.
        if (!isEnabled() || !this.mChecked || TextUtils.isEmpty(summary.getText())) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.findViewById(R.id.preference_divider).setVisibility(View.VISIBLE);
        TextView summary = (TextView) holder.findViewById(android.R.id.summary);
        summary.setText(this.mSummary);
        updateSummaryVisibility(summary);
        SwitchCompat switchCompat = (SwitchCompat) holder.findViewById(R.id.preference_switch);
        this.mSwitch = switchCompat;
        // Tagging with the key lets setChecked later ignore this switch once it has been rebound
        // to another preference.
        switchCompat.setTag(getKey());
        this.mSwitch.setClickable(true);
        // The listener is cleared before setChecked so restoring the stored state neither logs
        // analytics nor calls the change listener; a recycled switch may still carry another row's
        // listener.
        this.mSwitch.setOnCheckedChangeListener(null);
        this.mSwitch.setChecked(this.mChecked);
        this.mSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
            // Order matters: log, notify, store mChecked, then refresh the summary, which reads
            // mChecked.
            SamsungAnalyticsLogUtil.sendSALog(mSubEventId, mSwitch.isChecked() ? "1" : "0");
            callChangeListener(mSwitch.isChecked());
            mChecked = mSwitch.isChecked();
            updateSummaryVisibility(summary);
        });
        this.mSwitch.setContentDescription(getTitle());
        TextView description = (TextView) holder.findViewById(R.id.preference_description);
        if (!TextUtils.isEmpty(this.mDescription)) {
            description.setText(this.mDescription);
            description.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
        }
        this.mBadge = (ImageView) holder.findViewById(R.id.preference_badge);
        this.settingScreenLayout = (ViewGroup) holder.itemView.findViewById(R.id.setting_screen);
        this.titleTextView = (TextView) holder.findViewById(android.R.id.title);
        // Runs last because applyBadgeLayout needs the badge, layout and title fields assigned
        // above.
        setBadgeProperties();
    }

    @Override
    public void onClick() {
        Log.d("SwitchListPreference", "onClick : " + getKey() + ", checked : " + this.mChecked);
        SamsungAnalyticsLogUtil.sendSALog(this.mEventId);
    }

    @Override
    public void setChecked(boolean checked) {
        SwitchCompat switchCompat = this.mSwitch;
        // The view is touched only if it still carries this key; mChecked is updated either way,
        // so the next bind shows the new state.
        if (switchCompat != null && switchCompat.getTag().equals(getKey())) {
            Log.v("SwitchListPreference", "setChecked : " + getKey() + ", checked : " + checked);
            this.mSwitch.setChecked(checked);
        }
        this.mChecked = checked;
    }
}
