/*
 * Abstract binding for a large panel layout that receives all of its members through a single
 * constructor. These are buttons, images, frames, linear containers, two constraint layouts, a
 * guideline, a Lottie animation view, a floating container widget, a text label and two child
 * bindings. The two child bindings are the only members that are not views, and two local fields
 * are observed. No inflate helper or binding logic is present; a subclass supplies it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;

public abstract class ShootingPanelBinding extends ViewDataBinding {
  public static final int ROOT_INDEX = 0;
  public final ImageButton exitButton;
  public final ImageView imageFirst;
  public final ImageView imageSecond;
  public final FrameLayout frameFirst;
  public final LinearLayout containerFirst;
  public final ImageButton infoButton;
  /**
   * includedGuidelines and previewBinding are bindings rather than views; each keeps its own dirty
   * state, separate from this one's.
   */
  public final GuidelinesBinding includedGuidelines;
  public final GuidelinePreviewBinding previewBinding;
  public final ImageView imageThird;
  public final FloatingContainerWidget floatingContainer;
  public final ConstraintLayout constraintRoot;
  public final LinearLayout containerSecond;
  public final ConstraintLayout constraintPanel;
  public final ImageButton closeButton;
  public final Guideline guideline;
  public final LinearLayout containerThird;
  public final FrameLayout frameSecond;
  public final ImageView imageFourth;
  public final LottieAnimationView lottieView;
  public final ImageView imageFifth;
  public final LinearLayout containerFourth;
  public final ImageView imageSixth;
  public final FrameLayout frameThird;
  public final TextView labelText;
  public final LinearLayout containerFifth;
  public final LinearLayout directionContainer;
  public final LinearLayout containerSeventh;
  /**
   * The 27 arguments arrive in a fixed order, and many share a type: six ImageView, seven
   * LinearLayout, three FrameLayout and three ImageButton. A swapped pair of the same type still
   * compiles, so callers must match the order exactly, or views end up in the wrong fields without
   * any error.
   */
  public ShootingPanelBinding(DataBindingComponent _bindingComponent, View _root,
      ImageButton exitButton, ImageView imageFirst, ImageView imageSecond, FrameLayout frameFirst,
      LinearLayout containerFirst, ImageButton infoButton, GuidelinesBinding includedGuidelines,
      GuidelinePreviewBinding previewBinding, ImageView imageThird,
      FloatingContainerWidget floatingContainer, ConstraintLayout constraintRoot,
      LinearLayout containerSecond, ConstraintLayout constraintPanel, ImageButton closeButton,
      Guideline guideline, LinearLayout containerThird, FrameLayout frameSecond,
      ImageView imageFourth, LottieAnimationView lottieView, ImageView imageFifth,
      LinearLayout containerFourth, ImageView imageSixth, FrameLayout frameThird,
      TextView labelText, LinearLayout containerFifth, LinearLayout directionContainer,
      LinearLayout containerSeventh) {
    // The count 2 reserves two observed local fields, and the class holds two child bindings.
    super((Object) _bindingComponent, _root, 2);
    // Each argument is stored as given, with no null checks, so a missing view shows up only when
    // its field is used.
    this.exitButton = exitButton;
this.imageFirst = imageFirst;
this.imageSecond = imageSecond;
this.frameFirst = frameFirst;
this.containerFirst = containerFirst;
this.infoButton = infoButton;
this.includedGuidelines = includedGuidelines;
this.previewBinding = previewBinding;
this.imageThird = imageThird;
this.floatingContainer = floatingContainer;
this.constraintRoot = constraintRoot;
this.containerSecond = containerSecond;
this.constraintPanel = constraintPanel;
this.closeButton = closeButton;
this.guideline = guideline;
this.containerThird = containerThird;
this.frameSecond = frameSecond;
this.imageFourth = imageFourth;
this.lottieView = lottieView;
this.imageFifth = imageFifth;
this.containerFourth = containerFourth;
this.imageSixth = imageSixth;
this.frameThird = frameThird;
this.labelText = labelText;
this.containerFifth = containerFifth;
this.directionContainer = directionContainer;
this.containerSeventh = containerSeventh;
  }
}
