/*
 * Concrete binding for the pro control panel main item. The constructor resolves the eight views
 * into an array through the id table, passes them to the parent and schedules one rebind. With no
 * variables and no observed fields, the dirty mask carries one bit, set by invalidateAll and
 * cleared by executeBindings, which performs no view updates.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public class ShootingModeProProControlPanelMainItemBindingImpl extends ShootingModeProProControlPanelMainItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pro_main_item_button, 1);
    sViewsWithIds.put(R.id.pro_main_item_title, 2);
    sViewsWithIds.put(R.id.pro_main_item_text_wrapper, 3);
    sViewsWithIds.put(R.id.pro_main_item_text, 4);
    sViewsWithIds.put(R.id.pro_main_item_text_wide, 5);
    sViewsWithIds.put(R.id.pro_main_item_sub_text, 6);
    sViewsWithIds.put(R.id.reset_rotation_animation, 7);
  }

  public ShootingModeProProControlPanelMainItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 covers slots 0 through 7: seven ids from the table plus the tagged root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ShootingModeProProControlPanelMainItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                                            Object[] bindings) {
    // The casts reorder slots into the parent's parameters; for example, slot 6, the sub text,
    // becomes proMainItemSubText, the third view argument.
    super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
    );
    this.proMainItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    // Nothing is stored for any id, and the method returns true whatever the id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the bit is the whole binding pass, so hasPendingBindings returns false afterwards.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
