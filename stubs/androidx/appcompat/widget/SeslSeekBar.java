// Stand-in for the vendor's AndroidX fork: SeslSeekBar, here the stock AppCompat seek bar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SeslSeekBar extends SeslAbsSeekBar {
    public SeslSeekBar(Context context) {
        super(context);
    }

    public SeslSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeslSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
