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

/**
 * Base binding for the multi-exposure screen. It holds 27 references, and two of them,
 * includedKeyScreen and guidePreviewInclude, are bindings of included layouts rather than plain
 * views.
 */
public abstract class MultiExposureBaseBinding extends ViewDataBinding {
   public static final int NONE;
   public final Guideline guidelineKeyScreen;
   public final ImageButton backButton;
   public final IndicatorView2 includedKeyScreen;
   public final ImageView preview;
   public final LinearLayout modeLabel;
   public final TextView modeText;
   public final ConstraintLayout bottomBar;
   public final ImageButton shutterButton;
   public final RadioButtonGroupView radioButtonGroupView;
   public final RadioGroup radioGroup;
   public final ConstraintLayout sideBar;
   public final TextView pageTitle;
   public final ProHorizontalScrollView rightBar;
   public final View dimView;
   public final ImageEditView imageEditor;
   public final RadioButton guideButton1;
   public final RadioButton guideButton2;
   public final RadioButton guideButton3;
   public final RadioButton guideButton4;
   public final ConstraintLayout topBar;
   public final LinearLayout optionOne;
   public final LinearLayout optionTwo;
   public final LinearLayout optionThree;
   public final LinearLayout optionFour;
   public final LinearLayout optionsBar;
   public final ShortcutView guidePreviewInclude;
   public final Guideline guidelinePreview;

   static {
      NONE = 0;
   }

   /**
    * Subclasses must pass arguments in exactly this order. The guideline fields are Guideline
    * views, which is a different type from the two include bindings.
    */
   public MultiExposureBaseBinding(DataBindingComponent bindingComponent, View root, Guideline guidelineKeyScreen, ImageButton backButton, IndicatorView2 includedKeyScreen, ImageView preview, LinearLayout modeLabel, TextView modeText, ConstraintLayout bottomBar, ImageButton shutterButton, RadioButtonGroupView radioButtonGroupView, RadioGroup radioGroup, ConstraintLayout sideBar, TextView pageTitle, ProHorizontalScrollView rightBar, View dimView, ImageEditView imageEditor, RadioButton guideButton1, RadioButton guideButton2, RadioButton guideButton3, RadioButton guideButton4, ConstraintLayout topBar, LinearLayout optionOne, LinearLayout optionTwo, LinearLayout optionThree, LinearLayout optionFour, LinearLayout optionsBar, ShortcutView guidePreviewInclude, Guideline guidelinePreview) {
      // Two observed local fields, one for each included binding. The subclass reports slot 0 for
      // guidePreviewInclude and slot 1 for includedKeyScreen, so this count must match.
      super((Object)bindingComponent, root, 2);
      this.guidelineKeyScreen = guidelineKeyScreen;
      this.backButton = backButton;
      this.includedKeyScreen = includedKeyScreen;
      this.preview = preview;
      this.modeLabel = modeLabel;
      this.modeText = modeText;
      this.bottomBar = bottomBar;
      this.shutterButton = shutterButton;
      this.radioButtonGroupView = radioButtonGroupView;
      this.radioGroup = radioGroup;
      this.sideBar = sideBar;
      this.pageTitle = pageTitle;
      this.rightBar = rightBar;
      this.dimView = dimView;
      this.imageEditor = imageEditor;
      this.guideButton1 = guideButton1;
      this.guideButton2 = guideButton2;
      this.guideButton3 = guideButton3;
      this.guideButton4 = guideButton4;
      this.topBar = topBar;
      this.optionOne = optionOne;
      this.optionTwo = optionTwo;
      this.optionThree = optionThree;
      this.optionFour = optionFour;
      this.optionsBar = optionsBar;
      this.guidePreviewInclude = guidePreviewInclude;
      this.guidelinePreview = guidelinePreview;
   }
}
