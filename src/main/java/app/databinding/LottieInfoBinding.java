/*
 * Abstract binding for an animation toast layout. It holds an animation view, a constraint
 * container, a title, a frame and an icon in final fields, and offers a static inflate helper.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.R;

public abstract class LottieInfoBinding extends ViewDataBinding {
	public static final int LOCAL_FIELD_COUNT;

	public final LottieAnimationView animationView;
	public final ConstraintLayout containerLayout;
	public final TextView titleView;
	public final FrameLayout frameLayout;
	public final ImageView iconView;

	static {
		LOCAL_FIELD_COUNT = 0;
	}

	public LottieInfoBinding(DataBindingComponent bindingComponent, View root, LottieAnimationView animationView,
			ConstraintLayout containerLayout, TextView titleView, FrameLayout frameLayout, ImageView iconView) {
		// Zero observed fields are passed, matching LOCAL_FIELD_COUNT.
		super((Object) bindingComponent, root, 0);
		this.animationView = animationView;
		this.containerLayout = containerLayout;
		this.titleView = titleView;
		this.frameLayout = frameLayout;
		this.iconView = iconView;
	}

   /**
    * Inflates popup_animation_toast with the default component. When attachToRoot is false, root
    * only supplies layout parameters and the view is not added to it.
    */
   public static LottieInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.popup_animation_toast, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }
}
