/*
 * Concrete binding for the pro shooting mode layout. It resolves the layout's views into an index
 * array, hands them to the abstract parent, and wires the reset button to
 * ProContract.View.onResetButtonClick. Its state is a dirty mask guarded by the instance lock: bit
 * 0x1 marks a new proView and bit 0x2 marks a full invalidation. executeBindings consumes the
 * mask, and only the full-invalidation bit attaches the click listener. That suffices because the
 * click handler reads mProView at click time instead of capturing it.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.generated.callback.OnClickListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.ProContract;

public class ShootingModeProBindingImpl extends ShootingModeProBinding implements
        OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps layout view ids to slots 2 to 15 of the bindings array. Slots 0 and 1, the root layout
   * and the reset button, are absent because those views are located through their tags instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * A single listener whose id 1 comes back as sourceId in _internalCallbackOnClick. The same
   * object is reattached on every full rebind.
   */
  private final View.OnClickListener mCallback5;
  /**
   * Starts with all bits set, so the binding counts as pending until the constructor's
   * invalidateAll narrows the mask to 0x2.
   */
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_guideline, 2);
    sViewsWithIds.put(R.id.bottom_guideline, 3);
    sViewsWithIds.put(R.id.histogram_layout, 4);
    sViewsWithIds.put(R.id.histogram, 5);
    sViewsWithIds.put(R.id.capture_help_text, 6);
    sViewsWithIds.put(R.id.capture_help_title, 7);
    sViewsWithIds.put(R.id.capture_help_description, 8);
    sViewsWithIds.put(R.id.control_panel_layout, 9);
    sViewsWithIds.put(R.id.select_layout, 10);
    sViewsWithIds.put(R.id.selected_text_background, 11);
    sViewsWithIds.put(R.id.pro_control_panel, 12);
    sViewsWithIds.put(R.id.pro_slider_container, 13);
    sViewsWithIds.put(R.id.shutter_area, 14);
    sViewsWithIds.put(R.id.pro_shutter, 15);
  }

  public ShootingModeProBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the size of the bindings array: slots 0 through 15, which covers the fourteen ids in
    // the table plus the two tagged views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ShootingModeProBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
    // Passes 0 local fields because nothing observable is watched. The casts reorder slots into
    // the parent's parameter order; for example, slot 3 becomes bottomGuideline and slot 2 becomes
    // topGuideline.
    super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.samsung.android.app.galaxyraw.shootingmode.pro.widget.Histogram) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelView) bindings[12]
            , (com.samsung.android.app.galaxyraw.widget.ProShutter) bindings[15]
            , (com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerView) bindings[13]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
    );
    // Clears the tags that mapBindings used to find these two views.
    this.resetButton.setTag(null);
    this.shootingModeProMain.setTag(null);
    setRootTag(root);
    // listeners
    mCallback5 = new OnClickListener(this, 1);
    // Schedules the first rebind; the 0x2 bit it sets makes that pass attach mCallback5, which is
    // assigned just before.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the mask with only the full-rebind bit, so the next executeBindings reattaches
      // the click listener.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 2 is recognised and routed to setProView; any other id leaves state untouched and
    // returns false.
    if (2 == variableId) {
      setProView((com.samsung.android.app.galaxyraw.shootingmode.pro.ProContract.View) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProView(@Nullable ProContract.View ProView) {
    this.mProView = ProView;
    synchronized (this) {
      // Sets only 0x1, so the next executeBindings leaves the reset button alone. The new view
      // still takes effect because clicks read mProView directly.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners with the same id that setVariable accepts, then schedules a rebind.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because with zero local fields there is no observable to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock means that flags set during a pass are kept for the
      // next pass rather than lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProContract.View proView = mProView;
    // Right after construction dirtyFlags is 0x2, so the listener is set. After only setProView it
    // is 0x1, and this block is skipped.
    if ((dirtyFlags & 0x2L) != 0) {
      this.resetButton.setOnClickListener(mCallback5);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    ProContract.View proView = mProView;
    // proView != null
    boolean proViewJavaLangObjectNull = false;
    proViewJavaLangObjectNull = (proView) != (null);
    // With no view attached the click does nothing. sourceId is not checked, since the reset
    // button is the only callback source.
    if (proViewJavaLangObjectNull) {


      proView.onResetButtonClick();
    }
  }
}
