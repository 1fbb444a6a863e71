/*
 * Abstract holder for a panel layout's views: two constraint layouts, two icons and two text
 * views. The constructor stores each one once in a public final field. The super call passes 0 as
 * the count of observed local fields, matching LOCAL_FIELD_COUNT.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintPanelBinding extends ViewDataBinding {
	public static final int LOCAL_FIELD_COUNT;

	public final ImageView leftIcon;
	public final ConstraintLayout panelLayout;
	public final ImageView rightIcon;
	public final ConstraintLayout rootLayout;
	public final TextView subtitleView;
	public final TextView titleView;

	static {
		LOCAL_FIELD_COUNT = 0;
	}

	/**
	 * Parameter order differs from field order. Subclasses must pass views in exactly this
	 * sequence: rootLayout, leftIcon, rightIcon, panelLayout, titleView, subtitleView.
	 */
	public ConstraintPanelBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout,
			ImageView leftIcon, ImageView rightIcon, ConstraintLayout panelLayout, TextView titleView,
			TextView subtitleView) {
		super((Object) bindingComponent, root, 0);
		this.leftIcon = leftIcon;
		this.panelLayout = panelLayout;
		this.rightIcon = rightIcon;
		this.rootLayout = rootLayout;
		this.subtitleView = subtitleView;
		this.titleView = titleView;
	}
}
