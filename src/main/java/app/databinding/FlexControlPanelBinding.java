/*
 * Abstract binding that holds final references to a control panel's background, three dialers, two
 * setting lists, a close button, two constraint layouts and a tips button. A subclass resolves the
 * views and hands them in once through the constructor, and the references never change after
 * that. The 0 given to the super constructor registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist.SettingListView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget.FlexControlProDialer;
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProTipsButton;

public abstract class FlexControlPanelBinding extends ViewDataBinding {
   public static final int NO_FLAGS;
   public final View backgroundView;
   public final FlexControlProDialer exposureDialer;
   public final FlexControlProDialer focusDialer;
   public final ImageButton closeButton;
   public final ConstraintLayout panelLayout;
   public final SettingListView settingList;
   public final FlexControlProDialer shutterDialer;
   public final ConstraintLayout shutterLayout;
   public final SettingListView modeSettingList;
   public final ProTipsButton tipsButton;

   static {
      NO_FLAGS = 0;
   }

   /**
    * Parameters come in a different order from the field declarations, and subclasses pass views
    * by position. Swapping two views of the same type (the three dialers, the two setting lists or
    * the two constraint layouts) would still compile but bind the wrong view.
    */
   public FlexControlPanelBinding(DataBindingComponent component, View view, View backgroundView, FlexControlProDialer shutterDialer, ConstraintLayout shutterLayout, FlexControlProDialer exposureDialer, SettingListView settingList, ImageButton closeButton, ConstraintLayout panelLayout, FlexControlProDialer focusDialer, SettingListView modeSettingList, ProTipsButton tipsButton) {
      super((Object)component, view, 0);
      this.backgroundView = backgroundView;
      this.shutterDialer = shutterDialer;
      this.shutterLayout = shutterLayout;
      this.exposureDialer = exposureDialer;
      this.settingList = settingList;
      this.closeButton = closeButton;
      this.panelLayout = panelLayout;
      this.focusDialer = focusDialer;
      this.modeSettingList = modeSettingList;
      this.tipsButton = tipsButton;
   }
}
