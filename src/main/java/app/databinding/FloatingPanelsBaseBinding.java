/*
 * Holds five FloatingContainerWidget references, three option panels and two sub-option panels,
 * from one inflated layout so callers can reach them as fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;

public abstract class FloatingPanelsBaseBinding extends ViewDataBinding {
   public static final int NONE;
   public final FloatingContainerWidget floatingOptionOne;
   public final FloatingContainerWidget floatingOptionThree;
   public final FloatingContainerWidget floatingOptionTwo;
   public final FloatingContainerWidget floatingSubOptionOne;
   public final FloatingContainerWidget floatingSubOptionThree;

   static {
      NONE = 0;
   }

   public FloatingPanelsBaseBinding(DataBindingComponent bindingComponent, View root, FloatingContainerWidget floatingOptionOne, FloatingContainerWidget floatingOptionThree, FloatingContainerWidget floatingOptionTwo, FloatingContainerWidget floatingSubOptionOne, FloatingContainerWidget floatingSubOptionThree) {
      // Zero observable local fields: changes to these widgets never reach onFieldChange.
      super((Object)bindingComponent, root, 0);
      // Fields are filled by parameter position, which puts floatingOptionThree before
      // floatingOptionTwo; subclasses must pass their views in that order.
      this.floatingOptionOne = floatingOptionOne;
      this.floatingOptionThree = floatingOptionThree;
      this.floatingOptionTwo = floatingOptionTwo;
      this.floatingSubOptionOne = floatingSubOptionOne;
      this.floatingSubOptionThree = floatingSubOptionThree;
   }
}
