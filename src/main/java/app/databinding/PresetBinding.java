/*
 * Base binding for a preset list item. It holds the item's image, two frame layouts, the preset
 * button, two buttons and the root constraint layout as public final fields. It observes no
 * fields: the constructor passes 0 as the observable local field count and otherwise only stores
 * the views in the order given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.PresetListButton;

/**
 * Base holding the views of a preset item; its delete button is the action button. It has no observed local fields.
 */
public abstract class PresetBinding extends ViewDataBinding {
	public final ImageView imageView;
	public final FrameLayout frameContainer;
	public final PresetListButton presetButton;
	public final Button actionButton;
	public final ConstraintLayout rootLayout;
	public final FrameLayout deleteButtonFrame;
	public final Button deleteButton;

	public PresetBinding(DataBindingComponent bindingComponent, View root, ImageView imageView,FrameLayout frameContainer,
							PresetListButton presetButton,Button actionButton, ConstraintLayout rootLayout,FrameLayout deleteButtonFrame,
							Button deleteButton) {
		// Each parameter is stored in the field at the same position. Two FrameLayouts and two
		// Buttons share types, so a caller that swaps either pair still compiles but binds the
		// wrong views.
		super((Object) bindingComponent, root, 0);
		this.imageView = imageView;
		this.frameContainer = frameContainer;
		this.presetButton = presetButton;
		this.actionButton = actionButton;
		this.rootLayout = rootLayout;
		this.deleteButtonFrame = deleteButtonFrame;
		this.deleteButton = deleteButton;
	}
}
