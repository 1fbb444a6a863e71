/*
 * Abstract binding that exposes one SeekBar as a final field and passes no observed data fields to
 * the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class EvSliderBinding extends ViewDataBinding {

	public final SeekBar seekBar;
	public EvSliderBinding(DataBindingComponent bindingComponent, View root, SeekBar seekBar) {
		super((Object) bindingComponent, root, 0);
		this.seekBar = seekBar;
	}
}
