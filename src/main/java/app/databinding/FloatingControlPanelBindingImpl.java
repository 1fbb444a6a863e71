/*
 * Concrete floating control panel binding that treats the included preview guideline binding as a
 * child. A change reported for the include sets bit 0, and invalidateAll sets bit 1 and also
 * invalidates the include. hasPendingBindings, executeBindings and setLifecycleOwner each pass
 * through to the include after handling this binding's own state.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel.FloatingCollapsedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingmodeselector.FloatingModeSelectorView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingslidercontainer.FloatingSliderContainerView;

public final class FloatingControlPanelBindingImpl extends FloatingControlPanelBinding {

	public static final IncludedLayouts sIncludes;
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = new IncludedLayouts(11);
		// The single include hangs off the root at index 0, takes slot 1 and uses the preview
		// guideline layout.
		sIncludes.setIncludes(0, new String[] {"guideline_preview"}, new int[] {1}, new int[] {R.layout.guideline_preview});
		// Views with ids take slots 2 to 10, after the include, which fills the 11-slot array.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131363177, 2);
		sViewsWithIds.put(2131363051, 3);
		sViewsWithIds.put(2131363050, 4);
		sViewsWithIds.put(2131362817, 5);
		sViewsWithIds.put(2131362192, 6);
		sViewsWithIds.put(2131362415, 7);
		sViewsWithIds.put(2131362406, 8);
		sViewsWithIds.put(2131362720, 9);
		sViewsWithIds.put(2131363205, 10);
	}

	// bit 0: preview guideline binding changed, bit 1: full rebind
	public long mDirtyFlags;

	public FloatingControlPanelBindingImpl(DataBindingComponent bindingComponent, View root, ImageButton closeButton,
			FloatingCollapsedPanelView collapsedPanel, ConstraintLayout topLayout, ConstraintLayout bottomLayout, FloatingModeSelectorView modeSelector,
			ImageButton shutterButton, GuidelinePreviewBinding previewBinding, ImageButton galleryButton, LinearLayout controlRow, Guideline guideline,
			FloatingSliderContainerView sliderContainer) {
		// Passes every argument up in the order received. The constructor never calls
		// invalidateAll, so the flags start at 0.
		super(bindingComponent, root, closeButton, collapsedPanel, topLayout, bottomLayout, modeSelector, shutterButton, previewBinding, galleryButton, controlRow,
				guideline, sliderContainer);
	}

	@Override
	public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// The include is its own binding, so it receives the owner separately from the base call.
		this.previewBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the include makes this binding report pending too.
		if (previewBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			// Reset the flags
			mDirtyFlags = 0;
		}
		// Runs the include's pending bindings. The include does work only if it reports pending
		// bindings, which invalidateAll ensures by invalidating it.
		executeBindingsOn(previewBinding);
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// Assigning 2 replaces a pending bit 0 instead of adding to it.
			this.mDirtyFlags = 2;
		}
		previewBinding.invalidateAll();
		super.requestRebind();
	}

	/**
	 * Only local field 0 (the preview guideline include) is handled; other ids return false.
	 */
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				// The cast throws ClassCastException if the object reported for local field 0 is
				// not a GuidelinePreviewBinding.
				return onChangeLensShortcutSelected((GuidelinePreviewBinding) object, fieldId);
		}
		return false;
	}
	/**
	 * With fieldId 0, flags of 2 become 3 and the method returns true; any other field id returns
	 * false and leaves the flags unchanged.
	 */
	private boolean onChangeLensShortcutSelected(GuidelinePreviewBinding ShortcutViewObj, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
}
