/*
 * Defers one of several fixed calls on a stored operand until get() runs, with caseIndex choosing
 * both the call and the type the operand is cast to. Cases 3 to 6 each return the result of a call
 * on a view or a service. Any other index supplies an UnsupportedOperationException object whose
 * message names the operand as a CommandId.
 */
package com.samsung.android.app.galaxyraw.core2.processor.draftSaving;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor.ExposureMonitorView;
import com.samsung.android.app.galaxyraw.service.FileShareService;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.FloatingControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait.AstroPortraitView;

import java.util.function.Supplier;

public final class MenuCommandSupplier implements Supplier {
   /**
    * Selects the branch in get(); the operand must have the type that branch casts to, or get()
    * throws ClassCastException.
    */
   public final int caseIndex;
   public final Object operand;

   public MenuCommandSupplier(Object operand, int caseIndex) {
      this.caseIndex = caseIndex;
      this.operand = operand;
   }

   @Override
   public final Object get() {
      switch(this.caseIndex) {
         case 3:
            return ExposureMonitorView.getBackgroundTopPositionOf((ExposureMonitorView)this.operand);
         case 4:
            return ((FileShareService)this.operand).isTransferRequested();
         case 5:
            return FloatingControlPanelView.panelStateOf((FloatingControlPanelView)this.operand);
         case 6:
            return AstroPortraitView.setLabTranslationOffset((AstroPortraitView)this.operand);
         default:
            return new UnsupportedOperationException("buildCommand : No menu command for " + (CommandId)this.operand);
      }
   }
}
