/*
 * Base binding for a zoom shortcut item. It holds the item's root layout, thumbnail, label and
 * subtitle texts, icon, button row and shortcut button as public final fields. The constructor
 * passes 0 as the observable local field count and stores each view in the order given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensShortcutButton;

public abstract class ZoomShortcutItemBinding extends ViewDataBinding {
	public static final int sIndex;
	public final RelativeLayout rootLayout;
	public final ImageView thumbnailView;
	public final TextView labelText;
	public final ImageView iconView;
	public final LinearLayout buttonRow;
	public final ZoomLensShortcutButton shortcutButton;
	public final TextView subtitleText;

	static {
		sIndex = 0;
	}

	public ZoomShortcutItemBinding(DataBindingComponent bindingComponent, View root, RelativeLayout rootLayout,ImageView thumbnailView,TextView labelText,
		ImageView iconView,LinearLayout buttonRow,ZoomLensShortcutButton shortcutButton,TextView subtitleText) {
		// thumbnailView and iconView are both ImageViews, and labelText and subtitleText are both
		// TextViews, so swapping either pair in a call still compiles but binds the wrong views.
		super((Object) bindingComponent, root, 0);
		this.rootLayout = rootLayout;
		this.thumbnailView = thumbnailView;
		this.labelText = labelText;
		this.iconView = iconView;
		this.buttonRow = buttonRow;
		this.shortcutButton = shortcutButton;
		this.subtitleText = subtitleText;
	}
}
