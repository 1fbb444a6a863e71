// Stand-in for the vendor's AndroidX fork: SeslSwitchBar, a bar holding one switch that reports its changes.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SeslSwitchBar extends LinearLayout {
    private final SwitchCompat mSwitch;
    private final List<OnSwitchChangeListener> mListeners = new ArrayList<>();

    public interface OnSwitchChangeListener {
        void onSwitchChanged(SwitchCompat switchCompat, boolean isChecked);
    }

    public SeslSwitchBar(Context context) {
        this(context, null);
    }

    public SeslSwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwitch = new SwitchCompat(context);
        mSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            for (OnSwitchChangeListener listener : new ArrayList<>(mListeners)) {
                listener.onSwitchChanged(mSwitch, isChecked);
            }
        });
        // Only the switch is added here; the real SeslSwitchBar also shows an on/off label and
        // toggles when the bar itself is tapped.
        addView(mSwitch);
    }

    public void addOnSwitchChangeListener(OnSwitchChangeListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnSwitchChangeListener(OnSwitchChangeListener listener) {
        mListeners.remove(listener);
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }
}
