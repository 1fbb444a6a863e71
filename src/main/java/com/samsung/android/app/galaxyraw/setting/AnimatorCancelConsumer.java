/*
 * Packs three different yes/no checks into one Predicate. The kind chosen at construction picks
 * the check, so the object can be handed to any code that only calls test(obj).
 */
package com.samsung.android.app.galaxyraw.setting;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Predicate;

// Evaluates the predicate selected by kind against the captured target.
public final class AnimatorCancelConsumer implements Predicate {
    public final int kind;
    public final Object target;

    public AnimatorCancelConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object obj) {
        // Kinds 0 and 1 read target as a RecyclerView.State and the tested value as an adapter.
        // Any other kind reads target as a String and the tested value as a Preference, so
        // target's type must agree with kind.
        switch (this.kind) {
            case 0:
                return GridSettingListView.RoundedDecoration.hasSameItemCount((RecyclerView.State) this.target, (RecyclerView.Adapter) obj);
            case 1:
                return SettingListView.RoundedDecoration.isItemCountMatched((RecyclerView.State) this.target, (RecyclerView.Adapter) obj);
            default:
                return PreferenceSettingFragment.isDependentOn((String) this.target, (Preference) obj);
        }
    }
}
