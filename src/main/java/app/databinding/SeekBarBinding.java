/*
 * Abstract binding base for a seek bar with a text label on its left and another on its right, all
 * supplied by the subclass. It tracks no observable fields, as the 0 passed to ViewDataBinding
 * shows.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SeekBarBinding extends ViewDataBinding  {

    public static final int DEFAULT_VALUE;
    public final SeslSeekBar seekBar;
    public final TextView leftLabel;
    public final TextView rightLabel;

    static {
        DEFAULT_VALUE = 0;
    }

    public SeekBarBinding(DataBindingComponent bindingComponent, View root, SeslSeekBar seekBar, TextView leftLabel, TextView rightLabel) {
        super((Object) bindingComponent, root, 0);
         this.seekBar = seekBar;
         this.leftLabel = leftLabel;
         this.rightLabel = rightLabel;
    }

}
