/*
 * Concrete zoom layout binding that owns two included guideline layouts: the key-screen one,
 * reached through the inherited guidelineKeyScreen, and the preview one, held in a field declared
 * here. Dirty flags record a change in the preview include (bit 0), a change in the key-screen
 * include (bit 1) or a full rebind (bit 2). setLifecycleOwner, invalidateAll, hasPendingBindings
 * and executeBindings each act on this binding and then on both includes, key-screen first.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.lenslist.ZoomLensListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomTextView;
import com.samsung.android.app.galaxyraw.widget.DynamicBackgroundView;
import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;

public final class ZoomLayoutBindingImpl extends ZoomLayoutBinding {

	public static final IncludedLayouts sIncludes;
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = new IncludedLayouts(18);
		// Both includes hang off the root; the key-screen layout takes slot 1 and the preview
		// layout takes slot 2.
		sIncludes.setIncludes(0, new String[] {"guideline_key_screen", "guideline_preview"}, new int[] {1, 2}, new int[] {R.layout.guideline_key_screen, R.layout.guideline_preview});
		// Fifteen view ids fill slots 3 to 17, so together with the root and the two includes all
		// 18 slots are used.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131361995, 3);
		sViewsWithIds.put(2131362354, 4);
		sViewsWithIds.put(2131362713, 5);
		sViewsWithIds.put(2131362714, 6);
		sViewsWithIds.put(2131363558, 7);
		sViewsWithIds.put(2131363560, 8);
		sViewsWithIds.put(2131363543, 9);
		sViewsWithIds.put(2131362609, 10);
		sViewsWithIds.put(2131363542, 11);
		sViewsWithIds.put(2131363541, 12);
		sViewsWithIds.put(2131363202, 13);
		sViewsWithIds.put(2131363200, 14);
		sViewsWithIds.put(2131363206, 15);
		sViewsWithIds.put(2131363201, 16);
		sViewsWithIds.put(2131363172, 17);
	}

	// bit 0: preview guideline binding changed, bit 1: key screen guideline binding changed, bit 2: full rebind
	public long mDirtyFlags;

	/**
	 * The preview guideline include, which ZoomLayoutBinding does not hold.
	 */
	public final GuidelinePreviewBinding previewGuidelineBinding;

	public ZoomLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Guideline keyScreenGuidelineScreenLens,
			Guideline keyScreenGuidelineCamera, GuidelinesBinding indicatorViewZoomIndicatorView, ZoomLensShortcutListView lensShortcutListView, Guideline guidelineLensShortcut,
			Guideline zoomGuidelineLensContainer, GuidelinePreviewBinding lensShortcut, ZoomShortcutListView zoomShortcut, View finalThumbOverlay, ImageView finalThumbNail,
			ConstraintLayout containerControl, FloatingContainerWidget containerControlWidget, ZoomView zoomPanel, ZoomLensListView zoomPanelList,
			DynamicBackgroundView zoomPanelDimmed, ConstraintLayout panelLayout, FrameLayout zoomGradation, ZoomTextView zoomTextview) {
		// The arguments are passed up in the base constructor's order. lensShortcut, the
		// GuidelinePreviewBinding argument, is not passed up; it is kept in
		// previewGuidelineBinding below.
		super(bindingComponent, root, indicatorViewZoomIndicatorView, containerControl, keyScreenGuidelineScreenLens, keyScreenGuidelineCamera,
				guidelineLensShortcut, zoomGuidelineLensContainer, zoomGradation, zoomPanelList, zoomPanelDimmed, lensShortcutListView, zoomShortcut,
				finalThumbOverlay, containerControlWidget, finalThumbNail, panelLayout, zoomTextview);
		this.previewGuidelineBinding = lensShortcut;
	}

	@Override
	public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Each include is its own binding and must be given the owner here; the base call covers
		// only this binding.
		this.guidelineKeyScreen.setLifecycleOwner(lifecycleOwner);
		this.previewGuidelineBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in either include counts as pending here.
		if (guidelineKeyScreen.hasPendingBindings()) {
			return true;
		}
		if (previewGuidelineBinding.hasPendingBindings()) {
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
		// Runs the key-screen include and then the preview include. Each does work only if it
		// reports pending bindings.
		executeBindingsOn(guidelineKeyScreen);
		executeBindingsOn(previewGuidelineBinding);
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// Assigning 4 replaces any pending bit 0 or 1 instead of adding to it.
			this.mDirtyFlags = 4;
		}
		// Invalidating the includes before the rebind request makes each one report pending
		// bindings when executeBindings reaches it.
		guidelineKeyScreen.invalidateAll();
		previewGuidelineBinding.invalidateAll();
		super.requestRebind();
	}

	/**
	 * Local field 0 is the preview guideline include and local field 1 the key screen one. Any other id is
	 * declined with false.
	 */
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				// The cast throws ClassCastException if the object reported for local field 0 is
				// not a GuidelinePreviewBinding.
				return onChangeLensShortcutSelected((GuidelinePreviewBinding) object, fieldId);
			case 1 :
				return onChangeIndicatorViewSelectedZoom((GuidelinesBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeLensShortcutSelected(GuidelinePreviewBinding ShortcutViewObj, int fieldId) {
		// With fieldId 0, flags of 4 become 5 and the method returns true; any other field id
		// returns false and leaves the flags unchanged.
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeIndicatorViewSelectedZoom(GuidelinesBinding IndicatorViewObj, int fieldId) {
		// Follows the same rule for bit 1: with fieldId 0, flags of 1 become 3.
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
}
