/*
 * Abstract binding for an overlay with a badge, an animation view, a relative layout, a subtitle,
 * a rotatable layout and a title, all held in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

public abstract class OverlayTextBinding extends ViewDataBinding {
	public static final int LOCAL_FIELD_COUNT;

	public final LottieAnimationView animationView;
	public final TextView badgeView;
	public final RotatableConstraintLayout rotatableLayout;
	public final RelativeLayout relativeLayout;
	public final TextView subtitleView;
	public final TextView titleView;

	static {
		LOCAL_FIELD_COUNT = 0;
	}

	/**
	 * Views arrive in the order badge, animation, relative layout, subtitle, rotatable layout,
	 * title. RelativeOverlayBinding passes them through unchanged, so reordering here means
	 * changing every caller.
	 */
	public OverlayTextBinding(DataBindingComponent bindingComponent, View root, TextView badgeView,
			LottieAnimationView animationView, RelativeLayout relativeLayout, TextView subtitleView,
			RotatableConstraintLayout rotatableLayout, TextView titleView) {
		super((Object) bindingComponent, root, 0);
		this.badgeView = badgeView;
		this.animationView = animationView;
		this.relativeLayout = relativeLayout;
		this.subtitleView = subtitleView;
		this.rotatableLayout = rotatableLayout;
		this.titleView = titleView;
	}
}
