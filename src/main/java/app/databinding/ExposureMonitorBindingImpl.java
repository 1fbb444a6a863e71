/*
 * Concrete binding for the exposure monitor screen, which treats an included preview guideline
 * layout and an included key-screen guideline layout as child bindings. Its dirty flags record a
 * change in either include (bits 0 and 1) or a full rebind (bit 2). setLifecycleOwner,
 * invalidateAll, hasPendingBindings and executeBindings each handle this binding first and then
 * pass on to both includes, preview first. A nested MenuGuidelines class provides a guideline
 * group whose binding methods do nothing.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;

import databinding.ExposureMonitorBinding;

public final class ExposureMonitorBindingImpl extends ExposureMonitorBinding {

	public static final IncludedLayouts sIncludes;
	public static final SparseIntArray sViewsWithIds;
	static {
		// 24 slots: the root is 0, the includes are 1 and 2, and the views are 3 to 23.
		sIncludes = new IncludedLayouts(24);
		// Both includes hang off the root at index 0; the first layout named takes slot 1 and the
		// second takes slot 2, each paired with its layout resource.
		sIncludes.setIncludes(0, new String[] {"guideline_preview", "guideline_key_screen"}, new int[] {1, 2}, new int[] {R.layout.guideline_preview, R.layout.guideline_key_screen});
		// Each entry maps a view id to its slot in the bound-views array, after the root and the
		// two includes.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131361995, 3);
		sViewsWithIds.put(2131363177, 4);
		sViewsWithIds.put(2131363399, 5);
		sViewsWithIds.put(2131362199, 6);
		sViewsWithIds.put(2131363393, 7);
		sViewsWithIds.put(2131362283, 8);
		sViewsWithIds.put(2131362721, 9);
		sViewsWithIds.put(2131362351, 10);
		sViewsWithIds.put(2131362829, 11);
		sViewsWithIds.put(2131363536, 12);
		sViewsWithIds.put(2131362366, 13);
	}

	// bit 0: preview guideline binding changed, bit 1: key screen guideline binding changed, bit 2: full rebind
	public long mDirtyFlags;

	public ExposureMonitorBindingImpl(DataBindingComponent bindingComponent, View root, Guideline guidelineScreenCamera, View cancelSeparate,
										  FloatingContainerWidget containerBtn, ConstraintLayout containerLayout, Button bCancel, GuidelinesBinding keyScreenGuideline,
										  ConstraintLayout containerShootingMode, FloatingContainerWidget panorama, Button ok, GuidelinePreviewBinding cropView, View panoramaDivLine, Button cancel,
										  View exposureMonitorList, View exposureMonitorTipsButton, View proTipsView, View zebraPatternSlider,
										  MenuGuidelines guidelines) {
		// The arguments are passed to the base constructor in its own order, not the order
		// received. No mapping, tagging or invalidation happens here, so the flags start at 0.
		super(bindingComponent, root, guidelineScreenCamera, containerLayout, exposureMonitorList, exposureMonitorTipsButton, ok, guidelines, keyScreenGuideline,
				cancelSeparate, containerShootingMode, containerBtn, cropView, proTipsView, cancel, panorama, bCancel, panoramaDivLine, zebraPatternSlider);
	}

	@Override
	public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// The includes are separate bindings, so each one is given the owner here; the base call
		// covers only this binding.
		this.previewGuideline.setLifecycleOwner(lifecycleOwner);
		this.keyScreenGuidelineBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in either include counts as pending here, so a caller that checks only this
		// binding still sees changes inside the includes.
		if (previewGuideline.hasPendingBindings()) {
			return true;
		}
		if (keyScreenGuidelineBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variable)  {
		// Accepts every variable id without storing anything.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			// Reset the flags
			mDirtyFlags = 0;
		}
		// After the flags are cleared, each include's pending bindings run in turn, so one
		// executeBindings call brings both includes up to date.
		executeBindingsOn(previewGuideline);
		executeBindingsOn(keyScreenGuidelineBinding);
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// Assigning 4 replaces any pending bit 0 or 1 instead of adding to it, because a full
			// rebind covers both.
			this.mDirtyFlags = 4;
		}
		// The includes are invalidated before the rebind request, so each one reports pending
		// bindings and does its own work when executeBindingsOn reaches it.
		previewGuideline.invalidateAll();
		keyScreenGuidelineBinding.invalidateAll();
		super.requestRebind();
	}

	/**
	 * Local field 0 is the preview guideline include, which sets bit 0. Local field 1 is the
	 * key screen guideline include, which sets bit 1. Other ids are declined.
	 */
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				// The cast throws ClassCastException if the object reported for local field 0 is
				// not a GuidelinePreviewBinding.
				return onChangeCropView((GuidelinePreviewBinding) object, fieldId);
			case 1 :
				return onChangePanoramaIndicatorView((GuidelinesBinding) object, fieldId);
		}
		return false;
	}
	/**
	 * Only fieldId 0 sets bit 0 and returns true; for example, flags of 4 become 5. Any other
	 * field id returns false and leaves the flags as they are.
	 */
	private boolean onChangeCropView(GuidelinePreviewBinding ShortcutViewObj, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Follows the same rule for bit 1: flags of 0 become 2 when fieldId is 0, and other field ids
	 * return false.
	 */
	private boolean onChangePanoramaIndicatorView(GuidelinesBinding IndicatorViewObj, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	/**
	 * The menu's guideline group, bound with the menu; it has no variables of its own.
	 */
	public static final class MenuGuidelines extends ExposureMonitorBinding.Guidelines {
		public MenuGuidelines(DataBindingComponent bindingComponent, View root, Guideline centerGuideline, Guideline endGuideline, Guideline flexGuideline,
							  Guideline forwardGuideline, Guideline reverseGuideline, Guideline startGuideline) {
			// Passes the six guidelines to the base in the order received.
			super(bindingComponent, root, centerGuideline, endGuideline, flexGuideline, forwardGuideline, reverseGuideline, startGuideline);
		}

		@Override
		public boolean setVariable(int variableId, Object variable) {
			// Declines every variable, unlike the outer binding, which accepts every id.
			return false;
		}

		@Override
		protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
			return false;
		}

		@Override
		protected void executeBindings() {
		}

		@Override
		public void invalidateAll() {
		}

		@Override
		public boolean hasPendingBindings() {
			return false;
		}
	}
}
