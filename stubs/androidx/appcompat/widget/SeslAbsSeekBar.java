// Stand-in for the vendor's AndroidX fork: SeslAbsSeekBar, here the stock AppCompat seek bar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SeslAbsSeekBar extends AppCompatSeekBar {
    public SeslAbsSeekBar(Context context) {
        super(context);
    }

    public SeslAbsSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeslAbsSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
