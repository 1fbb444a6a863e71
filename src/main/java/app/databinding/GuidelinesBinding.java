/*
 * Abstract binding holding six Guideline views passed in by the caller and two more views that the
 * constructor looks up on the root itself. It observes no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelinesBinding extends ViewDataBinding {
  public final Guideline startGuideline;
  public final Guideline endGuideline;
  public final Guideline topGuideline;
  public final Guideline bottomGuideline;
  public final Guideline centerHorizontalGuideline;
  public final Guideline centerVerticalGuideline;
  public final View barrier;
  public final View rightIndicator;
  public GuidelinesBinding(DataBindingComponent _bindingComponent, View _root,
      Guideline startGuideline, Guideline endGuideline, Guideline topGuideline,
      Guideline bottomGuideline, Guideline centerHorizontalGuideline,
      Guideline centerVerticalGuideline) {
    // Zero observed local fields.
    super((Object) _bindingComponent, _root, 0);
    this.startGuideline = startGuideline;
this.endGuideline = endGuideline;
this.topGuideline = topGuideline;
this.bottomGuideline = bottomGuideline;
this.centerHorizontalGuideline = centerHorizontalGuideline;
this.centerVerticalGuideline = centerVerticalGuideline;
    // barrier and rightIndicator are not constructor arguments. findViewById returns null when the
    // root has no view with that id, so either field can be null.
    this.barrier = _root.findViewById(com.samsung.android.app.galaxyraw.R.id.guideline_key_screen_barrier);
    this.rightIndicator = _root.findViewById(com.samsung.android.app.galaxyraw.R.id.guideline_key_screen_right_indicator);
  }
}
