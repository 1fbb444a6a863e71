/*
 * Declares every view a screen exposes as a final field: buttons, radio options, rows, a thumbnail
 * scroller, an image editor, guidelines and two included sub-bindings. Subclasses find the views
 * and pass them to the single constructor, which stores each one by parameter position. The two
 * included bindings are the only observable parts, which is why the base class is told to track
 * two local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.RadioButtonGroupView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.ImageEditView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalScrollView;

public abstract class MultiExposureBaseBinding extends ViewDataBinding {
   public static final int NONE;
   public final Guideline guideKeyScreen;
   public final ImageButton backButton;
   /**
    * Binding of an included layout rather than a view; its changes reach the subclass through
    * local field id 1.
    */
   public final GuidelinesBinding includedKeyScreen;
   public final ImageView previewImage;
   public final LinearLayout modeLabel;
   public final TextView rowFive;
   public final ConstraintLayout bottomBar;
   public final ImageButton shutterButton;
   public final RadioButtonGroupView radioGroupView;
   public final RadioGroup radioGroup;
   public final ConstraintLayout sideBar;
   public final TextView titleText;
   public final ProHorizontalScrollView thumbnailScroll;
   /**
    * Typed as a plain View, the only field not declared as a specific widget.
    */
   public final View dimView;
   public final ImageEditView imageEditor;
   public final RadioButton radioButtonOne;
   public final RadioButton radioButtonTwo;
   public final RadioButton radioButtonThree;
   public final RadioButton radioButtonFour;
   public final ConstraintLayout modeRow;
   public final LinearLayout rowOne;
   public final LinearLayout rowTwo;
   public final LinearLayout rowThree;
   public final LinearLayout rowFour;
   public final LinearLayout optionsPanel;
   /**
    * Included layout binding tracked as local field 0, so its dirty state feeds the parent's
    * hasPendingBindings.
    */
   public final GuidelinePreviewBinding guidePreviewInclude;
   public final Guideline guidelinePreview;

   static {
      NONE = 0;
   }

   public MultiExposureBaseBinding(DataBindingComponent bindingComponent, View root, Guideline guideKeyScreen, ImageButton backButton, GuidelinesBinding includedKeyScreen, ImageView previewImage, LinearLayout modeLabel, TextView rowFive, ConstraintLayout bottomBar, ImageButton shutterButton, RadioButtonGroupView radioGroupView, RadioGroup radioGroup, ConstraintLayout modeRow, TextView titleText, ProHorizontalScrollView thumbnailScroll, View dimView, ImageEditView imageEditor, RadioButton radioButtonOne, RadioButton radioButtonTwo, RadioButton radioButtonThree, RadioButton radioButtonFour, ConstraintLayout sideBar, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour, LinearLayout optionsPanel, GuidelinePreviewBinding guidePreviewInclude, Guideline guidelinePreview) {
      // Two observable local fields, one for each included binding; onFieldChange in the subclass
      // handles ids 0 and 1.
      super((Object)bindingComponent, root, 2);
      // Fields are filled by parameter position, not by name: the ConstraintLayout argument after
      // radioGroup is stored in modeRow and the one after radioButtonFour in sideBar, so a
      // subclass passing arguments positionally must keep that order.
      this.guideKeyScreen = guideKeyScreen;
      this.backButton = backButton;
      this.includedKeyScreen = includedKeyScreen;
      this.previewImage = previewImage;
      this.modeLabel = modeLabel;
      this.rowFive = rowFive;
      this.bottomBar = bottomBar;
      this.shutterButton = shutterButton;
      this.radioGroupView = radioGroupView;
      this.radioGroup = radioGroup;
      this.sideBar = sideBar;
      this.titleText = titleText;
      this.thumbnailScroll = thumbnailScroll;
      this.dimView = dimView;
      this.imageEditor = imageEditor;
      this.radioButtonOne = radioButtonOne;
      this.radioButtonTwo = radioButtonTwo;
      this.radioButtonThree = radioButtonThree;
      this.radioButtonFour = radioButtonFour;
      this.modeRow = modeRow;
      this.rowOne = rowOne;
      this.rowTwo = rowTwo;
      this.rowThree = rowThree;
      this.rowFour = rowFour;
      this.optionsPanel = optionsPanel;
      // Both include bindings must be non-null, since the subclass calls invalidateAll and
      // hasPendingBindings on them without checks.
      this.guidePreviewInclude = guidePreviewInclude;
      this.guidelinePreview = guidelinePreview;
   }
}
